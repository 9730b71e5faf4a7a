package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import lombok.Data;

@Data
public class AfterSalesInspectTaskBatchUpForm {
}
