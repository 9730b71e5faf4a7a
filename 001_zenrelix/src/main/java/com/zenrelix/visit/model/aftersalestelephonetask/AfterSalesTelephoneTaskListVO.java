package com.zenrelix.visit.model.aftersalestelephonetask;

import lombok.Data;

@Data
public class AfterSalesTelephoneTaskListVO {
}
