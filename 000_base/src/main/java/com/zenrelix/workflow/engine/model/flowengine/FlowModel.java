/*
 * Carries task data into a callback's updateEnableMarkById. After the call, the engine turns a
 * non-empty errMsg into an exception, so a callback can fail without throwing.
 */
package com.zenrelix.workflow.engine.model.flowengine;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 流程回调参数
 */
@Data
public class FlowModel {

    /**
     * 任务主键
     */
    private String taskId;

    /**
     * 业务主键
     */
    private String formId;

    /**
     * 流程主键
     */
    private String flowId;

    /**
     * 表单数据
     */
    private Map<String, Object> formData;

    /**
     * 发起人
     */
    private String creatorUserId;

    /**
     * 驳回到的步骤："0" 为退回发起人
     */
    private String rejectAgreeStep;

    /**
     * 办理意见
     */
    private String handleOpinion;

    /**
     * 回调返回的错误信息
     */
    private String errMsg;

    private List<String> errMsgList;
}
