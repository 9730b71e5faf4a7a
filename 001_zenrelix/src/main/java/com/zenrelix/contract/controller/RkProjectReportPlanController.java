/*
 * REST endpoints for opportunity report plans. The list and detail endpoints replace stored codes
 * with dictionary names and user display values through BaseDataUtil. The list endpoint also
 * attaches the executor's manager id, looked up from the full user list. Create and update pass
 * the whole form to RkProjectReportPlanService. Complete marks an existing plan as done and
 * records its actual start and end times.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectReportPlanEntity;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanCrForm;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanInfoVO;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanListVO;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanPagination;
import com.zenrelix.contract.model.rkprojectreportplan.RkProjectReportPlanUpForm;
import com.zenrelix.contract.service.RkProjectReportPlanService;
import com.zenrelix.contract.utils.ProjectTaskStateEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商机报备计划
 *
 */
@Slf4j
@RestController
@Api(tags = "商机报备计划", value = "project")
@RequestMapping("/api/project/RkProjectReportPlan")
public class RkProjectReportPlanController {

    /**
     * Translates dictionary codes (plan type, task state, sales stage) into display names and user
     * id values into display values for the list and detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProjectReportPlanService rkProjectReportPlanService;
    /**
     * Used only by the list endpoint, to find each executor's manager.
     */
    @Autowired
    private UserService userService;

    /**
     * 列表
     *
     * @param rkProjectReportPlanPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectReportPlanPagination rkProjectReportPlanPagination) throws IOException {
        List<RkProjectReportPlanEntity> list = rkProjectReportPlanService.getList(rkProjectReportPlanPagination);
        List<RkProjectReportPlanListVO> listVO = JsonUtil.getJsonToList(list, RkProjectReportPlanListVO.class);
        // All users are loaded once, before the loop, and then scanned for every row. For n plans
        // and m users this makes n×m id comparisons instead of n queries.
        List<UserEntity> userEntities = userService.list();
        for (RkProjectReportPlanListVO rkProjectReportPlanVO : listVO) {
            // Keeps the raw executor id before the executor field is replaced with its display
            // value two steps below. The manager lookup matches on this saved id, so this line
            // must run before that replacement.
            rkProjectReportPlanVO.setExecutorUserId(rkProjectReportPlanVO.getExecutorUser());
            // Keeps the raw state code before the state field is overwritten with its dictionary
            // name on the next lines, so clients get both the code and the label.
            rkProjectReportPlanVO.setStateCode(rkProjectReportPlanVO.getState());
            rkProjectReportPlanVO.setType(baseDataUtil.getDictName(rkProjectReportPlanVO.getType(), "opporPlanType"));
            rkProjectReportPlanVO.setState(baseDataUtil.getDictName(rkProjectReportPlanVO.getState(), "projectTaskState"));
            rkProjectReportPlanVO.setSalesStage(baseDataUtil.getDictName(rkProjectReportPlanVO.getSalesStage(), "ReportingSaleStage"));
            rkProjectReportPlanVO.setAssistantsUser(baseDataUtil.userSelectValue(rkProjectReportPlanVO.getAssistantsUser()));
            rkProjectReportPlanVO.setExecutorUser(baseDataUtil.userSelectValue(rkProjectReportPlanVO.getExecutorUser()));
            // Collects the manager id of every user whose id equals the saved executor id. Only
            // the first match is used.
            List<String> strings = userEntities.stream().filter(item -> item.getId().equals(rkProjectReportPlanVO.getExecutorUserId())).map(UserEntity::getManagerId).collect(Collectors.toList());
            // When no user matches, managerId is simply left unset and the row is still returned.
            if (ObjectUtil.isNotEmpty(strings)) {
                rkProjectReportPlanVO.setManagerId(strings.get(0));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectReportPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProjectReportPlanCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProjectReportPlanCrForm rkProjectReportPlanCrForm) throws DataException {
        // Id assignment and field mapping for a new plan happen inside the service, which receives
        // the validated form unchanged.
        rkProjectReportPlanService.create(rkProjectReportPlanCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectReportPlanInfoVO> info(@PathVariable("id") String id) {
        RkProjectReportPlanEntity entity = rkProjectReportPlanService.getInfo(id);
        RkProjectReportPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportPlanInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkProjectReportPlanInfoVO> detailInfo(@PathVariable("id") String id) {
        RkProjectReportPlanEntity entity = rkProjectReportPlanService.getInfo(id);
        RkProjectReportPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectReportPlanInfoVO.class);
        // A missing record returns success with null data. Returning early also avoids calling
        // getters on a null VO in the translation steps below.
        if (vo == null) {
            return ActionResult.success(vo);
        }
        // Unlike the list endpoint, the detail view replaces codes with names without keeping the
        // raw executor id or state code.
        vo.setType(baseDataUtil.getDictName(vo.getType(), "opporPlanType"));
        vo.setState(baseDataUtil.getDictName(vo.getState(), "projectTaskState"));
        vo.setSalesStage(baseDataUtil.getDictName(vo.getSalesStage(), "ReportingSaleStage"));
        vo.setAssistantsUser(baseDataUtil.userSelectValue(vo.getAssistantsUser()));
        vo.setExecutorUser(baseDataUtil.userSelectValue(vo.getExecutorUser()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkProjectReportPlanUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProjectReportPlanUpForm rkProjectReportPlanUpForm) throws DataException {
        // No existence check is made here; any handling of an unknown id is left to the service.
        rkProjectReportPlanService.update(id, rkProjectReportPlanUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id skips the delete but still returns the success message.
        RkProjectReportPlanEntity entity = rkProjectReportPlanService.getInfo(id);
        if (entity != null) {
            rkProjectReportPlanService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 完成计划
     *
     * @return
     */
    @PostMapping("complete")
    public ActionResult complete(@RequestBody RkProjectReportPlanUpForm rkProjectReportPlanUpForm) {
        // The plan id comes from the request body rather than the path. This endpoint has no
        // @Valid check and no @DSTransactional annotation.
        RkProjectReportPlanEntity entity = rkProjectReportPlanService.getInfo(rkProjectReportPlanUpForm.getId());
        if (entity != null) {
            // Overwrites the plan's state with the code held by the complete constant of
            // ProjectTaskStateEnum, whatever state the plan was in before.
            entity.setState(ProjectTaskStateEnum.complete.getResult());
            // actTime must hold at least two entries: index 0 is the actual start and index 1 the
            // actual end. For example, [t1, t2] sets the start to t1 and the end to t2. A shorter
            // list throws before anything is saved.
            entity.setActEndTime(DateUtil.date(rkProjectReportPlanUpForm.getActTime().get(1)));
            entity.setActStartTime(DateUtil.date(rkProjectReportPlanUpForm.getActTime().get(0)));
            entity.setCompleteRemark(rkProjectReportPlanUpForm.getCompleteRemark());
            // Writes the loaded entity back by its id, including the state, times and remark just
            // changed.
            rkProjectReportPlanService.updateById(entity);
        }
        // Success is returned even when no plan matched the id and nothing was updated.
        return ActionResult.success("完成计划成功");
    }

}
