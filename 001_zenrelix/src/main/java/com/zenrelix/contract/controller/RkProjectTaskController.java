/*
 * Serves the REST endpoints for project tasks: listing, per-plan grouping, create, read, update,
 * soft delete and completion. Reads go through RkProjectTaskService, then are converted to view
 * objects by a JSON round trip, and dictionary codes and user ids are swapped for display names
 * through BaseDataUtil. A task with no stored state gets one derived from its plan times and the
 * current clock. Update, delete and complete each write an operation record through
 * RkProjectTaskDetailService, and update and complete may then notify the project header through
 * pushToAssgin.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.entity.RkProjectTaskEntity;
import com.zenrelix.contract.model.RkProjectTaskDetailCrForm;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskCrForm;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskListVO;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskPagination;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskUpForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectTaskDetailService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.contract.utils.ProjectTaskStateEnum;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目任务
 *
 */
@Slf4j
@RestController
@Api(tags = "项目任务", value = "contract")
@RequestMapping("/api/contract/RkProjectTask")
public class RkProjectTaskController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectTaskService rkProjectTaskService;
    @Autowired
    private RkProjectTaskDetailService rkProjectTaskDetailService;
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private MessageUtils messageUtils;

    /**
     * 列表
     *
     * @param rkProjectTaskPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectTaskPagination rkProjectTaskPagination) throws IOException {
        // The service receives the pagination object itself, and the same object is copied into
        // the response's PaginationVO only after this call returns.
        List<RkProjectTaskEntity> list = rkProjectTaskService.getList(rkProjectTaskPagination);
        //处理id字段转换
        List<RkProjectTaskListVO> listVO = JsonUtil.getJsonToList(list, RkProjectTaskListVO.class);
        for (RkProjectTaskListVO vo : listVO) {
            // Dictionary translation is done in place, so after the loop the type, projectId,
            // executor and assistants fields hold display text rather than ids.
            vo.setType(baseDataUtil.getDictName(vo.getType(), "projectTaskType"));
            RkContractProjectEntity byId = rkContractProjectService.getById(vo.getProjectId());
            // An unknown project id is left as the raw id, not cleared.
            if (ObjectUtil.isNotNull(byId)) {
                vo.setProjectId(byId.getProjectName());
            }
            vo.setExecutorUser(baseDataUtil.userSelectValue(vo.getExecutorUser()));
            vo.setAssistantsUser(baseDataUtil.userSelectValue(vo.getAssistantsUser()));
            // 任务状态，当未完成时，判断当前时间与计划时间的关系得出任务状态
            if (StrUtil.isBlank(vo.getState())) {
                Long startTime = null;
                Long endTime = null;
                // A start or end of 0 or below is treated as unset, the same as null.
                if (ObjectUtil.isNotNull(vo.getPlanStartTime()) && vo.getPlanStartTime() > 0) {
                    startTime = vo.getPlanStartTime();
                }
                if (ObjectUtil.isNotNull(vo.getPlanEndTime()) && vo.getPlanEndTime() > 0) {
                    endTime = vo.getPlanEndTime();
                }
                //未开始
                if (ObjectUtil.isNotNull(startTime) && startTime > DateUtil.date().getTime()) {
                    vo.setState(ProjectTaskStateEnum.not_start.getResult());
                    // stateCode keeps the raw enum code so the client can branch on it, while
                    // state is overwritten with the dictionary label.
                    vo.setStateCode(vo.getState());
                    vo.setState(baseDataUtil.getDictName(vo.getState(), "projectTaskState"));
                }
                //逾期
                else if (ObjectUtil.isNotNull(endTime) && endTime < DateUtil.date().getTime()) {
                    vo.setState(ProjectTaskStateEnum.overdue.getResult());
                    vo.setStateCode(vo.getState());
                    vo.setState(baseDataUtil.getDictName(vo.getState(), "projectTaskState"));
                }
                //进行中
                else if (ObjectUtil.isNotNull(startTime)) {
                    vo.setState(ProjectTaskStateEnum.ing.getResult());
                    vo.setStateCode(vo.getState());
                    vo.setState(baseDataUtil.getDictName(vo.getState(), "projectTaskState"));
                }
            } else {
                vo.setStateCode(vo.getState());
                vo.setState(baseDataUtil.getDictName(vo.getState(), "projectTaskState"));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectTaskPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 根据projectId查询
     *
     * @param projectId
     * @return
     */
    @GetMapping("getByProjectId/{projectId}")
    public ActionResult getByProjectId(@PathVariable("projectId") String projectId) {
        // Returns every plan detail of the project, each with its own task list nested under
        // taskList.
        List<RkProjectPlanDetailEntity> detailEntityList = rkProjectPlanDetailService.listByProjectId(projectId);
        List<RkProjectPlanDetailModel> jsonToList = JsonUtil.getJsonToList(detailEntityList, RkProjectPlanDetailModel.class);
        for (RkProjectPlanDetailModel detailModel : jsonToList) {
            //描述
            detailModel.setDescription(detailModel.getContent());
            //获取该计划下的全部项目任务
            List<RkProjectTaskEntity> rkProjectTaskEntities = rkProjectTaskService.listByPlanDetailId(detailModel.getId());
            List<RkProjectTaskInfoVO> taskInfoVOList = JsonUtil.getJsonToList(rkProjectTaskEntities, RkProjectTaskInfoVO.class);
            for (int i = 0; i < taskInfoVOList.size(); i++) {
                RkProjectTaskInfoVO vo = taskInfoVOList.get(i);
                // Index is 1-based and restarts for each plan detail, so the first task under each
                // plan is 1.
                vo.setIndex(i + 1);
                vo.setType(baseDataUtil.getDictName(vo.getType(), "projectTaskType"));
                vo.setExecutorUser(baseDataUtil.userSelectValue(vo.getExecutorUser()));
                vo.setAssistantsUser(baseDataUtil.userSelectValue(vo.getAssistantsUser()));
                // 任务状态，当未完成时，判断当前时间与计划时间的关系得出任务状态
                if (StrUtil.isBlank(vo.getState())) {
                    Long startTime = null;
                    Long endTime = null;
                    if (ObjectUtil.isNotNull(vo.getPlanStartTime()) && vo.getPlanStartTime() > 0) {
                        startTime = vo.getPlanStartTime();
                    }
                    if (ObjectUtil.isNotNull(vo.getPlanEndTime()) && vo.getPlanEndTime() > 0) {
                        endTime = vo.getPlanEndTime();
                    }
                    //未开始
                    if (ObjectUtil.isNotNull(startTime) && startTime > DateUtil.date().getTime()) {
                        vo.setState(ProjectTaskStateEnum.not_start.getResult());
                    }
                    //逾期
                    else if (ObjectUtil.isNotNull(endTime) && endTime < DateUtil.date().getTime()) {
                        vo.setState(ProjectTaskStateEnum.overdue.getResult());
                    }
                    //进行中
                    else if (ObjectUtil.isNotNull(startTime)) {
                        vo.setState(ProjectTaskStateEnum.ing.getResult());
                    }
                }
            }
            detailModel.setTaskList(taskInfoVOList);
        }
        return ActionResult.success(jsonToList);
    }

    /**
     * 新建
     *
     * @param rkProjectTaskCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid RkProjectTaskCrForm rkProjectTaskCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // The project must exist, because its fields are read directly to fill the task.
        RkContractProjectEntity byId = rkContractProjectService.getById(rkProjectTaskCrForm.getProjectId());
        RkProjectTaskEntity entity = JsonUtil.getJsonToBean(rkProjectTaskCrForm, RkProjectTaskEntity.class);
        entity.setId(mainId);
        // The project's header, regional head, assistants and company are copied onto the task at
        // creation. Later edits to the project do not reach tasks that already exist.
        entity.setProjectHeader(byId.getProjectHeader());
        entity.setRegionalHead(byId.getRegionalHead());
        entity.setProjectAssistantsUser(byId.getAssistantsUser());
        entity.setCompanyId(byId.getCompanyId());
        rkProjectTaskService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * FORM信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectTaskInfoVO> info(@PathVariable("id") String id) {
        RkProjectTaskEntity entity = rkProjectTaskService.getInfo(id);
        RkProjectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTaskInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 明细信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectTaskInfoVO> detailInfo(@PathVariable("id") String id) {
        RkProjectTaskEntity entity = rkProjectTaskService.getInfo(id);
        RkProjectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectTaskInfoVO.class);
        // Unlike info, this translates the type code to its dictionary name for display.
        vo.setType(baseDataUtil.getDictName(vo.getType(), "projectTaskType"));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkProjectTaskUpForm
     * @return
     */

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectTaskUpForm rkProjectTaskUpForm) throws DataException {
        userProvider.get();
        // The stored entity is loaded before the update so that its old plan times and description
        // can be compared with the new values below.
        RkProjectTaskEntity entity = rkProjectTaskService.getInfo(id);
        if (entity != null) {
            String description = rkProjectTaskUpForm.getDescription();
            //去除所有空格
            String replace = StrUtil.replace(StrUtil.trim(description), " ", "");
            rkProjectTaskUpForm.setDescription(replace);
            RkProjectTaskEntity subentity = JsonUtil.getJsonToBean(rkProjectTaskUpForm, RkProjectTaskEntity.class);
            // The update uses the id from the path. The form's projectId feeds the operation
            // record, while the notification below uses the project of the previously stored
            // entity.
            rkProjectTaskService.update(id, subentity);

            RkContractProjectEntity info = rkContractProjectService.getInfo(subentity.getProjectId());
            RkProjectTaskDetailCrForm rkProjectTaskDetailCrForm = new RkProjectTaskDetailCrForm();
            rkProjectTaskDetailCrForm.setProjectId(subentity.getProjectId());
            rkProjectTaskDetailCrForm.setCustomerId(info.getCustomerId());
            rkProjectTaskDetailCrForm.setTaskId(subentity.getId());
            rkProjectTaskDetailCrForm.setTaskName(subentity.getDescription());
            rkProjectTaskDetailCrForm.setTaskControls("修改");
            // Every successful update writes a "修改" operation record, whether or not the
            // notification is sent.
            rkProjectTaskDetailService.create(rkProjectTaskDetailCrForm);

            RkContractProjectEntity projectEntity = rkContractProjectService.getById(entity.getProjectId());
            //操作人不是项目负责人且计划时间或描述有变动，则推送
            if (!StrUtil.equals(userProvider.get().getUserId(), projectEntity.getProjectHeader())
                    && (!ObjectUtil.equals(entity.getPlanStartTime(),subentity.getPlanStartTime())
                    || !ObjectUtil.equals(entity.getPlanEndTime(),subentity.getPlanEndTime())
                    || ! StrUtil.equals(subentity.getDescription(),entity.getDescription()))) {
                String title = projectEntity.getProjectName() + "中的项目任务发生了变动，请及时关注";
                String content = title;
                // The header of the project is the recipient, so a header editing their own task
                // is not notified.
                pushToAssgin(title, content, projectEntity.getProjectHeader(), projectEntity.getProjectName(), "更新", id);
            }

            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    public static void main(String[] args) {
        String s = "23423 222";
        System.out.println(StrUtil.replace(s, " ", ""));
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public synchronized ActionResult delete(@PathVariable("id") String id) {
        // The method is synchronized and transactional, so deletes are serialized within this
        // controller instance.
        RkProjectTaskEntity entity = rkProjectTaskService.getInfo(id);
        if (entity != null) {
            String finishTip = "只有未开始、已暂停、已取消的可以删除";
            // Allowed states are cancelled, not started and stopped. Any other stored state, or a
            // blank one that cannot be read as not started, is rejected with finishTip.
            List<String> list = CollectionUtil.list(false, ProjectTaskStateEnum.cancel.getResult(), ProjectTaskStateEnum.not_start.getResult(), ProjectTaskStateEnum.stop.getResult());
            String state = entity.getState();
            // A task with no stored state whose plan start is still in the future is treated as
            // not started, so it can be deleted.
            if (StrUtil.isBlank(state) && ObjectUtil.isNotNull(entity.getPlanStartTime()) && entity.getPlanStartTime().getTime() > DateUtil.date().getTime()) {
                state = ProjectTaskStateEnum.not_start.getResult();
            }
            if (StrUtil.isBlank(state) || !list.contains(state)) {
                return ActionResult.fail(finishTip);
            }
            // This is a soft delete: enabledMark 0 hides the row, and the record is kept for the
            // "删除" operation record.
            entity.setEnabledMark(0);
            rkProjectTaskService.updateById(entity);

            RkContractProjectEntity info = rkContractProjectService.getInfo(entity.getProjectId());
            //记录任务操作明细
            RkProjectTaskDetailCrForm rkProjectTaskDetailCrForm = new RkProjectTaskDetailCrForm();
            rkProjectTaskDetailCrForm.setProjectId(entity.getProjectId());
            rkProjectTaskDetailCrForm.setCustomerId(info.getCustomerId());
            rkProjectTaskDetailCrForm.setTaskId(entity.getId());
            rkProjectTaskDetailCrForm.setTaskName(entity.getDescription());
            rkProjectTaskDetailCrForm.setTaskControls("删除");
            rkProjectTaskDetailService.create(rkProjectTaskDetailCrForm);
        }
        // An id with no matching task also returns success.
        return ActionResult.success("删除成功");
    }


    /**
     * 任务完成
     *
     * @param rkProjectTaskUpForm
     * @return
     */
    @PostMapping("complete")
    public ActionResult complete(@RequestBody RkProjectTaskUpForm rkProjectTaskUpForm) {
        RkProjectTaskEntity entity = rkProjectTaskService.getInfo(rkProjectTaskUpForm.getId());
        if (entity != null) {
            entity.setState(ProjectTaskStateEnum.complete.getResult());
            // actTime is read as a pair, element 0 as the actual start and element 1 as the actual
            // end, so it must hold at least two entries.
            entity.setActEndTime(DateUtil.date(rkProjectTaskUpForm.getActTime().get(1)));
            entity.setActStartTime(DateUtil.date(rkProjectTaskUpForm.getActTime().get(0)));
            entity.setCompleteRemark(rkProjectTaskUpForm.getCompleteRemark());
            // The state is set to complete whatever it was before.
            rkProjectTaskService.updateById(entity);
            RkContractProjectEntity info = rkContractProjectService.getInfo(entity.getProjectId());
            //记录任务操作明细
            RkProjectTaskDetailCrForm rkProjectTaskDetailCrForm = new RkProjectTaskDetailCrForm();
            rkProjectTaskDetailCrForm.setProjectId(entity.getProjectId());
            rkProjectTaskDetailCrForm.setCustomerId(info.getCustomerId());
            rkProjectTaskDetailCrForm.setTaskId(entity.getId());
            rkProjectTaskDetailCrForm.setTaskName(entity.getDescription());
            rkProjectTaskDetailCrForm.setTaskControls("完成");
            rkProjectTaskDetailService.create(rkProjectTaskDetailCrForm);

            RkContractProjectEntity projectEntity = rkContractProjectService.getById(entity.getProjectId());
            //操作人不是项目负责人，则推送
            if (!StrUtil.equals(userProvider.get().getUserId(), projectEntity.getProjectHeader())) {
                String title = projectEntity.getProjectName() + "中的项目任务发生了变动，请及时关注";
                String content = title;
                pushToAssgin(title, content, projectEntity.getProjectHeader(), projectEntity.getProjectName(), "完成", rkProjectTaskUpForm.getId());
            }

        }
        return ActionResult.success("完成成功");
    }

    /**
     * Sends the project-task-change template message to one user on both app and PC terminals.
     * changeUser and changeTime are filled from the current user and the current time.
     */
    public void pushToAssgin(String title, String content, String userId, String name, String changeType, String id) {
        String userName = userProvider.get().getUserName();
        String taskCode = MessageTypeEnum.PROJECT_TASK_CHANGE_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.PROJECT_TASK_CHANGE_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        keys.put("name", name);
        keys.put("changeType", changeType);
        keys.put("changeUser", userName);
        keys.put("changeTime", com.zenrelix.common.util.DateUtil.getNow());
        // Both links carry the task id, so the message opens that task's form in the app and on
        // the PC.
        String appUrl = "/#/pages/project/projectTask/editForm?menuId=565513592036665349&jurisdictionType=btn_detail&id=" + id;
        String pcUrl =  "/#/contract/project/task/index.vue?id=" + id;
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }


}
