package com.zenrelix.workflow.engine.model.flowtask;

import lombok.Data;

/**
 * 发起流程的表单公共字段
 */
@Data
public class FlowTaskRequest {

    /**
     * 任务主键（草稿再次保存或提交时带上）
     */
    private String taskId;

    /**
     * 流程主键
     */
    private String flowId;

    /**
     * 流程模板主键
     */
    private String templateId;

    /**
     * 0 保存草稿 1 提交，见 FlowTaskStatusEnum
     */
    private Integer status;
}
