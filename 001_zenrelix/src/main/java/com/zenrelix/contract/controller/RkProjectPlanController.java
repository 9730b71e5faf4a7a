/*
 * Serves REST endpoints under /api/contract/RkProjectPlan for project plans, their detail rows,
 * the tasks linked to those rows, deliverable attachments and an Excel export. Most endpoints read
 * or write through the injected services and convert entities to view objects by JSON round-trips
 * through JsonUtil. Reads by project id pass detail rows through getPlanDetailList, which adds
 * project fields, task lists, nested sub-plans and a derived execution status. The export repeats
 * that status rule for top-level rows, flattens plans and tasks into one row list and hands it to
 * creatModelExcel. Update and delete endpoints run under @Transactional, and attachment uploads
 * are serialised on one shared lock object.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;
import com.zenrelix.contract.entity.RkProjectPlanEntity;
import com.zenrelix.contract.entity.RkProjectTaskEntity;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanCrForm;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanInfoVO;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanListVO;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanPagination;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanPaginationExportModel;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanPaginationExportModelAll;
import com.zenrelix.contract.model.rkprojectplan.RkProjectPlanUpForm;
import com.zenrelix.contract.model.rkprojectplanchange.RkProjectPlanChangeCrForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectPlanDetailService;
import com.zenrelix.contract.service.RkProjectPlanService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.contract.utils.ProjectPlanExecutionResultEnum;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 项目计划
 *
 */
@RestController
@Api(tags = "项目计划", value = "contract")
@RequestMapping("/api/contract/RkProjectPlan")
public class RkProjectPlanController {

    /**
     * Used only by creatModelExcel, to report export errors.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProjectPlanController.class);

    /**
     * Monitor for the synchronized block in createBatch. It is not the monitor of the synchronized
     * create method, which locks the controller instance, so uploads and plan creation do not
     * block each other. Being an instance field, it serialises uploads only within this one
     * controller bean in one JVM.
     */
    private final Object $lock = new Object[0];

