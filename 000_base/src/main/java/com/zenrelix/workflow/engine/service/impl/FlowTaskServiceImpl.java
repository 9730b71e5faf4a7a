/*
 * A task row shares its id with the business record (taskId, else processId). Each submission
 * deletes and rebuilds the task's nodes and operators, so those tables hold only the latest round.
 * Only a task in Handle (1) can be audited, rejected or recalled, and saveOrSubmit refuses tasks
 * already in Handle or Adopt, so Draft, Revoke and Reject tasks can be saved or submitted again.
 * Every state change and its callback share one transaction: a callback exception, or an errMsg
 * the callback sets, rolls the whole change back. The acting user always comes from UserProvider.
 */
package com.zenrelix.workflow.engine.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskNodeEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskOperatorEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.mapper.FlowTaskMapper;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.service.FlowEngineTemplateService;
import com.zenrelix.workflow.engine.service.FlowTaskNodeService;
import com.zenrelix.workflow.engine.service.FlowTaskOperatorService;
import com.zenrelix.workflow.engine.service.FlowTaskService;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 流程任务：一个审批节点的简易引擎。
 * 提交时建开始、审批两个节点，审批人为发起人的直属主管（没有主管时为管理员）；
 * 审批人通过则任务结束，驳回则退回发起人，发起人可在审批前撤回。
 * 每次提交、通过、驳回、撤回后，按流程模板登记的回调服务调用其 updateEnableMarkById(String, Integer, FlowModel) 方法，
 * 传入状态 1 提交、2 通过、5 驳回、3 撤回（见 FlowTaskStatusEnum）
 */
@Service
public class FlowTaskServiceImpl extends ServiceImpl<FlowTaskMapper, FlowTaskEntity> implements FlowTaskService {

    /**
     * These codes are stored in the node's NODE_CODE column.
     */
    private static final String NODE_START = "start";
    private static final String NODE_APPROVER = "approver";
    private static final String NODE_END = "end";

    @Autowired
    private FlowTaskNodeService flowTaskNodeService;

    @Autowired
    private FlowTaskOperatorService flowTaskOperatorService;

    @Autowired
    private FlowEngineTemplateService flowEngineTemplateService;

    @Autowired
    private UserService userService;

    @Autowired
    private UserProvider userProvider;

