/*
 * REST endpoints under /api/afterInspect/AfterInspectTask for inspection tasks: a paged list, a
 * list per project, info, detail and print views, create, update, delete, and an Excel export.
 * Read endpoints load an AfterInspectTaskEntity through AfterInspectTaskService and copy it into a
 * view object by JSON conversion. They then add display fields from other services: company and
 * customer names, contract address, warranty dates, attachments and trend records. Create fills
 * its owner fields from the current user given by UserProvider, saves the task, then writes a
 * trend record for it. Export runs a query, relabels the rows, turns them into maps, and passes
 * them to creatModelExcel, which writes a workbook to the temporary path and uploads it. Every
 * writing endpoint runs under @DSTransactional.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.AfterInspectEnum;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTaskInspectionTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskCrForm;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskForm;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskInfoVO;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskListVO;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskPagination;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskPaginationExportModel;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskUpForm;
import com.zenrelix.visit.service.AfterInspectTaskService;
import com.zenrelix.visit.service.AfterInspectTaskTrendsService;
import com.zenrelix.visit.service.AfterSalesTaskInspectionTopicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 巡检任务
 */
@Slf4j
@RestController
@Api(tags = "巡检任务-客户甲暂用", value = "afterInspect")
@RequestMapping("/api/afterInspect/AfterInspectTask")
public class AfterInspectTaskController {

    /**
     * Turns organization and user ids into display text. It fills department, company and
     * inspector fields in create, export, info and detail.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the temporary file directory and the storage file type used when an export file is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current request's user, whose ids and names are copied onto new tasks and used to
     * build download keys.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterInspectTaskService afterInspectTaskService;
    /**
     * Holds the trend (service record) history of a task. It is written once on create and read
     * back into the info and detail views.
     */
    @Autowired
    private AfterInspectTaskTrendsService afterInspectTaskTrendsService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private AfterSalesTaskInspectionTopicService afterSalesTaskInspectionTopicService;
    @Autowired
    private RkContractService rkContractService;


    /**
     * 列表
     *
     * @param afterInspectTaskPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterInspectTaskPagination afterInspectTaskPagination) throws IOException {
        // The pagination object is the query input. The same object is copied into the response
        // further down.
        List<AfterInspectTaskEntity> list = afterInspectTaskService.getList(afterInspectTaskPagination);
        // A JSON round trip maps entity fields onto list VOs by property name. VO fields the
        // entity lacks stay empty until the loops below fill them.
        List<AfterInspectTaskListVO> listVO = JsonUtil.getJsonToList(list, AfterInspectTaskListVO.class);
        //获取所有的公司
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        // For each task this scans the whole company list and stops at the first id match. A task
        // with an empty companyId gets no company name, and so does one whose id matches no
        // company.
        for (AfterInspectTaskListVO task : listVO) {
            for (OrganizeEntity company : allCompanyList) {
                if (StringUtils.isNotEmpty(task.getCompanyId()) && company.getId().equals(task.getCompanyId())) {
                    task.setCompanyName(company.getFullName());
                    break;
                }
            }
            // Makes one customer lookup per task that has a non-blank customerId. A page of 20
            // such tasks makes 20 calls.
            if (StrUtil.isNotBlank(task.getCustomerId())) {
                CrmCustomerEntity info = crmCustomerService.getInfo(task.getCustomerId());
                if (ObjectUtil.isNotEmpty(info)) {
                    task.setCustomerName(info.getName());
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Built from the request pagination object after getList has run, so it carries whatever
        // state that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(afterInspectTaskPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 打印
     *
     * @param id
     * @return
     */
    @GetMapping("/getTaskInspectionTopicPrint/{id}")
    public ActionResult<AfterInspectTaskInfoVO> getTaskInspectionTopicPrint(@PathVariable("id") String id) {
        // The print view returns early with a failure message when the task id is unknown. Nothing
        // else is loaded in that case.
        AfterInspectTaskEntity info = afterInspectTaskService.getInfo(id);
        if (info == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterInspectTaskInfoVO jsonToBean = JsonUtil.getJsonToBean(info, AfterInspectTaskInfoVO.class);
        //获取模板数据
        AfterSalesTelephoneTemplateEntity byId = afterSalesTaskInspectionTopicService.getTemplateId(id);
        jsonToBean.setTemplateId(byId.getId());
        jsonToBean.setTemplateName(byId.getName());
        // Answers come grouped by a string key in a LinkedHashMap, so the grouping order from the
        // service is kept in the response.
        LinkedHashMap<String, List<AfterSalesTaskInspectionTopicEntity>> stringListHashMap = afterSalesTaskInspectionTopicService.getByInspectionId(id);
        jsonToBean.setAnswerList(stringListHashMap);
        //附件
        List<RkAttachmentEntity> rkAttachmentEntityList = rkAttachmentService.getListByObjId(id);
        jsonToBean.setAttachmentList(rkAttachmentEntityList);
        //获取质保期
        AfterSalesProjectsEntity projectsEntity = afterSalesProjectsService.byProjectId(info.getProjectId());
        // Warranty fields are set only when the project record exists and both dates are present.
        // Otherwise they stay unset.
        if (ObjectUtil.isNotEmpty(projectsEntity) && ObjectUtil.isNotEmpty(projectsEntity.getWarrantyStartDate()) && ObjectUtil.isNotEmpty(projectsEntity.getWarrantyEndDate())) {
            // CollectionUtil.list(false, ...) builds a plain two-element list of epoch
            // milliseconds, [start, end].
            List<Long> list = CollectionUtil.list(false, projectsEntity.getWarrantyStartDate().getTime(), projectsEntity.getWarrantyEndDate().getTime());
            jsonToBean.setWarrantyDate(list);
            // Both warranty dates are formatted by DateUtil.daFormatYmd and joined with "至" into a
            // single range string for printing.
            jsonToBean.setStartEndDate(DateUtil.daFormatYmd(projectsEntity.getWarrantyStartDate().getTime()) + "至" + DateUtil.daFormatYmd(projectsEntity.getWarrantyEndDate().getTime()));
        }
        //获取使用单位地址
        RkContractEntity contractEntity = rkContractService.getInfo(info.getContractId());
        if (ObjectUtil.isNotEmpty(contractEntity)) {
            jsonToBean.setUserAddress(contractEntity.getCustomerAddressName());
        }
        return ActionResult.success(jsonToBean);
    }
//    #region 电话模板

    /**
     * 添加模板
     */
    @PostMapping("/telephoneCreate")
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterInspectTaskForm form) throws DataException {
        // All template and answer saving is done by the topic service. The transaction annotation
        // covers every write it makes.
        afterSalesTaskInspectionTopicService.create(form);
        return ActionResult.success("创建成功");
    }