    /**
     * Supplies the current user's UserInfo to create and to the export, which uses it to build the
     * download URL.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectPlanService rkProjectPlanService;
    @Autowired
    private RkProjectPlanDetailService rkProjectPlanDetailService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkProjectTaskService rkProjectTaskService;
    /**
     * Source of the temporary file directory and of the storage file type used when writing and
     * uploading export files.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 列表
     *
     * @param rkProjectPlanPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectPlanPagination rkProjectPlanPagination) throws IOException {
        // The service applies the filters and paging held in the pagination object. The same
        // object is converted into the response's PaginationVO afterwards, so whatever paging
        // values it holds after getList are returned to the caller.
        List<RkProjectPlanEntity> list = rkProjectPlanService.getList(rkProjectPlanPagination);
        for (RkProjectPlanEntity entity : list) {
        }
        // Entities become list VOs by a JSON round-trip, so only fields whose names match in
        // RkProjectPlanListVO are carried over.
        List<RkProjectPlanListVO> listVO = JsonUtil.getJsonToList(list, RkProjectPlanListVO.class);
        for (RkProjectPlanListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param rkProjectPlanCrForm
     * @return
     * @throws DataException
     */
    @RepeatSubmit
    @PostMapping
    public synchronized ActionResult create(@RequestBody @Valid RkProjectPlanCrForm rkProjectPlanCrForm) throws DataException {
        // The new plan's primary key is generated here and handed to the service rather than
        // assigned by the database.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // A false result means the service declined to create the plan. It is reported as a
        // failure saying a plan was already made, not raised as an exception.
        Boolean isSuccess = rkProjectPlanService.createForm(rkProjectPlanCrForm, mainId, userInfo);
        if (isSuccess) {
            return ActionResult.success("创建成功");
        } else {
            return ActionResult.fail("已经制定过计划");
        }
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectPlanInfoVO> info(@PathVariable("id") String id) {
        // Looks the plan up by its own id. The child rows are fetched through the plan service,
        // not through the detail service used by the other endpoints.
        RkProjectPlanEntity entity = rkProjectPlanService.getInfo(id);
        RkProjectPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanInfoVO.class);
        //子表
        List<RkProjectPlanDetailEntity> RkProjectPlanDetailList = rkProjectPlanService.GetRkProjectPlanDetailList(id);
        for (RkProjectPlanDetailEntity entity1 : RkProjectPlanDetailList) {
        }
        vo.setRkProjectPlanDetailList(JsonUtil.getJsonToList(RkProjectPlanDetailList, RkProjectPlanDetailModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectPlanInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns the same shape as info, but converts the child rows to models before attaching
        // them to the VO.
        RkProjectPlanEntity entity = rkProjectPlanService.getInfo(id);
        RkProjectPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectPlanInfoVO.class);
        //子表
        List<RkProjectPlanDetailEntity> rkProjectPlanDetailList = rkProjectPlanService.GetRkProjectPlanDetailList(id);
        List<RkProjectPlanDetailModel> rkProjectPlanDetailModelList = JsonUtil.getJsonToList(rkProjectPlanDetailList, RkProjectPlanDetailModel.class);
        for (RkProjectPlanDetailModel model : rkProjectPlanDetailModelList) {
        }
        vo.setRkProjectPlanDetailList(rkProjectPlanDetailModelList);
        return ActionResult.success(vo);
    }

    /**
     * 任务详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/planTaskDetail/{id}/{type}")
    public ActionResult planTaskDetailInfo(@PathVariable("id") String id, @PathVariable("type") String type) {
        // The path id is a plan-detail id, so the tasks returned are the ones linked to that
        // detail row.
        List<RkProjectTaskEntity> rkProjectTaskDetailList = rkProjectTaskService.listByPlanDetailId(id);
        List<RkProjectTaskEntity> list = new ArrayList<>();
        // With type "cancel" every task is returned. Any other type drops tasks whose state is
        // "complete" and keeps those with a null or other state. Example: states complete, ing and
        // null give all three tasks for "cancel" and only the last two otherwise.
        if ("cancel".equals(type)) {
            list = rkProjectTaskDetailList;
        } else {
            for (RkProjectTaskEntity detail : rkProjectTaskDetailList) {
                if (!"complete".equals(detail.getState())) {
                    list.add(detail);
                }
            }
        }
        return ActionResult.success(list);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkProjectPlanUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectPlanUpForm rkProjectPlanUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The stored plan must exist before anything is written; otherwise the call fails and
        // nothing changes.
        RkProjectPlanEntity entity = rkProjectPlanService.getInfo(id);
        if (entity != null) {
            // Form fields are copied to a fresh entity by JSON, and the service writes that entity
            // under the path id.
            RkProjectPlanEntity subentity = JsonUtil.getJsonToBean(rkProjectPlanUpForm, RkProjectPlanEntity.class);
            rkProjectPlanService.update(id, subentity);

            //删除原有子表数据
            QueryWrapper<RkProjectPlanDetailEntity> RkProjectPlanDetailqueryWrapper = new QueryWrapper<>();
            RkProjectPlanDetailqueryWrapper.lambda().eq(RkProjectPlanDetailEntity::getPlanId, entity.getId());
            // Detail rows are replaced wholesale, not merged: every row with this plan's id is
            // removed, then the form's rows are inserted.
            rkProjectPlanDetailService.remove(RkProjectPlanDetailqueryWrapper);

            //创建子表数据
            List<RkProjectPlanDetailEntity> RkProjectPlanDetailList = JsonUtil.getJsonToList(rkProjectPlanUpForm.getRkprojectplandetailList(), RkProjectPlanDetailEntity.class);
            // Each saved row gets a new id and its parent link is taken from the stored plan, not
            // from the form. As a result, detail ids from before the update no longer exist
            // afterwards, and lookups by an old detail id, such as listByPlanDetailId, do not
            // match the new rows.
            for (RkProjectPlanDetailEntity entitys : RkProjectPlanDetailList) {
                //创建主键值
                entitys.setId(RandomUtil.uuId());
                //主表id
                entitys.setPlanId(entity.getId());
                rkProjectPlanDetailService.save(entitys);
            }
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing plan is not treated as an error and the call still reports success, so
        // repeated deletes of the same id all succeed.
        RkProjectPlanEntity entity = rkProjectPlanService.getInfo(id);
        if (entity != null) {
            rkProjectPlanService.delete(entity);
            //删除原有子表数据
            QueryWrapper<RkProjectPlanDetailEntity> queryWrapperRkProjectPlanDetail = new QueryWrapper<>();
            queryWrapperRkProjectPlanDetail.lambda().eq(RkProjectPlanDetailEntity::getPlanId, entity.getId());
            // Detail rows are matched by planId and removed in the same transaction as the plan.
            rkProjectPlanDetailService.remove(queryWrapperRkProjectPlanDetail);

        }
        return ActionResult.success("删除成功");
    }

    @DeleteMapping("planDetail/{id}")
    @Transactional
    public ActionResult planDetail(@PathVariable("id") String id) {
        // Two guards, checked in this order, protect a detail row from deletion. Milestone rows
        // are refused first, then rows that still have tasks.
        RkProjectPlanDetailEntity entity = rkProjectPlanDetailService.getInfo(id);
        if (entity != null) {
            if (entity.getIsMilestone() == 1) {
                //里程碑不能删除
                return ActionResult.fail("该项目计划是里程碑,不能删除");
            }
            //项目计划下的任务
            List<RkProjectTaskEntity> rkProjectTaskEntities = rkProjectTaskService.listByPlanDetailId(id);
            if (CollectionUtil.isNotEmpty(rkProjectTaskEntities)) {
                return ActionResult.fail("项目计划下存在任务,不能删除");
            }
            rkProjectPlanDetailService.delete(entity);
            return ActionResult.success("删除成功");
        } else {
            return ActionResult.fail("项目计划不存在!");
        }
    }

    /**
     * 详情
     *
     * @param projectId 项目id
     * @return
     */
    @GetMapping("planByProjectId/{projectId}")
    public ActionResult planByProjectId(@PathVariable("projectId") String projectId) {
        // When the project has no plan, the response is a success with no data, so callers must
        // read an empty payload as "no plan".
        RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(projectId);
        if (ObjectUtil.isNull(infoByProjectId)) {
            return ActionResult.success();
        }
        RkProjectPlanInfoVO infoVO = JsonUtil.getJsonToBean(infoByProjectId, RkProjectPlanInfoVO.class);
        //子表
        List<RkProjectPlanDetailEntity> rkProjectPlanDetailEntities = rkProjectPlanDetailService.listByPlanId(infoByProjectId.getId());
        // Rows are loaded by plan id from the detail service, then enriched with project fields,
        // tasks, sub-plans and a status.
        List<RkProjectPlanDetailModel> rkProjectPlanDetailModelList = JsonUtil.getJsonToList(rkProjectPlanDetailEntities, RkProjectPlanDetailModel.class);

        //补充项目信息返回实体
        List<RkProjectPlanDetailModel> planDetailList = getPlanDetailList(rkProjectPlanDetailModelList, projectId);

        infoVO.setRkProjectPlanDetailList(planDetailList);
        return ActionResult.success(infoVO);
    }


    /**
     * 补充项目信息返回实体
     *
     * @param rkProjectPlanDetailModelList 项目计划明细列表
     * @param projectId                    项目id
     * @return List<RkProjectPlanDetailModel>
     */
    public List<RkProjectPlanDetailModel> getPlanDetailList(List<RkProjectPlanDetailModel> rkProjectPlanDetailModelList, String projectId) {
        // The plan is looked up again by project id on every call, including each recursive call
        // for sub-plans. With no plan, the models are returned unchanged.
        RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(projectId);
        if (ObjectUtil.isNull(infoByProjectId)) {
            return rkProjectPlanDetailModelList;
        }
        // The models are changed in place and the same list is returned, so callers may use either
        // the argument or the result.
        for (RkProjectPlanDetailModel model : rkProjectPlanDetailModelList) {
            // The project record is read once for each model, and its project head, company and
            // regional head are copied onto that model.
            RkContractProjectEntity info = rkContractProjectService.getInfo(projectId);
            model.setProjectHeader(info.getProjectHeader());
            model.setCompanyId(info.getCompanyId());
            model.setRegionalHead(info.getRegionalHead());
            model.setProjectId(projectId);
            model.setPlanId(infoByProjectId.getId());
            //任务列表
            List<RkProjectTaskEntity> rkProjectTaskEntities = rkProjectTaskService.listByPlanDetailId(model.getId());
            if (CollectionUtil.isNotEmpty(rkProjectTaskEntities)) {
                //补充任务信息返回实体
                model.setTaskList(rkProjectTaskService.getTaskDetail(rkProjectTaskEntities));
            }
            //挂载节点
            List<RkProjectPlanDetailEntity> subPlan = rkProjectPlanDetailService.getSubPlan(model.getId());
            // Sub-plans are the detail rows hung under this row. They are attached as children and
            // then enriched by a recursive call with the same project id, so nesting of any depth
            // is filled in. The recursion stops at rows whose getSubPlan result is empty, and its
            // return value is not used.
            List<RkProjectPlanDetailModel> subPlanModel = JsonUtil.getJsonToList(subPlan, RkProjectPlanDetailModel.class);
            if (CollectionUtil.isNotEmpty(subPlanModel)) {
                model.setSubPlanChildren(subPlanModel);
                getPlanDetailList(subPlanModel, projectId);
            }
            // A stored execution result always wins; a status is derived only when the field is
            // blank.
            if (StrUtil.isBlank(model.getExecutionResult())) {
                // The effective window prefers changed times over planned times, chosen separately
                // for start and end. A row with only a changed end therefore still uses its
                // planned start.
                Long startTime = null;
                Long endTime = null;
                if (ObjectUtil.isNotNull(model.getChangeStartTime())) {
                    startTime = model.getChangeStartTime();
                } else {
                    startTime = model.getPlanStartTime();
                }
                if (ObjectUtil.isNotNull(model.getChangeEndTime())) {
                    endTime = model.getChangeEndTime();
                } else {
                    endTime = model.getPlanEndTime();
                }
                //未开始(未到达计划开始时间)
                if (ObjectUtil.isNotNull(startTime) && startTime > DateUtil.date().getTime()) {
                    // The checks run in this order: not started, then overdue, then in progress,
                    // each against the current time in epoch milliseconds. Example: a start one
                    // hour from now gives not_start even when the end has already passed. A start
                    // five days ago with an end one day ago gives overdue. A start yesterday with
                    // an end tomorrow gives ing.
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.not_start.getResult());
                    continue;
                }
                //逾期(已过计划结束时间)
                if (ObjectUtil.isNotNull(endTime) && endTime < DateUtil.date().getTime()) {
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.overdue.getResult());
                    continue;
                }
                //进行中
                if (ObjectUtil.isNotNull(startTime)) {
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.ing.getResult());
                }
            }
        }
        // Rows with no start time and an end not yet past, or with no times at all, are returned
        // with a blank result.
        return rkProjectPlanDetailModelList;
    }


    /**
     * 项目计划变动
     *
     * @param changeCrForm 变动字段
     * @return ActionResult
     */
    @PutMapping("changePlan")
    public ActionResult changePlanDetail(@RequestBody RkProjectPlanChangeCrForm changeCrForm) {
        //当前计划id
        if (StrUtil.isBlank(changeCrForm.getPlanDetailId())) {
            // A blank detail id is rejected before any lookup is made.
            return ActionResult.fail("请选择要变动的计划项");
        }
        //判断计划id
        RkProjectPlanDetailEntity byId = rkProjectPlanDetailService.getById(changeCrForm.getPlanDetailId());
        // An unknown detail id is also rejected, so planChange is only called for a detail row
        // that exists. Applying the change is left entirely to the service.
        if (ObjectUtil.isNull(byId)) {
            return ActionResult.fail("计划项不存在");
        }
        rkProjectPlanDetailService.planChange(changeCrForm);
        return ActionResult.success("修改成功");
    }


    /**
     * 上传文件
     *
     * @param list 实体
     */
    @RepeatSubmit
    @PostMapping("uploadFile/{detailId}")
    @DSTransactional
    public ActionResult createBatch(@PathVariable("detailId") String detailId, @RequestBody @Valid List<RkAttachmentCrForm> list) throws DataException {
        // The lock covers the existence check, the delete and the re-insert. Two uploads for the
        // same detail therefore cannot interleave in this instance and leave a mix of both
        // attachment sets.
        synchronized ($lock) {
            RkProjectPlanDetailEntity byId = rkProjectPlanDetailService.getById(detailId);
            if (ObjectUtil.isNull(byId)) {
                return ActionResult.fail("计划项不存在");
            }
            if (StrUtil.isNotBlank(detailId)) {
                // An upload replaces attachments rather than appending: every attachment whose
                // object id is this detail id is removed first.
                rkAttachmentService.deleteByObjId(detailId);
            }
            if (CollectionUtil.isNotEmpty(list)) {
                // Only the primary key is assigned here; every other field, including the object
                // link, comes from the submitted forms.
                List<RkAttachmentEntity> entityList = JsonUtil.getJsonToList(list, RkAttachmentEntity.class);
                entityList.stream().forEach(entity -> {
                    entity.setId(RandomUtil.uuId());
                });
                rkAttachmentService.saveBatch(entityList);
                // The flag records whether any deliverables remain. It is set to 1 after a
                // non-empty upload and to 0 when an empty list clears them all.
                byId.setIsUploadDeliverables(1);
                rkProjectPlanDetailService.updateById(byId);
            } else {
                byId.setIsUploadDeliverables(0);
                rkProjectPlanDetailService.updateById(byId);
            }
        }
        return ActionResult.success("上传成功");
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProjectPlanPaginationExportModel rkProjectPlanPaginationExportModel) throws IOException {
        // A field selection is required; without one, nothing is queried.
        if (StringUtil.isEmpty(rkProjectPlanPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        //根据项目主键查询计划主键
        RkProjectPlanEntity infoByProjectId = rkProjectPlanService.getInfoByProjectId(rkProjectPlanPaginationExportModel.getProjectId());
        // The export covers the plan of one project, found by the project id given in the query
        // parameters.
        if (ObjectUtil.isNull(infoByProjectId)) {
            return ActionResult.fail("项目计划不存在");
        }
        RkProjectPlanInfoVO infoVO = JsonUtil.getJsonToBean(infoByProjectId, RkProjectPlanInfoVO.class);
        //子表
        List<RkProjectPlanDetailEntity> rkProjectPlanDetailEntities = rkProjectPlanDetailService.listByPlanId(infoByProjectId.getId());
        List<RkProjectPlanDetailModel> rkProjectPlanDetailModelList = JsonUtil.getJsonToList(rkProjectPlanDetailEntities, RkProjectPlanDetailModel.class);
        // Unlike planByProjectId, only top-level rows are processed here. No project fields are
        // copied and sub-plans are not loaded, so nested rows do not appear in the export.
        for (RkProjectPlanDetailModel model : rkProjectPlanDetailModelList) {
            model.setProjectId(rkProjectPlanPaginationExportModel.getProjectId());
            model.setPlanId(infoByProjectId.getId());
            //任务列表
            List<RkProjectTaskEntity> rkProjectTaskEntities = rkProjectTaskService.listByPlanDetailId(model.getId());
            if (CollectionUtil.isNotEmpty(rkProjectTaskEntities)) {
                //补充任务信息返回实体
                model.setTaskList(rkProjectTaskService.getTaskDetail(rkProjectTaskEntities));
            }
            // Same status rule as getPlanDetailList: changed times win over planned ones, then the
            // not started, overdue and in progress checks run in turn. The result stays blank when
            // no rule applies.
            if (StrUtil.isBlank(model.getExecutionResult())) {
                Long startTime = null;
                Long endTime = null;
                if (ObjectUtil.isNotNull(model.getChangeStartTime())) {
                    startTime = model.getChangeStartTime();
                } else {
                    startTime = model.getPlanStartTime();
                }
                if (ObjectUtil.isNotNull(model.getChangeEndTime())) {
                    endTime = model.getChangeEndTime();
                } else {
                    endTime = model.getPlanEndTime();
                }
                //未开始(未到达计划开始时间)
                if (ObjectUtil.isNotNull(startTime) && startTime > DateUtil.date().getTime()) {
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.not_start.getResult());
                    continue;
                }
                //逾期(已过计划结束时间)
                if (ObjectUtil.isNotNull(endTime) && endTime < DateUtil.date().getTime()) {
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.overdue.getResult());
                    continue;
                }
                //进行中
                if (ObjectUtil.isNotNull(startTime)) {
                    model.setExecutionResult(ProjectPlanExecutionResultEnum.ing.getResult());
                }
            }
        }
        infoVO.setRkProjectPlanDetailList(rkProjectPlanDetailModelList);
        //导出字段数据整合
        List<RkProjectPlanPaginationExportModelAll> rkProjectPlanAll = JsonUtil.getJsonToList(infoVO.getRkProjectPlanDetailList(), RkProjectPlanPaginationExportModelAll.class);
        // Plans and their tasks are flattened into one row type, with each plan's task list
        // converted to rows of the same class.
        List<RkProjectPlanPaginationExportModelAll> rkProjectPlanTaskAll = new ArrayList<>();
        for (RkProjectPlanPaginationExportModelAll model : rkProjectPlanAll) {
            //取出子表
            List<RkProjectPlanPaginationExportModelAll> rkProjectPlanTaskList = JsonUtil.getJsonToList(model.getTaskList(), RkProjectPlanPaginationExportModelAll.class);
            if (CollectionUtil.isNotEmpty(rkProjectPlanTaskList)) {
                rkProjectPlanTaskAll.addAll(rkProjectPlanTaskList);
            }
        }
        // Plan rows come first in their original order, followed by every task of every plan, so
        // tasks are not placed next to their plan. Example: plans A and B with tasks a1 and b1
        // give rows A, B, a1, b1.
        rkProjectPlanAll.addAll(rkProjectPlanTaskAll);
        for (RkProjectPlanPaginationExportModelAll all : rkProjectPlanAll) {
            // A milestone flag of "1" becomes 是 and any other non-empty value becomes 否; an empty
            // flag is left empty.
            if (StringUtils.isNotEmpty(all.getIsMilestone())) {
                if (all.getIsMilestone().equals("1")) {
                    all.setIsMilestone("是");
                } else {
                    all.setIsMilestone("否");
                }
            }
            // Rows that carry a description show it in the content column, replacing any content
            // already there.
            if (StringUtils.isNotEmpty(all.getDescription())) {
                all.setContent(all.getDescription());
            }
            // isRequired 1 becomes 是 and any other value becomes 否; a missing value leaves the
            // name column empty.
            if (ObjectUtil.isNotEmpty(all.getIsRequired())) {
                if (all.getIsRequired().intValue() == 1) {
                    all.setIsRequiredName("是");
                } else {
                    all.setIsRequiredName("否");
                }
            }
            //计划日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (ObjectUtil.isNotEmpty(all.getPlanStartTime()) && ObjectUtil.isNotEmpty(all.getPlanEndTime())) {
                String start = sdf.format(new Date(all.getPlanStartTime()));
                String end = sdf.format(new Date(all.getPlanEndTime()));
                all.setPlanStartEndTime(start + "--" + end);
            }
            //实际时间
            if (ObjectUtil.isNotEmpty(all.getActStartTime()) && ObjectUtil.isNotEmpty(all.getActEndTime())) {
                String start = sdf.format(new Date(all.getActStartTime()));
                String end = sdf.format(new Date(all.getActEndTime()));
                all.setActStartEndTime(start + "--" + end);
            }
            //执行结果
            if (StringUtils.isNotEmpty(all.getExecutionResult()) && StringUtils.isNotEmpty(all.getState())) {
                // Codes are translated to display text only when the row also has a non-empty
                // state. An unknown code, or a row without a state, keeps the raw code.
                switch (all.getExecutionResult()) {
                    case "overdue":
                        all.setExecutionResult("逾期");
                        break;
                    case "complete":
                        all.setExecutionResult("已完成");
                        break;
                    case "stop":
                        all.setExecutionResult("已暂停");
                        break;
                    case "notStart":
                        all.setExecutionResult("未开始");
                        break;
                    case "ing":
                        all.setExecutionResult("进行中");
                        break;
                    case "cancel":
                        all.setExecutionResult("取消");
                        break;
                }
            }
        }
        //每条记录的数据
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(rkProjectPlanAll, "yyyy-MM-dd HH:mm:ss"));
        // Rows become maps by serialising them with a date pattern and parsing the result back, so
        // export columns look values up by JSON field name. The keys keep the order the caller
        // gave, and that order becomes the column order.
        String[] keys = !StringUtil.isEmpty(rkProjectPlanPaginationExportModel.getSelectKey()) ? rkProjectPlanPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel swallows its errors and returns a result without a url, and that case is
        // detected here.
        if (StrUtil.isBlank(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建导出Excel
     *
     * @param path
     * @param keys
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Starts empty; name and url are set only after the file has been written and uploaded.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        ExcelExportEntity excelExportEntity;
        // Each known key adds one column, with a Chinese title and bound to a map key; unknown
        // keys are skipped and duplicate keys add the column twice. Two keys bind to a derived
        // field rather than their own name: planStartTime to planStartEndTime, and isRequired to
        // isRequiredName.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "isMilestone"://里程碑
                        excelExportEntity = new ExcelExportEntity("里程碑", "isMilestone");
                        entitys.add(excelExportEntity);
                        break;
                    case "content"://项目计划
                        excelExportEntity = new ExcelExportEntity("项目计划", "content");
                        entitys.add(excelExportEntity);
                        break;
                    case "planStartTime"://计划日期（yyyy-MM-dd--yyyy-MM-dd）
                        excelExportEntity = new ExcelExportEntity("计划日期", "planStartEndTime");
                        entitys.add(excelExportEntity);
                        break;
                    case "actStartEndTime"://实际时间（yyyy-MM-dd--yyyy-MM-dd）
                        excelExportEntity = new ExcelExportEntity("实际时间", "actStartEndTime");
                        entitys.add(excelExportEntity);
                        break;
                    case "executionResult"://状态
                        excelExportEntity = new ExcelExportEntity("状态 ", "executionResult");
                        entitys.add(excelExportEntity);
                        break;
                    case "ratio"://占比
                        excelExportEntity = new ExcelExportEntity("占比", "ratio");
                        entitys.add(excelExportEntity);
                        break;
                    case "executorUser"://执行人
                        excelExportEntity = new ExcelExportEntity("执行人", "executorUser");
                        entitys.add(excelExportEntity);
                        break;
                    case "assistantsUser"://协助人
                        excelExportEntity = new ExcelExportEntity("协助人", "assistantsUser");
                        entitys.add(excelExportEntity);
                        break;
                    case "plannedDeliverables"://计划交付物
                        excelExportEntity = new ExcelExportEntity("计划交付物", "plannedDeliverables");
                        entitys.add(excelExportEntity);
                        break;
                    case "isRequired"://是否必须
                        excelExportEntity = new ExcelExportEntity("是否必须", "isRequiredName");
                        entitys.add(excelExportEntity);
                        break;
                    case "executionDesc"://执行情况说明
                        excelExportEntity = new ExcelExportEntity("执行情况说明", "executionDesc");
                        entitys.add(excelExportEntity);
                        break;
                }
            }
        }
        // The XSSF type makes exportExcel build an .xlsx workbook, matching the file suffix used
        // below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched, the initial workbook is still written, with one blank sheet, and uploaded.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name joins a fixed prefix, today's date as yyyyMMdd and a UUID, so
                // exports made on the same day do not collide.
                String name = "表单信息" + com.zenrelix.common.util.DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;

                // The path is escaped before the file is opened, while the unescaped name is what
                // gets passed on for upload.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // After the workbook is written, the file is uploaded under the temporary
                    // category. The download URL is built from the user id, the file name and a
                    // Temporary marker, joined by #.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed here. The result then has no name or url, and the
            // caller reports a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
