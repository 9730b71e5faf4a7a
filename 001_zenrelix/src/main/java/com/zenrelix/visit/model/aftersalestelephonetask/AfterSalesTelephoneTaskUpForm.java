package com.zenrelix.visit.model.aftersalestelephonetask;

import java.util.List;
import lombok.Data;

@Data
public class AfterSalesTelephoneTaskUpForm {

    private List<String> aftersalestelephonetaskdetailList;
}
