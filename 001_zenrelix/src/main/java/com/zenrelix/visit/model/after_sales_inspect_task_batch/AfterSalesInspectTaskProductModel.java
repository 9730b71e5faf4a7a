/*
 * Lombok data holder linking one product to a task batch and a task, with the owning company and
 * project; inspectType is the only numeric field.
 */
package com.zenrelix.visit.model.after_sales_inspect_task_batch;

import lombok.Data;

@Data
public class AfterSalesInspectTaskProductModel {
    private String id;

    private String productName;

    private String taskBatchId;

    private String taskId;

    private String productId;

    private String companyId;

    private Integer inspectType;

    private String companyName;

    private String projectCode;

    private String projectName;

    private String projectId;

    private String projectIncomeType;
}
