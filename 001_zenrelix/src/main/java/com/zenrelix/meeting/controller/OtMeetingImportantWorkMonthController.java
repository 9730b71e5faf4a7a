/*
 * REST endpoints for department monthly work plans. They list and count plans through the
 * service's paginated getList, show one plan with its linked parent and child plans, and create or
 * update plans after cutting the submitted month down to "yyyy-MM". A state change to "delay"
 * spawns a copy for the following month, linked back by parentId; other endpoints count open plans
 * per leaf department, trigger reminder and statistics jobs, and export chosen columns to an xlsx
 * file. List, detail and export share one pattern: the service returns entities, JsonUtil maps
 * them to VOs, and BaseDataUtil swaps stored user, organization and dictionary codes for display
 * text.
 */
package com.zenrelix.meeting.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkMonthEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkEveryTypeList;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkOrganizeNumber;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthCrForm;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthInfoVO;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthListVO;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthPagination;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthPaginationExportModel;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthUpForm;
import com.zenrelix.meeting.model.otmeetingstatisticsdepartment.OtMeetingStatisticsDepartmentPagination;
import com.zenrelix.meeting.service.OtMeetingImportantWorkMonthService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.permission.model.organize.OrganizeModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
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
 * 部门月计划
 */
@RestController
@Api(tags = "部门月计划", value = "meeting")
@RequestMapping("/api/meeting/OtMeetingImportantWorkMonth")
public class OtMeetingImportantWorkMonthController {

    /**
     * Used only by creatModelExcel, to record export failures before it returns a result without a
     * URL.
     */
    private static final Logger log = LoggerFactory.getLogger(OtMeetingImportantWorkMonthController.class);

    /**
     * Turns stored user ids, organization ids and dictionary codes into display text for the list,
     * detail and export responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OrganizeService organizeService;
    /**
     * get() returns the current user; Export needs its id to build the download token.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Main store for plan records: paginated and typed queries, MyBatis-Plus list by wrapper,
     * save, update, delete, parent and child lookups, and the reminder and statistics jobs.
     */
    @Autowired
    private OtMeetingImportantWorkMonthService otMeetingImportantWorkMonthService;
    /**
     * Supplies the department rows that DepartmentByCompany turns into a tree before counting
     * plans per leaf.
     */
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;

