package com.zenrelix.visit.model.after_sales_repair_detail;

import lombok.Data;

@Data
public class AfterSalesRepairDetailInfoVO {
}