    /**
     * Used to find callback beans by the name saved on the template.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public FlowTaskEntity getInfo(String id) {
        // An empty id returns null without querying.
        return StringUtils.isEmpty(id) ? null : this.getById(id);
    }

    @Override
    public FlowTaskEntity getDraftTaskByProcessId(String processId) throws WorkFlowException {
        // This returns the newest task whose id or processId matches, whatever its status, not
        // only drafts.
        return getFlowTaskSubmited(processId, null);
    }

    @Override
    public FlowTaskEntity getFlowTaskSubmited(String id, SFunction<FlowTaskEntity, ?>[] columns) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        // 调用方所列的列只是它要读的字段(有的以普通 lambda 给出，无法解析出列名)，整行查出即可
        QueryWrapper<FlowTaskEntity> queryWrapper = new QueryWrapper<>();
        // The id may be either the task id or the business id. Rows are ordered newest first by
        // creatorTime, and "limit 1" is appended to the SQL so only one row comes back.
        queryWrapper.lambda().and(w -> w.eq(FlowTaskEntity::getId, id).or().eq(FlowTaskEntity::getProcessId, id))
                .orderByDesc(FlowTaskEntity::getCreatorTime).last("limit 1");
        List<FlowTaskEntity> list = this.list(queryWrapper);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveOrSubmit(String taskId, String flowId, String templateId, String processId, Object formData,
                             Integer status, String title) throws WorkFlowException {
        // With taskId null and processId "p1", the task gets id "p1", so the business key finds it
        // under either column.
        String id = StringUtils.isNotEmpty(taskId) ? taskId : processId;
        if (StringUtils.isEmpty(id)) {
            throw new WorkFlowException("流程任务主键为空");
        }
        // No logged-in user leaves the creator and modifier fields null.
        UserInfo userInfo = userProvider.get();
        String userId = userInfo == null ? null : userInfo.getUserId();
        Date now = new Date();
        // An existing task keeps its original creator. A resubmission by someone else still routes
        // to the first creator's approvers.
        FlowTaskEntity task = this.getById(id);
        boolean isNew = task == null;
        if (isNew) {
            task = new FlowTaskEntity();
            task.setId(id);
            task.setCreatorTime(now);
            task.setCreatorUserId(userId);
        } else if (FlowTaskStatusEnum.Handle.getCode().equals(task.getStatus()) || FlowTaskStatusEnum.Adopt.getCode().equals(task.getStatus())) {
            throw new WorkFlowException("流程已提交，不能重复提交");
        }
        task.setProcessId(StringUtils.isNotEmpty(processId) ? processId : id);
        task.setFlowId(flowId);
        // The template is resolved again on every save, so a missing templateId picks up the
        // flow's current first template.
        task.setTemplateId(resolveTemplateId(flowId, templateId));
        task.setFullName(title);
        // String form data is stored as it is, and any other object is serialized with fastjson.
        // callBack later parses this text back into a map.
        task.setFlowFormContentJson(formData == null ? null : formData instanceof String ? (String) formData : JSON.toJSONString(formData));
        task.setLastModifyTime(now);
        task.setLastModifyUserId(userId);
        // Only an exact 0 means draft. A null status counts as a submission.
        boolean submit = !FlowTaskStatusEnum.Draft.getCode().equals(status);
        // A draft saves just the task row with status 0, even after a Reject or Revoke. Nodes and
        // operators from an earlier round stay until the next submission.
        if (!submit) {
            task.setStatus(FlowTaskStatusEnum.Draft.getCode());
            this.saveOrUpdate(task);
            return;
        }
        // The old operators and nodes are cleared first, so the approver lookups below and
        // getListByNode see only this round.
        removeNodes(id);
        FlowTaskNodeEntity start = node(id, NODE_START, "开始", "1", 100, 1L, now);
        FlowTaskNodeEntity approver = node(id, NODE_APPROVER, "审批", "0", 0, 2L, now);
        // Each approver gets one open operator row on the approver node. With no manager, every
        // enabled administrator gets a row and any one of them can decide. An empty approver list
        // creates no rows, leaving only handle()'s administrator path.
        for (String handleId : approvers(task.getCreatorUserId())) {
            FlowTaskOperatorEntity operator = new FlowTaskOperatorEntity();
            operator.setId(RandomUtil.uuId());
            operator.setTaskId(id);
            operator.setTaskNodeId(approver.getId());
            operator.setHandleId(handleId);
            operator.setCompletion(0);
            operator.setState("0");
            operator.setCreatorTime(now);
            flowTaskOperatorService.save(operator);
        }
        task.setStatus(FlowTaskStatusEnum.Handle.getCode());
        task.setThisStepId(approver.getId());
        task.setThisStep(approver.getNodeName());
        // The start node's completion of 100 gives the task a completion of 50.
        task.setCompletion(start.getCompletion() / 2);
        task.setStartTime(now);
        task.setEndTime(null);
        this.saveOrUpdate(task);
        // The callback runs after the save and receives no operator, so its handleOpinion is null.
        // If it fails, the submission is rolled back.
        callBack(task, FlowTaskStatusEnum.Handle.getCode(), null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void audit(String id, String handleOpinion) throws WorkFlowException {
        // pending runs before handle, so a task that is not awaiting approval fails before any
        // decision is recorded.
        FlowTaskEntity task = pending(id);
        FlowTaskOperatorEntity operator = handle(task, 1, handleOpinion);
        Date now = new Date();
        // thisStepId points at the approver node set during submission; that node is now marked
        // done.
        FlowTaskNodeEntity current = flowTaskNodeService.getById(task.getThisStepId());
        current.setState("1");
        current.setCompletion(100);
        flowTaskNodeService.updateById(current);
        // The end node is created already complete with sort 3, and the task is then pointed at
        // it.
        FlowTaskNodeEntity end = node(task.getId(), NODE_END, "结束", "1", 100, 3L, now);
        task.setStatus(FlowTaskStatusEnum.Adopt.getCode());
        task.setThisStepId(end.getId());
        task.setThisStep(end.getNodeName());
        task.setCompletion(100);
        task.setEndTime(now);
        this.updateById(task);
        callBack(task, FlowTaskStatusEnum.Adopt.getCode(), operator);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void reject(String id, String handleOpinion) throws WorkFlowException {
        FlowTaskEntity task = pending(id);
        // A handle status of 0 records a rejection on the operator row.
        FlowTaskOperatorEntity operator = handle(task, 0, handleOpinion);
        FlowTaskNodeEntity current = flowTaskNodeService.getById(task.getThisStepId());
        // The approver node is marked void (-1), but its operator rows keep state 0. A
        // resubmission deletes both.
        current.setState("-1");
        flowTaskNodeService.updateById(current);
        task.setStatus(FlowTaskStatusEnum.Reject.getCode());
        // With no current node and the step name "开始", the task is back with the creator. The
        // callback then receives rejectAgreeStep "0".
        task.setThisStepId(null);
        task.setThisStep("开始");
        task.setCompletion(0);
        this.updateById(task);
        callBack(task, FlowTaskStatusEnum.Reject.getCode(), operator);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void recall(String id, String handleOpinion) throws WorkFlowException {
        FlowTaskEntity task = pending(id);
        UserInfo userInfo = userProvider.get();
        // The creator or an administrator may recall. Recall does not go through handle, so the
        // user does not need an operator row.
        if (userInfo == null || !(userInfo.getUserId().equals(task.getCreatorUserId()) || Boolean.TRUE.equals(userInfo.getIsAdministrator()))) {
            throw new WorkFlowException("只有发起人可以撤回");
        }
        QueryWrapper<FlowTaskOperatorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(FlowTaskOperatorEntity::getTaskId, task.getId());
        // Every operator of the task, on any node, is marked void (-1), which removes it from
        // getListByNode.
        for (FlowTaskOperatorEntity operator : flowTaskOperatorService.list(queryWrapper)) {
            operator.setState("-1");
            flowTaskOperatorService.updateById(operator);
        }
        task.setStatus(FlowTaskStatusEnum.Revoke.getCode());
        task.setThisStepId(null);
        task.setThisStep("开始");
        task.setCompletion(0);
        this.updateById(task);
        // This object is never saved. It only carries the recall opinion into callBack.
        FlowTaskOperatorEntity recall = new FlowTaskOperatorEntity();
        recall.setHandleOpinion(handleOpinion);
        callBack(task, FlowTaskStatusEnum.Revoke.getCode(), recall);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String id) throws WorkFlowException {
        // An empty id is a no-op.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        // Operators and nodes are removed before the task row.
        removeNodes(id);
        this.removeById(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByProcessId(String processId) throws WorkFlowException {
        if (StringUtils.isEmpty(processId)) {
            return;
        }
        QueryWrapper<FlowTaskEntity> queryWrapper = new QueryWrapper<>();
        // Only ids are selected. delete is called directly on this object, so each deletion runs
        // inside this method's transaction.
        queryWrapper.lambda().select(FlowTaskEntity::getId).eq(FlowTaskEntity::getProcessId, processId);
        for (FlowTaskEntity task : this.list(queryWrapper)) {
            delete(task.getId());
        }
    }

    /**
     * 等待审批的任务，不是时抛出异常
     */
    private FlowTaskEntity pending(String id) throws WorkFlowException {
        FlowTaskEntity task = getInfo(id);
        if (task == null) {
            throw new WorkFlowException("流程任务不存在");
        }
        // Draft, Adopt, Revoke and Reject tasks all fail here.
        if (!FlowTaskStatusEnum.Handle.getCode().equals(task.getStatus())) {
            throw new WorkFlowException("流程不在审批中");
        }
        return task;
    }

