/*
 * Lombok data holder for one task batch with its template, execution window and description, plus
 * the full task and product models that belong to it.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskProductModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 回访任务批次详情
 */
@Data
public class AfterSalesInspectTaskBatchInfoVO {
    /**
     * Holds whole models, whereas the update form carries only String lists for the same two
     * groups.
     */
    private List<AfterSalesInspectTaskModel> afterSalesInspectTaskList;

    private List<AfterSalesInspectTaskProductModel> afterSalesInspectTaskProductList;

    private String type;

    private String enabledMark;

    private String id;

    private String name;

    private Date executionStartTime;

    private Date executionEndTime;

    private String inspectTemplateId;

    private Date creatorTime;

    private String templateName;

    private String description;
}
