/*
 * REST endpoints for important work items: paged listing with display names resolved, per-type
 * counts, create, read, update, delete, on-demand triggers for service-side statistics and
 * reminders, and Excel export. Create writes the work rows and matching plan-ledger rows
 * (OtMeetingGroupEntity) in one transaction; when splitFlag is set it writes a parent row plus one
 * child row per responsible department. Read, list and export all pass stored entities through
 * JSON bean conversion into VOs, then replace codes and ids with dictionary names, department
 * names, user names and meeting titles. Responsible departments are kept as a plain
 * comma-separated string, and info turns that string back into a JSON array string for leader
 * arrangements.
 */
package com.zenrelix.meeting.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkCrForm;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkEveryTypeList;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkInfoVO;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkListVO;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkOrganizeNumber;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkPagination;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkPaginationExportModel;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkUpForm;
import com.zenrelix.meeting.model.otmeetingstatisticsdepartment.OtMeetingStatisticsDepartmentPagination;
import com.zenrelix.meeting.service.OtMeetingGroupService;
import com.zenrelix.meeting.service.OtMeetingImportantWorkMonthService;
import com.zenrelix.meeting.service.OtMeetingImportantWorkService;
import com.zenrelix.meeting.service.OtMeetingRoomReservationService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.permission.model.organize.OrganizeModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * Holds no state of its own beyond the injected services, so every request works only on its own
 * arguments and on what the services return.
 */
@Slf4j
@RestController
@Api(tags = "重要工作项", value = "visit")
@RequestMapping("/api/visit/OtMeetingImportantWork")
public class OtMeetingImportantWorkController  {
    /**
     * Turns stored codes and ids into display text through getDictName, comSelectValues and
     * userSelectValue in the list, detail and export paths.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingImportantWorkService otMeetingImportantWorkService;
    @Autowired
    private OtMeetingImportantWorkMonthService otMeetingImportantWorkMonthService;

    @Autowired
    private UserService userService;
    /**
     * Used only to look up a reservation by meetingId and read its meeting title for display.
     */
    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;
    /**
     * Supplies the temporary file directory and the file type used when writing and uploading
     * export files.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Persists the plan-ledger rows that create adds next to each work item.
     */
    @Autowired
    private OtMeetingGroupService otMeetingGroupService;