    /**
     * 当前用户办理当前节点：须为节点的经办人（管理员可代办）
     */
    private FlowTaskOperatorEntity handle(FlowTaskEntity task, int handleStatus, String handleOpinion) throws WorkFlowException {
        UserInfo userInfo = userProvider.get();
        if (userInfo == null) {
            throw new WorkFlowException("未登录");
        }
        // Only open operators (state 0) on the task's current node are considered.
        List<FlowTaskOperatorEntity> operators = flowTaskOperatorService.getListByNode(task.getId(), task.getThisStepId());
        // The first operator whose handleId equals the current user id is used.
        FlowTaskOperatorEntity operator = operators.stream().filter(o -> userInfo.getUserId().equals(o.getHandleId())).findFirst().orElse(null);
        if (operator == null && !Boolean.TRUE.equals(userInfo.getIsAdministrator())) {
            throw new WorkFlowException("您不是该流程的审批人");
        }
        // An administrator acting without an operator row gets a new one on the current node.
        // saveOrUpdate inserts it because its fresh id has no row yet, so the decision is still
        // logged.
        if (operator == null) {
            operator = new FlowTaskOperatorEntity();
            operator.setId(RandomUtil.uuId());
            operator.setTaskId(task.getId());
            operator.setTaskNodeId(task.getThisStepId());
            operator.setHandleId(userInfo.getUserId());
            operator.setState("0");
            operator.setCreatorTime(new Date());
        }
        operator.setHandleStatus(handleStatus);
        operator.setHandleOpinion(handleOpinion);
        operator.setHandleTime(new Date());
        // A completion of 1 marks the operator as handled.
        operator.setCompletion(1);
        flowTaskOperatorService.saveOrUpdate(operator);
        return operator;
    }

