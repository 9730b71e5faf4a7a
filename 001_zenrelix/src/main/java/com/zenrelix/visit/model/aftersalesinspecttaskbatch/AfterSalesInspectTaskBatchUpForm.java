/*
 * Lombok data holder for changing a task batch; tasks and products arrive as String lists, and
 * enabledMark is a String.
 */
package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 回访任务批次修改表单
 */
@Data
public class AfterSalesInspectTaskBatchUpForm {
    private List<String> aftersalesinspecttaskList;

    private List<String> aftersalesinspecttaskproductList;

    private String id;

    private String name;

    /**
     * Start and end are separate Dates; nothing here checks their order.
     */
    private Date executionStartTime;

    private Date executionEndTime;

    private String type;

    private String inspectTemplateId;

    private Date creatorTime;

    private String enabledMark;

    private String templateName;

    private String description;
}
