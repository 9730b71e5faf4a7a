/*
 * Static entry point that lets business forms create and manage workflow tasks without injecting
 * the task service. Each method passes its arguments unchanged to FlowTaskService, which is looked
 * up in the Spring context on every call. Drafts and submissions go through saveOrSubmit, lookups
 * through getFlowTaskSubmited, and removal through delete or deleteByProcessId. The class holds no
 * state of its own.
 */
package com.zenrelix.workflow.engine.util;

import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.util.context.SpringContext;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.service.FlowTaskService;

/**
 * 业务表单发起流程的入口
 */
public class FlowUtil {

    /**
     * Looks the service up on each call instead of keeping it in a field, so the static methods
     * need no injected instance.
     */
    private static FlowTaskService service() {
        return SpringContext.getBean(FlowTaskService.class);
    }

    /**
     * 保存草稿（status 为 0）或提交（status 为 1）
     *
     * @param taskId     任务主键，为空时取业务主键
     * @param flowId     流程主键
     * @param templateId 流程模板主键，为空时取该流程的模板
     * @param processId  业务主键
     * @param formData   表单
     * @param status     0 保存 1 提交
     * @param title      标题
     */
    public static void saveOrSubmit(String taskId, String flowId, String templateId, String processId, Object formData,
                                    Integer status, String title) throws WorkFlowException {
        service().saveOrSubmit(taskId, flowId, templateId, processId, formData, status, title);
    }

    /**
     * 同上，标题为空
     */
    public static void saveOrSubmit(String taskId, String flowId, String templateId, String processId, Object formData,
                                    Integer status) throws WorkFlowException {
        // Passes null as the title, so this six-argument form acts the same as the full one called
        // with a null title.
        service().saveOrSubmit(taskId, flowId, templateId, processId, formData, status, null);
    }

    /**
     * 任务（主键或业务主键为 id），不存在时为 null；columns 为要读取的字段，不给时读全部
     */
    @SafeVarargs
    public static FlowTaskEntity getFlowTaskSubmited(String id, SFunction<FlowTaskEntity, ?>... columns) {
        // The varargs array is passed on as is; with no column functions given it is an empty
        // array, not null.
        return service().getFlowTaskSubmited(id, columns);
    }

    /**
     * 删除任务（主键为 id）及其节点、经办
     */
    public static void delete(String id) throws WorkFlowException {
        service().delete(id);
    }

    /**
     * 删除业务主键对应的任务及其节点、经办
     */
    public static void deleteByProcessId(String processId) throws WorkFlowException {
        service().deleteByProcessId(processId);
    }
}