    /**
     * 审批人：发起人的直属主管，没有时为全部管理员
     */
    private List<String> approvers(String creatorUserId) {
        // A creator with a managerId yields just that id. A missing creator or an empty managerId
        // falls through to the administrators.
        UserEntity creator = userService.getInfo(creatorUserId);
        if (creator != null && StringUtils.isNotEmpty(creator.getManagerId())) {
            List<String> result = new ArrayList<>();
            result.add(creator.getManagerId());
            return result;
        }
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        // Only ids are selected, for users with both isAdministrator and enabledMark equal to 1.
        queryWrapper.lambda().select(UserEntity::getId).eq(UserEntity::getIsAdministrator, 1).eq(UserEntity::getEnabledMark, 1);
        return userService.list(queryWrapper).stream().map(UserEntity::getId).collect(Collectors.toList());
    }

    /**
     * Saves a node with a fresh id and returns it, so callers can link operators and the task's
     * current step to that id.
     */
    private FlowTaskNodeEntity node(String taskId, String code, String name, String state, int completion, long sort, Date now) {
        FlowTaskNodeEntity node = new FlowTaskNodeEntity();
        node.setId(RandomUtil.uuId());
        node.setTaskId(taskId);
        node.setNodeCode(code);
        node.setNodeName(name);
        node.setState(state);
        node.setCompletion(completion);
        node.setSortCode(sort);
        node.setCreatorTime(now);
        flowTaskNodeService.save(node);
        return node;
    }

