package com.zenrelix.contract.model;

import lombok.Data;

/**
 * 项目任务明细 新建
 */
@Data
public class RkProjectTaskDetailCrForm {
    /**
     * 项目id
     */
    private String projectId;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 任务操作
     */
    private String taskControls;
}
