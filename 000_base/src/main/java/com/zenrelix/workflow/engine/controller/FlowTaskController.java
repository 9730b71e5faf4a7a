/*
 * Exposes three POST endpoints that pass a task id and an optional handling opinion to
 * FlowTaskService audit, reject and recall. Each endpoint answers with a fixed success message.
 * The service does the permission and status checks, and any WorkFlowException it throws leaves
 * the handler before the success result is built.
 */
package com.zenrelix.workflow.engine.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.workflow.engine.model.flowtask.FlowHandleModel;
import com.zenrelix.workflow.engine.service.FlowTaskService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程办理：审批通过、驳回（审批人），撤回（发起人）
 */
@RestController
@RequestMapping("/api/workflow/Engine/FlowTask")
public class FlowTaskController {

    @Autowired
    private FlowTaskService flowTaskService;

    /**
     * The path id is the task's primary key, which the engine sets to the taskId or processId
     * given at submission.
     */
    @PostMapping("/{id}/Audit")
    public ActionResult<Object> audit(@PathVariable("id") String id, @RequestBody(required = false) FlowHandleModel model) throws WorkFlowException {
        // The body is optional; when it is missing, the opinion passed on is null.
        flowTaskService.audit(id, model == null ? null : model.getHandleOpinion());
        return ActionResult.success("审批成功");
    }

    @PostMapping("/{id}/Reject")
    public ActionResult<Object> reject(@PathVariable("id") String id, @RequestBody(required = false) FlowHandleModel model) throws WorkFlowException {
        flowTaskService.reject(id, model == null ? null : model.getHandleOpinion());
        return ActionResult.success("驳回成功");
    }

    @PostMapping("/{id}/Recall")
    public ActionResult<Object> recall(@PathVariable("id") String id, @RequestBody(required = false) FlowHandleModel model) throws WorkFlowException {
        flowTaskService.recall(id, model == null ? null : model.getHandleOpinion());
        return ActionResult.success("撤回成功");
    }
}
