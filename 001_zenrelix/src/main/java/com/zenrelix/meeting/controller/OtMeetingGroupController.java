/*
 * Exposes the REST endpoints under /api/meeting/OtMeetingGroup for group meeting work plans. They
 * cover listing (tree and log views), monthly and count statistics, create, update, delete, report
 * cancellation, Excel export and report-date lookup. Each handler takes the request body or path
 * variables, hands the query or change to OtMeetingGroupService, OtMeetingGroupLogService or
 * OtMeetingStatisticsDepartmentService, and wraps the result in ActionResult. The list handlers
 * fill a PageListVO with rows and add a PaginationVO copied from the request pagination object
 * after the service call. Several handlers turn each row's responsibleDepartment id into a display
 * name, using BaseDataUtil or a match against the full department statistics list.
 */
package com.zenrelix.meeting.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupCrForm;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupInfoVO;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupListVO;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPagination;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPaginationExportModel;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupUpForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;
import com.zenrelix.meeting.model.otmeetingstatisticsdepartment.OtMeetingStatisticsDepartmentPagination;
import com.zenrelix.meeting.service.OtMeetingGroupLogService;
import com.zenrelix.meeting.service.OtMeetingGroupService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.BussinessMeetingEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 新版 集团例会管理
 *
 */
@RestController
@Api(tags = "新版 集团例会管理", value = "meeting")
@RequestMapping("/api/meeting/OtMeetingGroup")
public class OtMeetingGroupController {
    /**
     * Only TemplateDownload writes to this logger, when building the download URL fails.
     */
    private static final Logger log = LoggerFactory.getLogger(OtMeetingGroupController.class);

