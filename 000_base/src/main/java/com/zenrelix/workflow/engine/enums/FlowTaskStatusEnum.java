/*
 * Holds task status codes and their display text. The code is what FlowTaskServiceImpl stores in
 * the task's STATUS column and what it passes to the callback.
 */
package com.zenrelix.workflow.engine.enums;

/**
 * 流程任务状态（也是回调 updateEnableMarkById 收到的状态）
 */
public enum FlowTaskStatusEnum {
    /**
     * 草稿：表单只保存
     */
    Draft(0, "等待提交"),
    /**
     * 已提交，等待审批
     */
    Handle(1, "等待审核"),
    /**
     * 审批通过
     */
    Adopt(2, "审核通过"),
    /**
     * 发起人撤回
     */
    Revoke(3, "审核撤回"),
    /**
     * 审批驳回
     */
    Reject(5, "审核驳回");

    private final Integer code;
    private final String message;

    FlowTaskStatusEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 状态码 → 说明，未知时为空串
     */
    public static String getMessageByCode(Integer code) {
        for (FlowTaskStatusEnum item : values()) {
            // A null or unknown code, such as 4 which has no constant, matches nothing, so the
            // empty string is returned.
            if (item.code.equals(code)) {
                return item.message;
            }
        }
        return "";
    }
}
