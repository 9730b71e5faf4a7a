package com.zenrelix.visit.model.after_sales_inspect_task_batch;

import lombok.Data;

@Data
public class AfterSalesInspectTaskProductModel {
}
