package com.zenrelix.workflow.engine.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;

/**
 * 流程任务
 */
public interface FlowTaskService extends IService<FlowTaskEntity> {

    /**
     * 任务，不存在时为 null
     */
    FlowTaskEntity getInfo(String id);

    /**
     * 业务主键对应的任务，不存在时为 null
     */
    FlowTaskEntity getDraftTaskByProcessId(String processId) throws WorkFlowException;

    /**
     * 保存草稿或提交，见 FlowUtil.saveOrSubmit
     */
    void saveOrSubmit(String taskId, String flowId, String templateId, String processId, Object formData, Integer status, String title) throws WorkFlowException;

    /**
     * 任务（主键或业务主键为 id），不存在时为 null
     */
    FlowTaskEntity getFlowTaskSubmited(String id, SFunction<FlowTaskEntity, ?>[] columns);

    /**
     * 删除任务及其节点、经办
     */
    void delete(String id) throws WorkFlowException;

    /**
     * 删除业务主键对应的任务
     */
    void deleteByProcessId(String processId) throws WorkFlowException;

    /**
     * 审批通过（当前用户须为当前节点的经办人或管理员）
     */
    void audit(String id, String handleOpinion) throws WorkFlowException;

    /**
     * 审批驳回，退回发起人
     */
    void reject(String id, String handleOpinion) throws WorkFlowException;

    /**
     * 发起人撤回
     */
    void recall(String id, String handleOpinion) throws WorkFlowException;
}
