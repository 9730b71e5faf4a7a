package com.zenrelix.workflow.engine.model.flowtask;

import lombok.Data;

/**
 * 审批、驳回、撤回的参数
 */
@Data
public class FlowHandleModel {

    /**
     * 办理意见
     */
    private String handleOpinion;
}