    /**
     * Gives the temporary directory the export file is written to and the storage type it is
     * uploaded with.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;


    /**
     * The same pagination object is passed to the service and then converted into the response's
     * PaginationVO, so the page fields reported are whatever it holds after the query.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingImportantWorkMonthPagination otMeetingImportantWorkMonthPagination) throws IOException {
        List<OtMeetingImportantWorkMonthEntity> list = otMeetingImportantWorkMonthService.getList(otMeetingImportantWorkMonthPagination);
        List<OtMeetingImportantWorkMonthListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingImportantWorkMonthListVO.class);
        for (OtMeetingImportantWorkMonthListVO entity : listVO) {
            // workType and businessType are overwritten in place with their dictionary names,
            // while workState keeps its code and its name goes into workStateName; the dictionary
            // keys must match the configured types exactly as spelled.
            entity.setSubmitUser(baseDataUtil.userSelectValues(entity.getSubmitUser()));
            entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
            entity.setWorkType(baseDataUtil.getDictName(entity.getWorkType(), "departmentMonthWorkType"));
            entity.setWorkStateName(baseDataUtil.getDictName(entity.getWorkState(), "workState"));
            entity.setBusinessType(baseDataUtil.getDictName(entity.getBusinessType(), "busnessWorkType"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingImportantWorkMonthPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 全部计划以及领导安排数量
     * @param otMeetingImportantWorkPagination
     * @return
     */
    @PostMapping("/getListByType")
    public ActionResult listByType(@RequestBody OtMeetingImportantWorkMonthPagination otMeetingImportantWorkPagination) throws IOException {
        // 分页大小小于0时不分页，按全部事项计数
        otMeetingImportantWorkPagination.setPageSize(-1);
        // One pagination object is reused for both queries, so each setWorkType must come right
        // before its getList; the second call's filter replaces the first, and the counts are just
        // the sizes of the two lists.
        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.MONTH_PLAN);
        List<OtMeetingImportantWorkMonthEntity> planNum = otMeetingImportantWorkMonthService.getList(otMeetingImportantWorkPagination);
        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.LEADER_MONTH_ARRANGEMENT);
        List<OtMeetingImportantWorkMonthEntity> leaderArrangementList = otMeetingImportantWorkMonthService.getList(otMeetingImportantWorkPagination);
        OtMeetingImportantWorkEveryTypeList workEveryTypeList = new OtMeetingImportantWorkEveryTypeList();
        // For example, 7 leader arrangements and 12 plans matching the other filters give
        // leaderArrangementNumber 7 and planNumber 12.
        workEveryTypeList.setLeaderArrangementNumber(leaderArrangementList.size());
        workEveryTypeList.setPlanNumber(planNum.size());
        return ActionResult.success(workEveryTypeList);
    }
    @ApiOperation("获取某个部门树状列表")
    @GetMapping("/DepartmentByCompany/Selector/{id}")
    public ActionResult<List<OtMeetingImportantWorkOrganizeNumber>> DepartmentByCompany(@PathVariable("id") String id){
        userProvider.get();
        OtMeetingStatisticsDepartmentPagination otMeetingStatisticsDepartmentPagination = new OtMeetingStatisticsDepartmentPagination();
        // Only the first 200 departments in ascending sortcode order are read, so any department
        // past the 200th gets no count at all.
        otMeetingStatisticsDepartmentPagination.setCurrentPage(1l);
        otMeetingStatisticsDepartmentPagination.setPageSize(200l);
        otMeetingStatisticsDepartmentPagination.setSort("asc");
        otMeetingStatisticsDepartmentPagination.setSidx("sortcode");
        List<OtMeetingStatisticsDepartmentEntity> allDepartmentList = otMeetingStatisticsDepartmentService.getList(otMeetingStatisticsDepartmentPagination);
        List<OrganizeModel> models = JsonUtil.getJsonToList(allDepartmentList, OrganizeModel.class);
        // The tree conversion must run before the filter below, which reads each model's
        // hasChildren flag; its return value is not used, so only its effect on the passed models
        // matters.
        TreeDotUtils.convertListToTreeDotFilter(models);
        // Keeps models whose hasChildren is false, so parent departments are dropped and only
        // leaves are counted.
        List<OrganizeModel> collect = models.stream().filter(i -> !i.getHasChildren()).collect(Collectors.toList());
        List<OtMeetingImportantWorkOrganizeNumber> organizeNumbers = JsonUtil.getJsonToList(collect, OtMeetingImportantWorkOrganizeNumber.class);
        List<String> workStateList = new ArrayList<>();
        //终止、草稿、完成
        workStateList.add("termination");
        // Plans in any state other than these three count as open.
        workStateList.add("draft");
        workStateList.add("checkAndAccept");
        for (OtMeetingImportantWorkOrganizeNumber number : organizeNumbers) {
            // One query runs per leaf department, so N leaves cost N round trips.
            QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment, number.getId())
                    .notIn(OtMeetingImportantWorkMonthEntity::getWorkState,workStateList);
            List<OtMeetingImportantWorkMonthEntity> list = otMeetingImportantWorkMonthService.list(queryWrapper);
            // isEmpty is true for both a null and an empty list, and either case gives a count of
            // 0.
            if (ObjectUtil.isEmpty(list)){
                number.setNumber(0);
            }else {
                number.setNumber(list.size());
            }
        }
        return ActionResult.success(organizeNumbers);
    }
    /**
     * 新建
     *
     * @param otMeetingImportantWorkMonthCrForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid OtMeetingImportantWorkMonthCrForm otMeetingImportantWorkMonthCrForm) throws DataException {
        // The id is generated on the server and set after the form is mapped, so any id the form
        // carries is replaced.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // The month arrives as a numeric timestamp string; Long.valueOf throws
        // NumberFormatException on null or non-numeric text, which aborts the request.
        Long month = Long.valueOf(otMeetingImportantWorkMonthCrForm.getMonth());
        Date dateMonth = DateUtil.daFormatDate(month);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Only year and month are kept; info later parses this same "yyyy-MM" text back into
        // monthDate.
        otMeetingImportantWorkMonthCrForm.setMonth(sdf.format(dateMonth));
        // The entity is built by a JSON round trip, so form fields reach the entity only where the
        // property names match.
        OtMeetingImportantWorkMonthEntity entity = JsonUtil.getJsonToBean(otMeetingImportantWorkMonthCrForm, OtMeetingImportantWorkMonthEntity.class);
        entity.setId(mainId);
        OtMeetingImportantWorkMonthEntity subentity = new OtMeetingImportantWorkMonthEntity();
        otMeetingImportantWorkMonthService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingImportantWorkMonthInfoVO> info(@PathVariable("id") String id) throws ParseException {
        // Returns raw codes without name decoding, for use as edit-form data.
        OtMeetingImportantWorkMonthEntity entity = otMeetingImportantWorkMonthService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingImportantWorkMonthInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkMonthInfoVO.class);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        // The stored month must be in "yyyy-MM" form, or parse throws ParseException, which
        // propagates to the caller.
        Date date = formatter.parse(vo.getMonth());
        // A "yyyy-MM" parse yields the first day of that month at midnight in the default time
        // zone.
        if (ObjectUtil.isNotEmpty(date)){
            vo.setMonthDate(date);
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingImportantWorkMonthInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike list, workType keeps its code here and its name goes into workTypeName; the same
        // applies to businessType.
        OtMeetingImportantWorkMonthEntity entity = otMeetingImportantWorkMonthService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingImportantWorkMonthInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkMonthInfoVO.class);
        vo.setSubmitUser(baseDataUtil.userSelectValues(vo.getSubmitUser()));
        vo.setResponsibleDepartment(baseDataUtil.comSelectValues(vo.getResponsibleDepartment()));
        vo.setWorkTypeName(baseDataUtil.getDictName(vo.getWorkType(), "departmentMonthWorkType"));
        vo.setWorkStateName(baseDataUtil.getDictName(entity.getWorkState(),"workState"));
        vo.setBusinessTypeName(baseDataUtil.getDictName(entity.getBusinessType(),"busnessWorkType"));
        // The child is looked up by this plan's id, the same lookup updateEnabledMark uses to see
        // whether a delayed copy already exists; the parent is looked up through parentId, which
        // that copy step sets.
        OtMeetingImportantWorkMonthEntity childOfThisPlan = otMeetingImportantWorkMonthService.getChildOfThisPlan(id);
        OtMeetingImportantWorkMonthInfoVO childOfThisPlanInfo = JsonUtil.getJsonToBean(childOfThisPlan, OtMeetingImportantWorkMonthInfoVO.class);
        OtMeetingImportantWorkMonthEntity parentOfThisPlan = otMeetingImportantWorkMonthService.getParentOfThisPlan(entity.getParentId());
        OtMeetingImportantWorkMonthInfoVO parentOfThisPlanInfo = JsonUtil.getJsonToBean(parentOfThisPlan, OtMeetingImportantWorkMonthInfoVO.class);
        // If there is no child or parent, the isNotEmpty checks skip the decoding and leave
        // childPlan or parentPlan unset on the response.
        if (ObjectUtil.isNotEmpty(childOfThisPlanInfo)){
            childOfThisPlanInfo.setSubmitUser(baseDataUtil.userSelectValues(childOfThisPlanInfo.getSubmitUser()));
            childOfThisPlanInfo.setResponsibleDepartment(baseDataUtil.comSelectValues(childOfThisPlanInfo.getResponsibleDepartment()));
            childOfThisPlanInfo.setWorkTypeName(baseDataUtil.getDictName(childOfThisPlanInfo.getWorkType(), "departmentMonthWorkType"));
            childOfThisPlanInfo.setWorkStateName(baseDataUtil.getDictName(childOfThisPlanInfo.getWorkState(),"workState"));
            childOfThisPlanInfo.setBusinessTypeName(baseDataUtil.getDictName(childOfThisPlanInfo.getBusinessType(),"busnessWorkType"));
            vo.setChildPlan(childOfThisPlanInfo);
        }
        if (ObjectUtil.isNotEmpty(parentOfThisPlanInfo)){
            parentOfThisPlanInfo.setSubmitUser(baseDataUtil.userSelectValues(parentOfThisPlanInfo.getSubmitUser()));
            parentOfThisPlanInfo.setResponsibleDepartment(baseDataUtil.comSelectValues(parentOfThisPlanInfo.getResponsibleDepartment()));
            parentOfThisPlanInfo.setWorkTypeName(baseDataUtil.getDictName(parentOfThisPlanInfo.getWorkType(), "departmentMonthWorkType"));
            parentOfThisPlanInfo.setWorkStateName(baseDataUtil.getDictName(parentOfThisPlanInfo.getWorkState(),"workState"));
            parentOfThisPlanInfo.setBusinessTypeName(baseDataUtil.getDictName(parentOfThisPlanInfo.getBusinessType(),"busnessWorkType"));
            vo.setParentPlan(parentOfThisPlanInfo);
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                                  主键
     * @param otMeetingImportantWorkMonthUpForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingImportantWorkMonthUpForm otMeetingImportantWorkMonthUpForm) throws DataException {
        userProvider.get();
        // The month is normalized exactly as in create, so the form must again send a numeric
        // timestamp.
        Long month = Long.valueOf(otMeetingImportantWorkMonthUpForm.getMonth());
        Date dateMonth = DateUtil.daFormatDate(month);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        otMeetingImportantWorkMonthUpForm.setMonth(sdf.format(dateMonth));
        // The stored record is loaded before it is overwritten, so the old and new values can be
        // compared.
        OtMeetingImportantWorkMonthEntity entity = otMeetingImportantWorkMonthService.getInfo(id);
        if (entity != null) {
            OtMeetingImportantWorkMonthEntity subentity = JsonUtil.getJsonToBean(otMeetingImportantWorkMonthUpForm, OtMeetingImportantWorkMonthEntity.class);
            //是否由草稿提交为正常状态
            Boolean flag = false;
            // flag is true only for a draft being submitted as normal.
            if (entity.getWorkState().equals(MeetingConstants.DRAFT)
                    && subentity.getWorkState().equals(MeetingConstants.NORMAL)) {
                flag = true;
            }
            // The comparison and reportTime refresh are skipped only when all three hold: the
            // stored nextMonthPlan is non-empty, the new state is normal, and the change is a
            // draft-to-normal submission. For example, editing a plan that is already normal
            // always runs the comparison.
            if (!ObjectUtil.isNotEmpty(entity.getNextMonthPlan()) || !otMeetingImportantWorkMonthUpForm.getWorkState().equals(MeetingConstants.NORMAL) || !flag) {
                //判断该项修改是否设及重点月计划部分,如果设及,则需要更新本次提报时间
                Map<String, String> compare = ObjectComparator.compare(entity, subentity);
                List<String> keyList = new ArrayList<>();
                compare.keySet().stream().forEach(key -> {
                    keyList.add(key);
                });
                // disjoint is false when at least one key of the comparison map appears in
                // DEPARTMENT_MONTH_PLAN, and only then is reportTime stamped with the current
                // time.
                boolean disjoint = Collections.disjoint(keyList, MeetingConstants.DEPARTMENT_MONTH_PLAN);
                if (!disjoint) {
                    subentity.setReportTime(new Date());
                }
            }
            // The record is updated from the entity built from the form, with reportTime added
            // when the check above set it.
            otMeetingImportantWorkMonthService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // A missing id is reported as failure here, while delete treats it as success.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record still returns success, so repeating a delete looks the same to the
        // caller.
        OtMeetingImportantWorkMonthEntity entity = otMeetingImportantWorkMonthService.getInfo(id);
        if (entity != null) {
            otMeetingImportantWorkMonthService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 更新状态，延期时生成下月计划
     *
     * @param id
     * @param otMeetingImportantWorkMonthUpForm
     * @return
     */
    @PutMapping("/updateEnabledMark/{id}")
    @Transactional
    public ActionResult updateEnabledMark(@PathVariable("id") String id, @RequestBody @Valid OtMeetingImportantWorkMonthUpForm otMeetingImportantWorkMonthUpForm) throws DataException {

        // The entity is built from the form, not read from the database, so the final update
        // writes the form's values to the record at the path id.
        OtMeetingImportantWorkMonthEntity oldEntity = JsonUtil.getJsonToBean(otMeetingImportantWorkMonthUpForm, OtMeetingImportantWorkMonthEntity.class);
        // Only the "delay" state creates a follow-up plan; every other state goes straight to the
        // update below.
        if (otMeetingImportantWorkMonthUpForm.getWorkState().equals("delay")) {
            //判断该id下是否有子计划
            OtMeetingImportantWorkMonthEntity childOfThisPlan = otMeetingImportantWorkMonthService.getChildOfThisPlan(id);
            if (ObjectUtil.isNotEmpty(childOfThisPlan)) {
                // This early return skips the update at the end, so the state change is not saved
                // when a child already exists.
                return ActionResult.success("repeated");
            } else {
                //复制现有所有属证
                OtMeetingImportantWorkMonthEntity newEntity = new OtMeetingImportantWorkMonthEntity();
                //将月份转换为精确的时间
                String month = otMeetingImportantWorkMonthUpForm.getMonth() + "-01 00:00:00";
                Date dateMonth = DateUtil.stringToDate(month);
                // copyProperties also copies the id, so a fresh id must be set right after or the
                // copy would reuse the original's key.
                BeanUtils.copyProperties(oldEntity, newEntity);
                newEntity.setId(RandomUtil.uuId());
                //对日期进行加减运算
                LocalDateTime localDateTime = dateMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().plusMonths(1l);
                Date newDate = Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(newDate);
                int dayOfYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1.
                int dayOfMonth = calendar.get(Calendar.MONTH) + 1;
                String strTime = "";
                // Months below 10 get a leading zero to match "yyyy-MM": month 3 gives "-03",
                // while month 11 gives "-11".
                if (dayOfMonth < 10) {
                    strTime = dayOfYear + "-0" + dayOfMonth;
                } else {
                    strTime = dayOfYear + "-" + dayOfMonth;
                }
                newEntity.setMonth(strTime);
                newEntity.setWorkState(MeetingConstants.NORMAL);
                // The copy starts as normal and points back through parentId to the form's id,
                // which lets detailInfo find it as the parent plan.
                newEntity.setParentId(oldEntity.getId());
                otMeetingImportantWorkMonthService.save(newEntity);
            }
        }

        // This runs for every state except the "repeated" case, so a delayed plan is saved after
        // its copy is created.
        otMeetingImportantWorkMonthService.update(id, oldEntity);
        return ActionResult.success("更新成功");
    }


    @GetMapping("/statisticsNotSubmittedDepartmentMonth")
    public ActionResult statisticsNotSubmittedDepartmentMonth() throws Exception {
        // Runs the service's reminder for missing monthly plans on demand and returns "success"
        // once it finishes; exceptions propagate.
        otMeetingImportantWorkMonthService.scheduledRemindeSubmitPlan();
        return ActionResult.success("success");
    }

    @GetMapping("/statisticsWorkProgressMonth")
    public ActionResult statisticsWorkProgressMonth() throws Exception {
        // Runs the per-department plan statistics on demand.
        otMeetingImportantWorkMonthService.statisticEveryDepartmentPlan();
        return ActionResult.success("success");
    }

    @GetMapping("/reminderAll")
    public ActionResult reminderAll() throws Exception {
        // Runs the reminder for all plans on demand.
        otMeetingImportantWorkMonthService.scheduledRemindeSubmitPlanAll();
        return ActionResult.success("success");
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingImportantWorkMonthPaginationExportModel otMeetingImportantWorkMonthPaginationExportModel) throws IOException {
        // selectKey holds the comma-separated VO field names to export, and at least one is
        // required.
        if (StringUtils.isEmpty(otMeetingImportantWorkMonthPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        OtMeetingImportantWorkMonthPagination otMeetingImportantWorkMonthPagination = JsonUtil.getJsonToBean(otMeetingImportantWorkMonthPaginationExportModel, OtMeetingImportantWorkMonthPagination.class);
        // Uses getTypeList with the model's dataType instead of getList, so the rows can differ
        // from what list returns for the same filters.
        List<OtMeetingImportantWorkMonthEntity> list = otMeetingImportantWorkMonthService.getTypeList(otMeetingImportantWorkMonthPagination, otMeetingImportantWorkMonthPaginationExportModel.getDataType());
        List<OtMeetingImportantWorkMonthListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingImportantWorkMonthListVO.class);
        // The decoding matches list, so the exported workType and businessType cells hold names,
        // not codes.
        for (OtMeetingImportantWorkMonthListVO entity : listVO) {
            entity.setSubmitUser(baseDataUtil.userSelectValues(entity.getSubmitUser()));
            entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
            entity.setWorkType(baseDataUtil.getDictName(entity.getWorkType(), "departmentMonthWorkType"));
            entity.setWorkStateName(baseDataUtil.getDictName(entity.getWorkState(), "workState"));
            entity.setBusinessType(baseDataUtil.getDictName(entity.getBusinessType(), "busnessWorkType"));
        }
        // Serializing with a date pattern and reading the result back as maps turns dates into
        // "yyyy-MM-dd HH:mm:ss" strings, keyed by the VO property names that the column keys refer
        // to.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Splitting on commas gives the column order; for example "workItem,month" yields two
        // columns in that order.
        String[] keys = !StringUtils.isEmpty(otMeetingImportantWorkMonthPaginationExportModel.getSelectKey()) ? otMeetingImportantWorkMonthPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means creatModelExcel caught an error and returned without setting it.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the column list in the order of keys, writes the workbook to the temporary directory,
     * uploads it and returns a name and URL. Keys not in the switch are ignored, and a key listed
     * twice becomes two columns.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "workItem":
                        entitys.add(new ExcelExportEntity("工作事项", "workItem"));
                        break;
                    case "month":
                        entitys.add(new ExcelExportEntity("月份", "month"));
                        break;
                    case "workType":
                        entitys.add(new ExcelExportEntity("工作类别", "workType"));
                        break;
                    case "workStateName":
                        entitys.add(new ExcelExportEntity("状态", "workStateName"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "responsibleDepartment":
                        entitys.add(new ExcelExportEntity("责任部门", "responsibleDepartment"));
                        break;
                    case "businessType":
                        entitys.add(new ExcelExportEntity("事项类别", "businessType"));
                        break;
                    case "workProgress":
                        entitys.add(new ExcelExportEntity("本月计划", "workProgress"));
                        break;
                    case "nextMonthPlan":
                        entitys.add(new ExcelExportEntity("本月计划完成情况", "nextMonthPlan"));
                        break;
                    case "submitUser":
                        entitys.add(new ExcelExportEntity("提交人", "submitUser"));
                        break;
                    case "submitTime":
                        entitys.add(new ExcelExportEntity("提交时间", "submitTime"));
                        break;
                }
            }
        }
        // The title is null, and the sheet name matches the fallback sheet below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This blank workbook with one sheet is what gets written when no key matched, so an
            // empty file is still produced.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0) {
                    // When columns exist, the generated workbook replaces the blank one.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The date stamp plus a random id keeps concurrent exports from overwriting each
                // other's files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The file is uploaded under the "temporary" folder, and the download URL
                    // comes from a token of the form userId#name#Temporary.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Whichever workbook ended up in the variable is closed, even when writing fails.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the returned result then has no URL, which
            // Export reports as failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