    /**
     * Every operator and node of the task is removed, whatever its state, operators first.
     */
    private void removeNodes(String taskId) {
        QueryWrapper<FlowTaskOperatorEntity> operatorWrapper = new QueryWrapper<>();
        operatorWrapper.lambda().eq(FlowTaskOperatorEntity::getTaskId, taskId);
        flowTaskOperatorService.remove(operatorWrapper);
        QueryWrapper<FlowTaskNodeEntity> nodeWrapper = new QueryWrapper<>();
        nodeWrapper.lambda().eq(FlowTaskNodeEntity::getTaskId, taskId);
        flowTaskNodeService.remove(nodeWrapper);
    }

    /**
     * 模板主键：给了就用，否则取该流程的第一个模板（没有模板时为空）
     */
    private String resolveTemplateId(String flowId, String templateId) {
        if (StringUtils.isNotEmpty(templateId)) {
            return templateId;
        }
        List<FlowEngineTemplateEntity> templates = flowEngineTemplateService.getListByFlowId(flowId);
        // The first template is the one with the lowest sortCode. A flow without templates leaves
        // templateId null, and callBack then does nothing.
        return templates.isEmpty() ? null : templates.get(0).getId();
    }

    /**
     * 调用模板登记的回调服务（Bean 名）的 updateEnableMarkById(String, Integer, FlowModel)；没有登记时不回调
     */
    private void callBack(FlowTaskEntity task, Integer state, FlowTaskOperatorEntity operator) throws WorkFlowException {
        // No template, or a template with no callback name, means no call, and the state change
        // stands as it is.
        FlowEngineTemplateEntity template = StringUtils.isEmpty(task.getTemplateId()) ? null : flowEngineTemplateService.getById(task.getTemplateId());
        if (template == null || StringUtils.isEmpty(template.getCallBack())) {
            return;
        }
        // A name that is not a bean throws here, which rolls back the state change.
        if (!applicationContext.containsBean(template.getCallBack())) {
            throw new WorkFlowException("回调服务不存在:" + template.getCallBack());
        }
        Object bean = applicationContext.getBean(template.getCallBack());
        // The class behind any proxy is searched, including superclasses, for an exact (String,
        // Integer, FlowModel) signature.
        Class<?> targetClass = AopUtils.getTargetClass(bean);
        Method method = ReflectionUtils.findMethod(targetClass, "updateEnableMarkById", String.class, Integer.class, FlowModel.class);
        if (method == null) {
            throw new WorkFlowException("回调服务没有流程回调方法:" + template.getCallBack());
        }
        FlowModel model = new FlowModel();
        model.setTaskId(task.getId());
        model.setFormId(task.getProcessId());
        model.setFlowId(task.getFlowId());
        model.setFormData(JsonUtil.stringToMap(task.getFlowFormContentJson()));
        model.setCreatorUserId(task.getCreatorUserId());
        // rejectAgreeStep is "0" only on reject; for every other state it is null.
        model.setRejectAgreeStep(FlowTaskStatusEnum.Reject.getCode().equals(state) ? "0" : null);
        model.setHandleOpinion(operator == null ? null : operator.getHandleOpinion());
        try {
            // AopUtils maps the found method to one callable on the bean object itself, which may
            // be a proxy, so the call goes through that proxy.
            Method invocable = AopUtils.selectInvocableMethod(method, bean.getClass());
            ReflectionUtils.makeAccessible(invocable);
            // The first argument is the business id (processId), not the task id.
            invocable.invoke(bean, task.getProcessId(), state, model);
        } catch (InvocationTargetException e) {
            // The callback's own exception is unwrapped. Its message, or its toString when the
            // message is null, becomes the WorkFlowException that rolls back the transaction.
            Throwable cause = e.getTargetException();
            throw new WorkFlowException(cause.getMessage() == null ? cause.toString() : cause.getMessage());
        } catch (IllegalAccessException e) {
            throw new WorkFlowException(e.getMessage());
        }
        // The error text is checked only after the call returns normally.
        if (StringUtils.isNotEmpty(model.getErrMsg())) {
            throw new WorkFlowException(model.getErrMsg());
        }
    }
}