    /**
     * Turns stored select values and dictionary codes into display names for the tree view and the
     * detail view.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingGroupService otMeetingGroupService;

    @Autowired
    private OtMeetingGroupLogService otMeetingGroupLogService;

    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;

    /**
     * Rows arrive from the service already built as parent-child VOs. The pagination is converted
     * from the request object after that call, so any total or page fields the service wrote into
     * it go back to the client.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {

        List<OtMeetingGroupListVO> listVO = otMeetingGroupService.getParentChildList(otMeetingGroupPagination);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @PostMapping("/getMonthMeetingList")
    public ActionResult getMonthMeetingList(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {
        // The map is returned unchanged; its keys and grouping are decided entirely by
        // getMonthMeetingList in the service.
        HashMap<String, Object> monthMeetingList = otMeetingGroupService.getMonthMeetingList(otMeetingGroupPagination);
        return ActionResult.success(monthMeetingList);
    }

    @PostMapping("/getTreeList")
    public ActionResult getTreeList(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {
        // Flat entities are copied into list VOs through a JSON round trip, so only fields with
        // matching names survive.
        List<OtMeetingGroupEntity> list = otMeetingGroupService.getList(otMeetingGroupPagination);
        List<OtMeetingGroupListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupListVO.class);
        for (OtMeetingGroupListVO otMeetingGroupListVO : listVO) {
            // Only the department name is filled in, from comSelectValues on the stored value; the
            // responsibleDepartment field itself keeps the raw value.
            otMeetingGroupListVO.setResponsibleDepartmentName(baseDataUtil.comSelectValues(otMeetingGroupListVO.getResponsibleDepartment()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/getLogList")
    public ActionResult getLogList(@RequestBody OtMeetingGroupLogPagination otMeetingGroupPagination) throws IOException {

        List<OtMeetingGroupLogEntity> logList = otMeetingGroupService.getLogList(otMeetingGroupPagination);
        // Log entities are mapped onto the same OtMeetingGroupListVO used by the plan lists, so
        // the log rows render with the plan list's shape.
        List<OtMeetingGroupListVO> otMeetingGroupListVOS = JsonUtil.getJsonToList(logList, OtMeetingGroupListVO.class);

        // The whole department table is loaded once and every row searches it linearly, which
        // costs rows times departments comparisons instead of one query per row.
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();
        for (OtMeetingGroupListVO otMeetingGroupListVO : otMeetingGroupListVOS) {
            List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream().filter(i -> StringUtils.equals(i.getId(), otMeetingGroupListVO.getResponsibleDepartment())).collect(Collectors.toList());
            // If no department id matches, the raw id is shown as the name: a
            // responsibleDepartment of d9 missing from the table yields name d9. If several match,
            // the first in list order wins.
            if (ObjectUtil.isNotEmpty(entities)) {
                otMeetingGroupListVO.setResponsibleDepartmentName(entities.get(0).getFullName());
            } else {
                otMeetingGroupListVO.setResponsibleDepartmentName(otMeetingGroupListVO.getResponsibleDepartment());
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(otMeetingGroupListVOS);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @PostMapping("/countWorkAmoumt")
    public ActionResult countWorkAmoumt(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {
        // The counts are computed entirely in the service, and its map goes back as the response
        // body.
        HashMap<String, Object> hashMap = otMeetingGroupService.countWorkAmoumt(otMeetingGroupPagination);

        return ActionResult.success(hashMap);
    }

    @PostMapping()
    public ActionResult create(@RequestBody @Valid OtMeetingGroupCrForm otMeetingGroupCrForm) throws DataException {
        // @Valid rejects the form before the service runs if its constraints fail, and a
        // DataException from the service propagates out of this method.
        otMeetingGroupService.create(otMeetingGroupCrForm);
        return ActionResult.success("创建成功");
    }

    @RequestMapping("batchCreate")
    @PostMapping()
    public ActionResult batchCreate(@RequestBody @Valid HashMap map) throws DataException {
        // The body is taken as an untyped map and passed unchanged to the service, so its expected
        // keys are defined only by batchCreate in the service.
        otMeetingGroupService.batchCreate(map);
        return ActionResult.success("提交成功");
    }

    @PostMapping("/cancelReport")
    public ActionResult<OtMeetingGroupInfoVO> cancelReport(@RequestBody HashMap<String, String> map){

        // A null or empty body fails at once, but missing individual keys are not checked here and
        // reach the service as null.
        if(ObjectUtil.isEmpty(map)){
            return ActionResult.fail("参数错误");
        }

        String id = map.get("workId");
        String reportType = map.get("reportType");
        String reportDate = map.get("reportDate");

        // Whether the response reports success depends only on the service's Boolean result.
        Boolean cancelReport = otMeetingGroupService.cancelReport(id, reportType, reportDate);
        if(cancelReport){
            return ActionResult.success("取消汇报成功！");
        }

        return ActionResult.fail("取消汇报失败！");
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The download token joins the current user id, the file name and the word Temporary
            // with # separators, and UploaderUtil builds the URL from it against the DownloadModel
            // endpoint.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // A failure is only logged, and the response is still a success carrying whatever was
            // set before the exception, possibly a name with no URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingGroupPaginationExportModel otMeetingGroupPaginationExportModel) throws IOException {
        // At least one export field must be selected. The service builds the file, and an empty
        // URL in its result is treated as a failed export.
        if (StringUtils.isEmpty(otMeetingGroupPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        DownloadVO downloadVO = otMeetingGroupService.exportMeetingGroupData(otMeetingGroupPaginationExportModel);
        if (StringUtils.isEmpty(downloadVO.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(downloadVO);
    }

    /**
     * 获取规划数据
     *
     * @param otMeetingGroupPagination
     * @return
     */
    @PostMapping("/getListByParentId")
    public ActionResult getListByParentId(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) {
        // PageHelper keeps page settings per thread and applies them to the next MyBatis query, so
        // startPage has to stay directly before the service call. The casts narrow the
        // pagination's page values to int.
        PageHelper.startPage((int) otMeetingGroupPagination.getCurrentPage(), (int) otMeetingGroupPagination.getPageSize());

        List<OtMeetingGroupListVO> listVO = otMeetingGroupService.getPlanListByParentId(otMeetingGroupPagination.getParentId(), 1, otMeetingGroupPagination);

        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();
        for (OtMeetingGroupListVO otMeetingGroupListVO : listVO) {
            List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream().filter(i -> StringUtils.equals(i.getId(), otMeetingGroupListVO.getResponsibleDepartment())).collect(Collectors.toList());
            if (ObjectUtil.isNotEmpty(entities)) {
                otMeetingGroupListVO.setResponsibleDepartmentName(entities.get(0).getFullName());
            } else {
                otMeetingGroupListVO.setResponsibleDepartmentName(otMeetingGroupListVO.getResponsibleDepartment());
            }
        }

        // If listVO is the Page returned by the paged query, PageInfo takes the full total from
        // it; for a plain list the total is just its size. The pagination then carries both into
        // the response.
        PageInfo<OtMeetingGroupListVO> pageInfo = new PageInfo<>(listVO);
        otMeetingGroupPagination.setData(pageInfo.getList(), pageInfo.getTotal());

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingGroupInfoVO> info(@PathVariable("id") String id) {
        // The entity is converted exactly as getInfo returns it, without the not-found check that
        // detailInfo makes.
        OtMeetingGroupEntity entity = otMeetingGroupService.getInfo(id);
        OtMeetingGroupInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 确认计划下的所有子计划
     *
     * @param otMeetingGroupPagination
     * @return
     */
    @PostMapping("/getChildRecords")
    public ActionResult getChildRecords(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) {
        // This uses the same per-thread paging as getListByParentId, here applied to the
        // child-record query that follows.
        PageHelper.startPage((int) otMeetingGroupPagination.getCurrentPage(), (int) otMeetingGroupPagination.getPageSize());
        List<OtMeetingGroupEntity> childRecords = otMeetingGroupService.getChildRecords(otMeetingGroupPagination.getParentId());
        List<OtMeetingGroupListVO> planListByParentId = JsonUtil.getJsonToList(childRecords, OtMeetingGroupListVO.class);

        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();
        for (OtMeetingGroupListVO otMeetingGroupListVO : planListByParentId) {
            List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream().filter(i -> StringUtils.equals(i.getId(), otMeetingGroupListVO.getResponsibleDepartment())).collect(Collectors.toList());
            if (ObjectUtil.isNotEmpty(entities)) {
                otMeetingGroupListVO.setResponsibleDepartmentName(entities.get(0).getFullName());
            } else {
                otMeetingGroupListVO.setResponsibleDepartmentName(otMeetingGroupListVO.getResponsibleDepartment());
            }
        }

        // planListByParentId comes from a JSON conversion rather than straight from the query, so
        // the total is read from the query result childRecords.
        PageInfo<OtMeetingGroupListVO> pageInfo = new PageInfo<>(planListByParentId);
        otMeetingGroupPagination.setData(pageInfo.getList(), new PageInfo<>(childRecords).getTotal());
        PageListVO vo = new PageListVO();
        vo.setList(planListByParentId);
        PaginationVO page1 = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page1);
        return ActionResult.success(vo);
    }

    /**
     * 根据计划id获取下阶段计划
     * @param workId
     * @return
     */
    @GetMapping("/getLogPlanListById/{workId}")
    public ActionResult<List<OtMeetingGroupLogEntity>> getLogPlanListById(@PathVariable("workId") String workId){
         List<OtMeetingGroupLogEntity> listByWorkId = otMeetingGroupLogService.getListByWorkId(workId);
        if(ObjectUtil.isNotEmpty(listByWorkId)) {
            // Entries with a blank reportVar are dropped, so only log rows holding a report are
            // returned. An empty or null result skips this branch and is returned as received.
            List<OtMeetingGroupLogEntity> collect = listByWorkId.stream().filter(i -> !StrUtil.isBlank(i.getReportVar())).collect(Collectors.toList());

            return ActionResult.success(collect);
        }
        return ActionResult.success(listByWorkId);
    }



    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingGroupInfoVO> detailInfo(@PathVariable("id") String id) {
        OtMeetingGroupEntity entity = otMeetingGroupService.getInfo(id);
        // A missing plan gives a fail result instead of an empty VO.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingGroupInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupInfoVO.class);

        // Both fields are overwritten with display text. The department value becomes names from
        // comSelectValues, and enabledMark becomes its label from the dictionary whose id is given
        // as the second argument.
        vo.setResponsibleDepartment(baseDataUtil.comSelectValues(vo.getResponsibleDepartment()));
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "502508957907246725"));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id           主键值
     * @param otMeetingGroupUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingGroupUpForm otMeetingGroupUpForm) throws DataException {

        // Validation of the form runs before the service applies it to the record with this id.
        otMeetingGroupService.update(id, otMeetingGroupUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        OtMeetingGroupEntity entity = otMeetingGroupService.getInfo(id);
        // Deleting an unknown id still reports success, so a repeated request gets the same
        // response.
        if (entity != null) {
            otMeetingGroupService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 获取部门列表
     * @param otMeetingGroupPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getDepartmentList")
    public ActionResult getDepartmentList(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {
        // The group pagination is converted into the department pagination through JSON, so only
        // fields with matching names carry over to the department query.
        OtMeetingStatisticsDepartmentPagination otMeetingStatisticsDepartmentPagination = JsonUtil.getJsonToBean(otMeetingGroupPagination, OtMeetingStatisticsDepartmentPagination.class);

        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.getList(otMeetingStatisticsDepartmentPagination);

        PageListVO vo = new PageListVO();
        vo.setList(departmentEntities);
        // The response pagination is copied from the original group pagination object, not from
        // the department pagination that was actually queried.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 统计计划数量
     *
     * @return
     */
    @PostMapping("/countPlanNumber")
    public ActionResult countPlanNumber(@RequestBody OtMeetingGroupPagination otMeetingGroupPagination) throws IOException {
        if (ObjectUtil.isEmpty(otMeetingGroupPagination.getSelectByReportTime())) {

        }
        HashMap<String, Object> hashMap = otMeetingGroupService.countPlanNumber(otMeetingGroupPagination);
        return ActionResult.success(hashMap);
    }
    /**
     * 通过id 和汇报节点获取具体日期
     *  @param workid
     * @param reportType 汇报类型
     * @return
     */
    @GetMapping("/getSubmitDateByWorkId/{workid}/{reportType}")
    public ActionResult<List<String>> getSubmitDateByWorkId(@PathVariable("workid") String workid, @PathVariable("reportType") String reportType){
        // The plan is loaded so that its own stored report date can be added to the dates found in
        // the record table.
        OtMeetingGroupEntity info = otMeetingGroupService.getInfo(workid);

        List<OtMeetingGroupRecordEntity> workId = otMeetingGroupService.getSubmitDateByWorkId(workid, reportType);
        // Record dates are de-duplicated here, and then the plan's date may be appended.
        List<String> stringList = workId.stream().map(i -> i.getReportTimeVar()).distinct().collect(Collectors.toList());

        //补充计划上记录的汇报日期
        if(info != null) {
            // Any reportType other than the JINGYING type is treated as monthly, and the chosen
            // plan field is appended only when it is not blank.
            if(StrUtil.equals(BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType(), reportType)){
                if(!StrUtil.isBlank(info.getReportJingyingTimeVar())){
                    stringList.add(info.getReportJingyingTimeVar());
                }
            }else{
                if(!StrUtil.isBlank(info.getReportMonthTimeVar())) {
                    stringList.add(info.getReportMonthTimeVar());
                }
            }
        }
        // The second distinct removes a plan date that already appeared among the records: records
        // A and B with plan date B give A, B.
        stringList = stringList.stream().distinct().collect(Collectors.toList());
        return ActionResult.success(stringList);
    }
}
