package com.zenrelix.workflow.engine.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 流程回调：标在业务服务的 updateEnableMarkById(String id, Integer state, FlowModel model) 上，
 * 流程任务提交、审批通过、驳回、撤回时由引擎调用（状态见 FlowTaskStatusEnum）
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FlowCallBackMethod {

    /**
     * 名称
     */
    String fullName() default "";

    /**
     * 说明
     */
    String description() default "";
}