    /**
     * Runs the query, maps entities to list VOs, and replaces stored codes with readable names row
     * by row before wrapping the page in a PageListVO.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingImportantWorkPagination otMeetingImportantWorkPagination) throws IOException {
        // The requested workType is copied into the thisWeek filter field, so whatever getList
        // does with thisWeek is driven by the work type the client sent.
        otMeetingImportantWorkPagination.setThisWeek(otMeetingImportantWorkPagination.getWorkType());
        List<OtMeetingImportantWorkEntity> list = otMeetingImportantWorkService.getList(otMeetingImportantWorkPagination);
        // Conversion goes through JSON, so only properties whose names match between entity and VO
        // are carried over.
        List<OtMeetingImportantWorkListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingImportantWorkListVO.class);
        for(OtMeetingImportantWorkListVO entity : listVO) {
            entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
            // Each dictionary lookup is keyed by a type code; business type uses "busnessWorkType"
            // and work type uses "departmentWorkType", spelled exactly as the codes are passed.
            entity.setBusinessType(baseDataUtil.getDictName(entity.getBusinessType(),"busnessWorkType"));
            // workType is overwritten in place with its dictionary name, so the returned VO
            // carries the name and no longer the code.
            entity.setWorkType(baseDataUtil.getDictName(entity.getWorkType(),"departmentWorkType"));
            entity.setWorkStateName(baseDataUtil.getDictName(entity.getWorkState(), "workState"));
            entity.setCooperateDepartment(baseDataUtil.comSelectValues(entity.getCooperateDepartment()));
            entity.setSubmitUser(baseDataUtil.userSelectValue(entity.getSubmitUser()));
            // Rows without a meeting are skipped, which saves a reservation lookup; a row that has
            // an id but no matching reservation gets a null meeting name through the Optional
            // chain.
            if (!ObjectUtil.isEmpty(entity.getMeetingId())){
                entity.setMeetingName(Optional.ofNullable(otMeetingRoomReservationService.getInfo(entity.getMeetingId())).map(o -> o.getMeetingTitle()).orElse(null));
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the same pagination object after getList has run with it, so the page info
        // returned reflects that object's state after the query.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingImportantWorkPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Reuses one pagination object for three unpaged queries, changing only workType between them,
     * and returns the three row counts.
     */
    @PostMapping("/getListByType")
    public ActionResult listByType(@RequestBody OtMeetingImportantWorkPagination otMeetingImportantWorkPagination) throws IOException {
        // 分页大小小于0时不分页，按全部事项计数
        otMeetingImportantWorkPagination.setPageSize(-1);

        // Each setWorkType overwrites the previous filter; every other filter the client sent
        // stays the same for all three queries.
        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.DEPARTMENT_PLAN);
        List<OtMeetingImportantWorkEntity> planNum = otMeetingImportantWorkService.getList(otMeetingImportantWorkPagination);

        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.LEADER_ARRANGEMENT);
        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.LEADER_ARRANGEMENT);
        List<OtMeetingImportantWorkEntity> leaderArrangementList = otMeetingImportantWorkService.getList(otMeetingImportantWorkPagination);

        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.RAISE_ISSUES);
        otMeetingImportantWorkPagination.setWorkType(MeetingConstants.RAISE_ISSUES);
        List<OtMeetingImportantWorkEntity> raiseIssues = otMeetingImportantWorkService.getList(otMeetingImportantWorkPagination);

        OtMeetingImportantWorkEveryTypeList workEveryTypeList = new OtMeetingImportantWorkEveryTypeList();
        // Counts are list sizes, so each equals the number of rows the service returned for that
        // type with paging turned off.
        workEveryTypeList.setRaiseIssuesNumber(raiseIssues.size());
        workEveryTypeList.setLeaderArrangementNumber(leaderArrangementList.size());
        workEveryTypeList.setPlanNumber(planNum.size());

        return ActionResult.success(workEveryTypeList);
    }

    /**
     * Transactional so that the work rows and the ledger rows are committed together or rolled
     * back together if a save throws.
     */
    @RepeatSubmit
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody  @Valid OtMeetingImportantWorkCrForm otMeetingImportantWorkCrForm) throws Exception {
        // The generated id is used as the main row's id, and also as parentId for children and
        // dubanId for ledger rows, so all of them point back to the same item.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //添加主表
        OtMeetingImportantWorkEntity entity = JsonUtil.getJsonToBean(otMeetingImportantWorkCrForm, OtMeetingImportantWorkEntity.class);
        entity.setId(mainId);
        // Both branches stamp weeks with DateUtil.getSeqWeek(), so every new item gets the current
        // sequence week whatever its work type.
        if (!entity.getWorkType().equals(MeetingConstants.LEADER_ARRANGEMENT)) {
            String seqWeek = DateUtil.getSeqWeek();
            entity.setWeeks(seqWeek);
        } else {
            String seqWeek = DateUtil.getSeqWeek();
            entity.setWeeks(seqWeek);
        }
        // Strips JSON array syntax from the department field, for example ["d1","d2"] becomes
        // d1,d2; every quote and bracket is removed, so values that contain those characters lose
        // them too.
        String departmentStr = otMeetingImportantWorkCrForm.getResponsibleDepartment().replaceAll("\"", "").replace("[", "").replace("]", "");
        entity.setResponsibleDepartment(departmentStr);
        List<OtMeetingImportantWorkEntity> entities = new ArrayList<>();
        List<OtMeetingGroupEntity>otMeetingGroupEntityList = new ArrayList<>();
        // getSplitFlag() is unboxed here, so the form must carry a non-null value.
        if (otMeetingImportantWorkCrForm.getSplitFlag()){
            //按责任部门拆分为子项
            List<String >departmentList = Arrays.asList(departmentStr.split(","));
            // objectType is set to "parent" before the copies are made, so each child first
            // inherits "parent" and then has it overwritten on the next lines.
            entity.setObjectType("parent");
            entities.add(entity);
            for (String s : departmentList) {
                OtMeetingImportantWorkEntity newEntity = new OtMeetingImportantWorkEntity();
                // Spring's copyProperties copies all matching properties, including weeks and the
                // stripped department string; id, objectType, responsibleDepartment and parentId
                // are then replaced for each child.
                BeanUtils.copyProperties(entity,newEntity);
                newEntity.setId(RandomUtil.uuId());
                newEntity.setObjectType("chilren");
                newEntity.setResponsibleDepartment(s);
                newEntity.setParentId(mainId);
                entities.add(newEntity);

                //添加计划台账表
                OtMeetingGroupEntity otMeetingGroupEntity = new OtMeetingGroupEntity();
                otMeetingGroupEntity.setId(RandomUtil.uuId());
                otMeetingGroupEntity.setWorkItem(otMeetingImportantWorkCrForm.getWorkItem());
                otMeetingGroupEntity.setPlanContent(otMeetingImportantWorkCrForm.getWorkProgress());
                otMeetingGroupEntity.setResponsibleDepartment(s);
                otMeetingGroupEntity.setWorkType("leaderArrangement");
                // planMonth is the server's current time at creation, not a value taken from the
                // form.
                otMeetingGroupEntity.setPlanMonth(new Date());
                otMeetingGroupEntity.setIsImportant("1");
                otMeetingGroupEntity.setDubanId(mainId);
                otMeetingGroupEntity.setEnabledMark("normal");
                otMeetingGroupEntity.setDeleteMark("0");
                otMeetingGroupEntityList.add(otMeetingGroupEntity);

            }
            // The work rows are saved before the ledger rows, and the transaction covers both
            // batches.
            otMeetingImportantWorkService.saveBatch(entities);
            otMeetingGroupService.saveBatch(otMeetingGroupEntityList);
        }else {
            // Without splitting, one work row keeps the full comma-separated department string,
            // and one ledger row copies that same string.
            otMeetingImportantWorkService.save(entity);

            //添加计划台账表
            OtMeetingGroupEntity otMeetingGroupEntity = new OtMeetingGroupEntity();
            otMeetingGroupEntity.setId(RandomUtil.uuId());
            otMeetingGroupEntity.setWorkItem(otMeetingImportantWorkCrForm.getWorkItem());
            otMeetingGroupEntity.setPlanContent(otMeetingImportantWorkCrForm.getWorkProgress());
            otMeetingGroupEntity.setResponsibleDepartment(entity.getResponsibleDepartment());
            otMeetingGroupEntity.setWorkType("leaderArrangement");
            otMeetingGroupEntity.setPlanMonth(new Date());
            otMeetingGroupEntity.setIsImportant("1");
            // dubanId equals mainId here too, since entity.getId() was set to mainId above.
            otMeetingGroupEntity.setDubanId(entity.getId());
            otMeetingGroupEntity.setEnabledMark("normal");
            otMeetingGroupEntity.setDeleteMark("0");
            // This branch also sets writeDate to now and isMonthReport to 0 on the ledger row.
            otMeetingGroupEntity.setWriteDate(new Date());
            otMeetingGroupEntity.setIsMonthReport(0);
            otMeetingGroupService.save(otMeetingGroupEntity);
        }

        return ActionResult.success("创建成功");
    }

    /**
     * Returns the raw entity for editing; only the responsible department field is reshaped, and
     * only for leader arrangements.
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingImportantWorkInfoVO> info(@PathVariable("id") String id) throws JsonProcessingException {
        OtMeetingImportantWorkEntity entity = otMeetingImportantWorkService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // Reverses the stripping done in create so the client receives a JSON array string, for
        // example d1,d2 becomes ["d1","d2"] and d1 becomes ["d1"].
        if (entity.getWorkType().equals(MeetingConstants.LEADER_ARRANGEMENT)){
            if (entity.getResponsibleDepartment().contains(",")){
                List<String> list = Arrays.asList(entity.getResponsibleDepartment().split(","));
                // Jackson's writeValueAsString escapes each element; the single-value branch below
                // concatenates quotes by hand with no escaping.
                ObjectMapper objectMapper = new ObjectMapper();
                String listStr = objectMapper.writeValueAsString(list);
                entity.setResponsibleDepartment(listStr);
            }else {
                entity.setResponsibleDepartment("[\""+entity.getResponsibleDepartment()+"\"]");
            }

        }
        OtMeetingImportantWorkInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Read-only view with display names resolved, unlike info, which returns codes for editing.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingImportantWorkInfoVO> detailInfo(@PathVariable("id") String id) {
        OtMeetingImportantWorkEntity entity = otMeetingImportantWorkService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingImportantWorkInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingImportantWorkInfoVO.class);
        vo.setResponsibleDepartment(baseDataUtil.comSelectValues(vo.getResponsibleDepartment()));
        vo.setBusinessType(baseDataUtil.getDictName(vo.getBusinessType(),"busnessWorkType"));
        // Unlike list, the work type code stays in workType and the name goes into workTypeName.
        vo.setWorkTypeName(baseDataUtil.getDictName(vo.getWorkType(),"departmentWorkType"));
        vo.setWorkStateName(baseDataUtil.getDictName(vo.getWorkState(), "workState"));
        vo.setCooperateDepartment(baseDataUtil.comSelectValues(vo.getCooperateDepartment()));
        if (!ObjectUtil.isEmpty(vo.getMeetingId())){
            // meetingId itself is overwritten with the meeting title, or with null when no
            // reservation matches, so this VO no longer holds the reservation id.
            vo.setMeetingId(Optional.ofNullable(otMeetingRoomReservationService.getInfo(vo.getMeetingId())).map(o -> o.getMeetingTitle()).orElse(null));
        }
        return ActionResult.success(vo);
    }


    /**
     * Compares the stored row with the incoming form to find changed fields, stamps reportingTime
     * when progress or state changed, and appends a delay record when a delayed item gets a new
     * end time.
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingImportantWorkUpForm otMeetingImportantWorkUpForm) throws DataException {
        userProvider.get();
        OtMeetingImportantWorkEntity entity = otMeetingImportantWorkService.getInfo(id);
        if (entity != null) {
            // The stored department is copied onto the incoming entity, so the comparison never
            // reports it as changed and the update writes back the stored value.
            OtMeetingImportantWorkEntity subentity = JsonUtil.getJsonToBean(otMeetingImportantWorkUpForm, OtMeetingImportantWorkEntity.class);
            subentity.setResponsibleDepartment(entity.getResponsibleDepartment());
            // The keys of the returned map are read as the names of fields that differ between the
            // stored row and the form.
            Map<String, String> compare = ObjectComparator.compare(entity, subentity);
            Boolean endTimeFlag = false;
            Boolean workProgressFlag = false;
            Boolean workStateFlag = false;
            for (Map.Entry<String, String> entry : compare.entrySet()){
                System.out.println(entry.getKey()+"："+entry.getValue());
                if(entry.getKey().equals("endTime")){
                    endTimeFlag=true;
                }
                if (entry.getKey().equals("workProgress")){
                    workProgressFlag=true;
                }

                if (entry.getKey().equals("workState")){
                    workStateFlag=true;
                }
            }
            // reportingTime changes only when workProgress or workState differ; a change to other
            // fields alone leaves the previous reporting time in place.
            if(workProgressFlag || workStateFlag){
                subentity.setReportingTime(new Date());
            }
            // Applies only to items that are not leader arrangements, whose stored state is
            // "delay", and whose endTime changed; the stored workState must be non-null for the
            // equals call.
            if (!entity.getWorkType().equals(MeetingConstants.LEADER_ARRANGEMENT) && entity.getWorkState().equals("delay") && endTimeFlag){

                // Earlier delay notes are kept: the new entry is appended to the stored
                // description, with null treated as empty.
                String str = entity.getDelayDescription()==null?"":entity.getDelayDescription();
                String delayReason = otMeetingImportantWorkUpForm.getDelayReason()==null?"":otMeetingImportantWorkUpForm.getDelayReason();
                // Each entry records the new end time formatted by DateUtil.daFormat and the
                // reason from the form, with an empty reason when none was given.
                subentity.setDelayDescription(str + "<p> 延迟时间："+DateUtil.daFormat(subentity.getEndTime()) +"<p/>"+
                        "<p> 延迟原因："+delayReason+"<p/>");
                // Setting a new end time on a delayed item moves it back to "normal", whatever
                // state the form sent.
                subentity.setWorkState("normal");
            }
            // Only rows with an objectType (the parent and child rows made by a split create) have
            // their associated rows updated, and that happens before the row itself is written.
            if (ObjectUtil.isNotEmpty(entity.getObjectType())){
                otMeetingImportantWorkService.updateAssociationData(subentity);
            }
            otMeetingImportantWorkService.update(id, subentity);

            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * Returns the first page, up to 200 rows, of department statistics records, converted into the
     * organize-number response type.
     */
    @ApiOperation("获取某个部门树状列表")
    @GetMapping("/DepartmentByCompany/Selector/{id}")
    public ActionResult<List<OtMeetingImportantWorkOrganizeNumber>> DepartmentByCompany(@PathVariable("id") String id){

        userProvider.get();


        OtMeetingStatisticsDepartmentPagination otMeetingStatisticsDepartmentPagination = new OtMeetingStatisticsDepartmentPagination();
        otMeetingStatisticsDepartmentPagination.setCurrentPage(1L);
        otMeetingStatisticsDepartmentPagination.setPageSize(200L);
        List<OtMeetingStatisticsDepartmentEntity> allDepartmentList = otMeetingStatisticsDepartmentService.getList(otMeetingStatisticsDepartmentPagination);

        // Converts twice through JSON, first into OrganizeModel and then into the response type,
        // so only properties whose names match at both steps reach the client.
        List<OrganizeModel> models = JsonUtil.getJsonToList(allDepartmentList, OrganizeModel.class);
        List<OtMeetingImportantWorkOrganizeNumber> organizeNumbers = JsonUtil.getJsonToList(models, OtMeetingImportantWorkOrganizeNumber.class);
        return ActionResult.success(organizeNumbers);
    }


    /**
     * Transactional so that the removal of child rows and the deletion of the parent commit
     * together.
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        OtMeetingImportantWorkEntity entity = otMeetingImportantWorkService.getInfo(id);
        if (entity != null) {
            // Children are removed only for leader-arrangement parents; other rows, children
            // included, are deleted on their own.
            if (entity.getWorkType().equals(MeetingConstants.LEADER_ARRANGEMENT) && "parent".equals(entity.getObjectType()) ){
                List<OtMeetingImportantWorkEntity> childrenListByParentid = otMeetingImportantWorkService.getChildrenListByParentid(entity.getId());
                otMeetingImportantWorkService.removeBatchByIds(childrenListByParentid);

            }
            otMeetingImportantWorkService.delete(entity);
        }
        // Success is returned even when no row exists for the id.
        return ActionResult.success("删除成功");
    }

    /**
     * Runs the same statisticEveryDepartmentPlan job as statisticsWorkProgress, on demand.
     */
    @GetMapping("/test/{id}")
    public ActionResult test(@PathVariable("id") String id) throws Exception {

        otMeetingImportantWorkService.statisticEveryDepartmentPlan();

        return ActionResult.success("success");
    }

    /**
     * Runs the reminder job scheduledRemindeSubmitPlanAll on demand instead of waiting for its
     * schedule.
     */
    @GetMapping("/reminderAll")
    public ActionResult reminderAll() throws Exception {

        otMeetingImportantWorkService.scheduledRemindeSubmitPlanAll();
        return ActionResult.success("success");
    }



    /**
     * Runs scheduledRemindeSubmitPlan on demand; what it counts or sends is decided by the
     * service.
     */
    @GetMapping("/statisticsNotSubmittedDepartment")
    public ActionResult statisticsNotSubmittedDepartment() throws Exception {

        otMeetingImportantWorkService.scheduledRemindeSubmitPlan();
        return ActionResult.success("success");
    }

    @GetMapping("/statisticsWorkProgress")
    public ActionResult statisticsWorkProgress() throws Exception {

        otMeetingImportantWorkService.statisticEveryDepartmentPlan();
        return ActionResult.success("success");
    }


    /**
     * Requires at least one selected column, queries by the export model's dataType, resolves
     * display values as list does, then builds the workbook and uploads it.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingImportantWorkPaginationExportModel otMeetingImportantWorkPaginationExportModel) throws IOException {
        if (StringUtils.isEmpty(otMeetingImportantWorkPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        //查询数据
        OtMeetingImportantWorkPagination otMeetingImportantWorkPagination = JsonUtil.getJsonToBean(otMeetingImportantWorkPaginationExportModel, OtMeetingImportantWorkPagination.class);
        List<OtMeetingImportantWorkEntity> list = otMeetingImportantWorkService.getTypeList(otMeetingImportantWorkPagination, otMeetingImportantWorkPaginationExportModel.getDataType());
        List<OtMeetingImportantWorkListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingImportantWorkListVO.class);
        for(OtMeetingImportantWorkListVO entity : listVO) {
            entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
            entity.setBusinessType(baseDataUtil.getDictName(entity.getBusinessType(),"busnessWorkType"));
            entity.setWorkType(baseDataUtil.getDictName(entity.getWorkType(),"departmentWorkType"));
            entity.setWorkStateName(baseDataUtil.getDictName(entity.getWorkState(), "workState"));
            entity.setCooperateDepartment(baseDataUtil.comSelectValues(entity.getCooperateDepartment()));
            entity.setSubmitUser(baseDataUtil.userSelectValue(entity.getSubmitUser()));
            // A stored "0" means cooperation is needed and becomes 是; any other value, empty
            // included, becomes 否.
            entity.setNeedCooperate(StringUtils.isNotEmpty(entity.getNeedCooperate()) && entity.getNeedCooperate().equals("0") ? "是" : "否");
            if (!ObjectUtil.isEmpty(entity.getMeetingId())) {
                entity.setMeetingName(Optional.ofNullable(otMeetingRoomReservationService.getInfo(entity.getMeetingId())).map(o -> o.getMeetingTitle()).orElse(null));
            }
        }


        // Dates are formatted as yyyy-MM-dd HH:mm:ss strings before conversion to maps, so date
        // cells are written as text in that format.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        //设置导出字段
        String[] keys = !StringUtils.isEmpty(otMeetingImportantWorkPaginationExportModel.getSelectKey()) ? otMeetingImportantWorkPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel sets the name only after the file has been written and uploaded, so a
        // null name means some step failed and the error was logged there.
        if (vo.getName() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * Maps each selected key to a column header, exports the rows with easypoi into an XLSX file
     * in the temporary directory, uploads it, and returns its name and download URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //创建表格
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Keys that match no case are ignored, so an input made only of unknown keys produces no
        // columns.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "responsibleDepartment":
                        entitys.add(new ExcelExportEntity("责任部门", "responsibleDepartment"));
                        break;
                    case "workItem":
                        entitys.add(new ExcelExportEntity("工作事项", "workItem"));
                        break;
                    case "businessType":
                        entitys.add(new ExcelExportEntity("事项类别", "businessType"));
                        break;
                    case "workType":
                        entitys.add(new ExcelExportEntity("工作类别", "workType"));
                        break;
                    case "startTime":
                        entitys.add(new ExcelExportEntity("开始时间", "startTime"));
                        break;
                    case "endTime":
                        entitys.add(new ExcelExportEntity("结束时间", "endTime"));
                        break;
                    case "overallProgress":
                        entitys.add(new ExcelExportEntity("总体进度", "overallProgress"));
                        break;
                    case "workStateName":
                        entitys.add(new ExcelExportEntity("状态", "workStateName"));
                        break;
                    case "needCooperate":
                        entitys.add(new ExcelExportEntity("是否需要配合", "needCooperate"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注事项", "description"));
                        break;
                    case "reportingTime":
                        entitys.add(new ExcelExportEntity("汇报时间", "reportingTime"));
                        break;
                    case "workProgress":
                        entitys.add(new ExcelExportEntity("本周进度", "workProgress"));
                        break;
                    case "cooperateDepartment":
                        entitys.add(new ExcelExportEntity("配合部门", "cooperateDepartment"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The title is null and the sheet name is 表单信息; XSSF makes easypoi produce an .xlsx
        // workbook, which matches the file extension used below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);

        try {
            // This empty workbook with one 表单信息 sheet is what gets written when no columns were
            // selected; otherwise it is replaced by the exported one.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The date in yyyyMMdd plus a random UUID keeps names unique, for example 表单信息
                // followed by the date, an underscore, the UUID and .xlsx.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is written locally first; the upload below reads it from that same
                // path.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    //上传文件资源服务器
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download reference packs user id, file name and the Temporary folder
                    // into one string separated by #, which UploaderUtil turns into the URL.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook is current, the exported one when export ran or the
                // empty one otherwise.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    

}
