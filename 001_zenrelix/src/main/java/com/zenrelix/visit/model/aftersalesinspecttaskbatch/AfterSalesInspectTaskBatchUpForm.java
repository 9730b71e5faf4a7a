package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import java.util.List;
import lombok.Data;

@Data
public class AfterSalesInspectTaskBatchUpForm {

    private List<String> aftersalesinspecttaskList;

    private List<String> aftersalesinspecttaskproductList;
}
