package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import lombok.Data;

@Data
public class AfterSalesTelephoneTaskResultInfoVO {
}