    /**
     * 电话模板-更新
     *
     * @return
     */
    @PutMapping("/telephoneUpdate/{id}")
    @DSTransactional
    public ActionResult telephoneUpdate(@PathVariable("id") String id, @RequestBody @Valid AfterInspectTaskForm afterInspectTaskForm) throws DataException {
        // The service reports with a Boolean whether the record was found and updated. False
        // becomes a "not found" failure.
        Boolean state = afterSalesTaskInspectionTopicService.telephoneUpdate(id, afterInspectTaskForm);
        if (state) {
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

//    #endregion


    /**
     * 列表查看
     *
     * @param projectId
     * @return
     * @throws IOException
     */
    @PostMapping("/getListByProjectId/{projectId}")
    public ActionResult getListByProjectId(@PathVariable("projectId") String projectId) throws IOException {
        // The service returns VOs directly. Only the company name is added here, and no customer
        // name is added, unlike getList.
        List<AfterInspectTaskListVO> listVO = afterInspectTaskService.getListByProjectId(projectId);

        //获取所有的公司
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        for (AfterInspectTaskListVO task : listVO) {
            for (OrganizeEntity company : allCompanyList) {
                if (StringUtils.isNotEmpty(task.getCompanyId())) {
                    if (company.getId().equals(task.getCompanyId())) {
                        task.setCompanyName(company.getFullName());
                        break;
                    }
                }
            }
        }
        return ActionResult.success(listVO);
    }

    /**
     * 新建
     *
     * @param afterInspectTaskCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterInspectTaskCrForm afterInspectTaskCrForm) throws DataException {
        // The id is generated here, before saving, so the trend record created below can refer to
        // the same task.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        AfterInspectTaskEntity entity = JsonUtil.getJsonToBean(afterInspectTaskCrForm, AfterInspectTaskEntity.class);
        entity.setId(mainId);
        // Every contract-project row with this project code is visited, and each one overwrites
        // the previous one. With two rows, the second row's contract and customer ids are the ones
        // kept.
        List<RkContractProjectEntity> projectList = rkContractProjectService.getListByProjectCode(afterInspectTaskCrForm.getProjectCode());
        //设置客户id和合同id
        if (ObjectUtil.isNotEmpty(projectList)) {
            for (RkContractProjectEntity po : projectList) {
                entity.setContractId(po.getContractId());
                entity.setCustomerId(po.getCustomerId());

            }
        }
        //设置服务区域经理id和姓名
        List<UserRelationEntity> result = userRelationService.getListByUserIdAndObjType(userInfo.getUserId(), UserRelationObjectTypeEnum.AFTER_AREA_MANAGER.getObjectType());
        if (ObjectUtil.isNotEmpty(result)) {
            entity.setRegionUserId(userInfo.getUserId());
            entity.setRegionUserName(userInfo.getUserName());
        }
        //创建人id 姓名
        entity.setCreatorUserId(userInfo.getUserId());
        // The creator is also recorded as the inspector, and the creator's organization becomes
        // the task's company.
        entity.setInspectUserName(userInfo.getUserName());
        entity.setInspectUserId(userInfo.getUserId());
        entity.setCompanyId(userInfo.getOrganizeId());
        // New tasks start in the AFTER_INSPECT_CREATE status. Export later turns this code into a
        // label through AfterInspectEnum.getByCode.
        entity.setEnabledMark(AfterInspectEnum.AFTER_INSPECT_CREATE.getType());
        entity.setCreatorTime(new Date());
        entity.setUserDept(userInfo.getDepartmentId());
        entity.setUserDeptName(baseDataUtil.comSelectValues(userInfo.getDepartmentId()));
        afterInspectTaskService.save(entity);
        // The description is cleared after save has written it. The saved row keeps its
        // description, but the entity passed to createInspectTaskTrends carries null there.
        entity.setDescription(null);
        //创建巡查信息
        afterInspectTaskTrendsService.createInspectTaskTrends(entity);
        return ActionResult.success("创建成功");
    }


    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The download key joins the user id, the template file name and "Temporary" with '#', and
        // UploaderUtil turns it into a URL under the DownloadModel path.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("售后巡检信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#售后巡检信息.xlsx#Temporary"));
        } catch (Exception e) {
            // Errors are only logged. The response is still a success, with whatever name and URL
            // were set before the failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }

        return ActionResult.success(vo);
    }


    /**
     * 导出Excel
     *
     * @param afterInspectTaskPaginationExportModel 查询实体
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(AfterInspectTaskPaginationExportModel afterInspectTaskPaginationExportModel) throws IOException {
        // At least one export column must be chosen. An empty selectKey is rejected before any
        // query runs.
        if (StringUtils.isEmpty(afterInspectTaskPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied by property name into a pagination object, so the same
        // filters apply. dataType is passed separately to getTypeList.
        AfterInspectTaskPagination afterInspectTaskPagination = JsonUtil.getJsonToBean(afterInspectTaskPaginationExportModel, AfterInspectTaskPagination.class);
        List<AfterInspectTaskEntity> list = afterInspectTaskService.getTypeList(afterInspectTaskPagination, afterInspectTaskPaginationExportModel.getDataType());
        List<AfterInspectTaskListVO> listVO = JsonUtil.getJsonToList(list, AfterInspectTaskListVO.class);
        for (AfterInspectTaskListVO afterInspectTaskVO : listVO) {
            // Codes are replaced by display text in place. enabledMark becomes a status label and
            // inspectUserId becomes the user's display value, so the export columns show names and
            // not ids.
            afterInspectTaskVO.setEnabledMark(AfterInspectEnum.getByCode(afterInspectTaskVO.getEnabledMark()));
            afterInspectTaskVO.setInspectUserId(baseDataUtil.userSelectValue(afterInspectTaskVO.getInspectUserId()));
            afterInspectTaskVO.setUserDeptName(baseDataUtil.comSelectValues(afterInspectTaskVO.getUserDept()));
        }

        // Serializing with a fixed date pattern and parsing back into maps makes every date column
        // plain "yyyy-MM-dd HH:mm:ss" text in the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));//时间格式转换
        // selectKey was checked above, so the split branch is the one taken. For example
        // "projectName,creatorTime" gives two keys, in that order.
        String[] keys = !StringUtils.isEmpty(afterInspectTaskPaginationExportModel.getSelectKey()) ? afterInspectTaskPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves the URL empty, so an empty URL is the
        // only sign that the export failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }

        return ActionResult.success(vo);
    }

    /**
     * Builds the column list from the selected keys, writes an XSSF workbook to a uniquely named
     * file, uploads it, and returns its name and URL. On any error it logs and returns a VO
     * without a URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the keys. Keys not listed in the switch are skipped
        // silently, and a repeated key gives a repeated column.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码", "projectCode"));
                        break;
                    case "inspectionContent":
                        entitys.add(new ExcelExportEntity("巡检内容", "inspectionContent"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("执行状态", "enabledMark"));
                        break;
                    case "inspectUserId":
                        entitys.add(new ExcelExportEntity("巡检人", "inspectUserId"));
                        break;
                    case "userDeptName":
                        entitys.add(new ExcelExportEntity("巡检部门", "userDeptName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    case "executionStartTime":
                        entitys.add(new ExcelExportEntity("开始时间", "executionStartTime"));
                        break;
                    case "executionEndTime":
                        entitys.add(new ExcelExportEntity("结束时间", "executionEndTime"));
                        break;
                    case "attachmentList":
                        entitys.add(new ExcelExportEntity("附件", "attachmentList"));
                        break;
                }
            }
        }
        // The title is null, so the sheet has only the "售后巡检信息" sheet name and column headers,
        // with no title row.
        ExportParams exportParams = new ExportParams(null, "售后巡检信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This blank workbook is the fallback. When columns exist it is replaced by the
            // exported one. Otherwise one empty sheet is added so the file is still a valid
            // workbook.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date plus a UUID makes each export file name unique, so two exports on the
                // same day don't overwrite each other.
                String name = "售后巡检信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The full path is passed through XSSEscape.escapePath before the stream is
                // opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is copied to the configured storage type under the
                    // "temporary" folder, using the same name the download key refers to.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download key has the same user-id#name#Temporary shape as the template
                    // download.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // The check amounts to output != null. The stream is closed even when writing
                    // or uploading throws.
                    if (Collections.singletonList(output).get(0) != null)
                        output.close();
                }
            } finally {
                // Closes whichever workbook ended up in the variable: the exported one or the
                // blank fallback.
                if (Collections.singletonList(workbook).get(0) != null)
                    workbook.close();
            }
        } catch (Exception e) {
            // The exception is logged and printed, not rethrown, so the caller receives a VO whose
            // URL may be empty.
            log.error("售后巡检信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterInspectTaskInfoVO> info(@PathVariable("id") String id) {
        // An unknown id returns a failure at once, before any names or trend records are looked
        // up.
        AfterInspectTaskEntity entity = afterInspectTaskService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterInspectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterInspectTaskInfoVO.class);
        if (StrUtil.isNotEmpty(vo.getCustomerId())) {
            // The customer name is read from the record found by getById for any non-empty
            // customerId.
            CrmCustomerEntity byId = crmCustomerService.getById(vo.getCustomerId());
            vo.setCustomerName(byId.getName());
        }
        if (StrUtil.isNotEmpty(vo.getCompanyId())) {
            // The company name is resolved through BaseDataUtil here, not through the company list
            // that getList scans.
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
        }
        //设置服务记录
        vo.setInspectTaskTrendsEntityList(afterInspectTaskTrendsService.getInspectTrendsListByInspectId(id));
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return 详情
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterInspectTaskInfoVO> detailInfo(@PathVariable("id") String id) {
        // The detail view returns more than info: contract address, attachments, warranty and
        // server IP. It does not return the customer name.
        AfterInspectTaskEntity entity = afterInspectTaskService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterInspectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterInspectTaskInfoVO.class);
        //设置服务记录
        vo.setInspectTaskTrendsEntityList(afterInspectTaskTrendsService.getInspectTrendsListByInspectId(id));
        //设置地址
        RkContractEntity info = rkContractService.getInfo(entity.getContractId());
        if (ObjectUtil.isNotEmpty(info)) {
            vo.setUserAddress(info.getCustomerAddressName());
        }
        //设置附件
        List<RkAttachmentEntity> rkAttachmentEntityList = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(rkAttachmentEntityList);
        if (StrUtil.isNotEmpty(vo.getCompanyId())) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
        }
        //质保期和服务器地址
        AfterSalesProjectsEntity projectsEntity = afterSalesProjectsService.byProjectId(entity.getProjectId());
        // When a project record exists, serverIp is set even if the warranty dates are missing.
        // The dates are added only when both exist, and no range text is built here, unlike the
        // print view.
        if (ObjectUtil.isNotEmpty(projectsEntity)) {
            if (ObjectUtil.isNotEmpty(projectsEntity.getWarrantyStartDate()) && ObjectUtil.isNotEmpty(projectsEntity.getWarrantyEndDate())) {
                List<Long> list = CollectionUtil.list(false, projectsEntity.getWarrantyStartDate().getTime(), projectsEntity.getWarrantyEndDate().getTime());
                vo.setWarrantyDate(list);
            }
            vo.setServerIp(projectsEntity.getServerIp());
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param afterInspectTaskUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterInspectTaskUpForm afterInspectTaskUpForm) throws DataException {
        // The update runs only if the task exists. The path id is written into the form so the
        // service updates that record whatever id the body carried.
        AfterInspectTaskEntity entity = afterInspectTaskService.getInfo(id);
        if (entity != null) {
            afterInspectTaskUpForm.setId(id);
            afterInspectTaskService.updateInspectTask(afterInspectTaskUpForm);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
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
        // The delete reports success whether or not the id exists. The service delete runs only
        // when a matching entity was found.
        AfterInspectTaskEntity entity = afterInspectTaskService.getInfo(id);
        if (entity != null) {
            afterInspectTaskService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}
