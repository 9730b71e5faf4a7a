/*
 * REST endpoints for research-demonstration application records: paged listing, create, update,
 * delete, single-record lookup and Excel export. Create and update turn the posted map into a
 * form, resolve display names for dictionary, user, department, opportunity and product ids, save
 * the entity, then hand the record id to FlowUtil.saveOrSubmit so a workflow task is saved or
 * submitted under the title "projectCode-projectName". Listing and deletion look up the submitted
 * flow task for each record id, and listing copies that task's ids and status onto each row.
 * Export loads rows by data type, formats timestamp fields, and passes them as maps to
 * creatModelExcel, which builds the workbook, writes it to the temporary file path, uploads it and
 * returns a download link.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmResearchDemonstrationEntity;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationCrForm;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationExportVO;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationInfoVO;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationListVO;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationPagination;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationPaginationExportModel;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationUpForm;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmResearchDemonstrationService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 * 调研论证申请表
 *
 */
@RestController
@Api(tags = "调研论证申请表", value = "crm")
@RequestMapping("/api/crm/CrmResearchDemonstration")
public class CrmResearchDemonstrationController {
    /**
     * Used by the export paths to record Excel build and flow-removal failures; only the exception
     * message is logged through it.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmResearchDemonstrationController.class);
    /**
     * Resolves display names: dictionary codes through getDictName, user ids through
     * userSelectValue and department ids through comSelectValues.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type that export uses when
     * writing and uploading the workbook.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current request's user, whose id goes into download links and whose organize id
     * becomes the record's company id.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmResearchDemonstrationService crmResearchDemonstrationService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    /**
     * Used only to turn an opportunity id into its reporting project name when creating or
     * updating.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmResearchDemonstrationPagination crmResearchDemonstrationPagination) throws IOException {
        // The service applies the filters and paging held in the pagination object; the rows
        // returned are turned into view objects below.
        List<CrmResearchDemonstrationEntity> list = crmResearchDemonstrationService.getList(crmResearchDemonstrationPagination);

        //处理id字段转名称，若无需转或者为空可删除
        for (CrmResearchDemonstrationEntity entity : list) {
            // Replaces the stored degree-of-emergency code with its dictionary name in place, so
            // the view objects built next carry the name, not the code.
            entity.setDegreeEmergency(baseDataUtil.getDictName(entity.getDegreeEmergency(), "629249114999096325"));
        }

        List<CrmResearchDemonstrationListVO> listVO = JsonUtil.getJsonToList(list, CrmResearchDemonstrationListVO.class);
        for (CrmResearchDemonstrationListVO vo : listVO) {

        }
        // One flow lookup per row: rows whose id has a submitted task get its template, flow and
        // task ids and status; rows without a task get a null flowState.
        for (CrmResearchDemonstrationListVO vo : listVO) {
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity!=null) {
                vo.setTemplateId(flowTaskEntity.getTemplateId());
                vo.setFlowId(flowTaskEntity.getFlowId());
                vo.setTaskId(flowTaskEntity.getId());
                vo.setFlowState(flowTaskEntity.getStatus());
            }else{
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination object is copied after getList has run, so the response carries
        // the paging values as they stand after the query.
        PaginationVO page = JsonUtil.getJsonToBean(crmResearchDemonstrationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException, WorkFlowException {
        // The body arrives as a raw map and is converted to the create form by JSON mapping, so
        // keys that match no form property are dropped here.
        CrmResearchDemonstrationCrForm crmResearchDemonstrationCrForm = JsonUtil.getJsonToBean(crData, CrmResearchDemonstrationCrForm.class);
        String visualId = "629288566903631941";
        // A new UUID becomes the record id and is also the business key passed to the workflow
        // call below, linking the task to this record.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();

        // Each display name is resolved from its id before the form is copied to the entity, so
        // the saved row stores both the id and the readable name.
        crmResearchDemonstrationCrForm.setDegreeEmergencyName(baseDataUtil.getDictName(crmResearchDemonstrationCrForm.getDegreeEmergency(), "ResearchDegreeEmergency"));
        crmResearchDemonstrationCrForm.setCreatorUserName(baseDataUtil.userSelectValue(crmResearchDemonstrationCrForm.getCreatorUserId()));
        crmResearchDemonstrationCrForm.setDeptName(baseDataUtil.comSelectValues(crmResearchDemonstrationCrForm.getDeptId()));
        crmResearchDemonstrationCrForm.setParticipationModeName(baseDataUtil.getDictName(crmResearchDemonstrationCrForm.getParticipationMode(), "ResearchParticipationMode"));
        crmResearchDemonstrationCrForm.setProductionTypeName(baseDataUtil.getDictName(crmResearchDemonstrationCrForm.getProductionType(), "ResearchProductionType"));
        // The opportunity name is looked up only when an opportunity id is present; with an empty
        // id the name field stays as posted.
        if(StrUtil.isNotEmpty(crmResearchDemonstrationCrForm.getOpportunityId())){
            crmResearchDemonstrationCrForm.setOpportunityName(rkProjectReportingService.getInfo(crmResearchDemonstrationCrForm.getOpportunityId()).getReportingProject());
        }

        // productIds holds a JSON array string of product category ids; e.g. ["a","b"] whose
        // categories are named X and Y gives productName "X,Y", joined in the order the service
        // returns them.
        if(StringUtils.isNotEmpty(crmResearchDemonstrationCrForm.getProductIds())){
            List<String> ids = JsonUtil.getJsonToList(crmResearchDemonstrationCrForm.getProductIds(), String.class);
            if (CollectionUtil.isNotEmpty(ids)) {
                List<CrmProductCategoryEntity> cList = crmProductCategoryService.getInfoByIdList(ids);
                // If none of the ids match a category, productName is left unchanged instead of
                // being set to an empty string.
                if (CollectionUtil.isNotEmpty(cList)) {
                    crmResearchDemonstrationCrForm.setProductName(cList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(",")));
                }
            }
        }
        CrmResearchDemonstrationEntity entity = JsonUtil.getJsonToBean(crmResearchDemonstrationCrForm, CrmResearchDemonstrationEntity.class);

        entity.setId(mainId);
        // New records start with enabledMark 0, and the company is taken from the current user's
        // organization, not from the request body.
        entity.setEnabledMark(0);
        entity.setCompanyId(userInfo.getOrganizeId());
        // The responsible person's name is resolved from chargeId on the entity itself, since this
        // field is set after the form-to-entity copy.
        entity.setChargeName(baseDataUtil.userSelectValue(entity.getChargeId()));
        crmResearchDemonstrationService.save(entity);
        // Runs after the entity is saved and in the same transaction; taskId, flowId, templateId
        // and status from the form decide whether the task is saved or submitted, and the title
        // joins project code and name with a hyphen, e.g. "P01-Survey".
        FlowUtil.saveOrSubmit(crmResearchDemonstrationCrForm.getTaskId(),crmResearchDemonstrationCrForm.getFlowId(),crmResearchDemonstrationCrForm.getTemplateId(),mainId,crmResearchDemonstrationCrForm,crmResearchDemonstrationCrForm.getStatus(),crmResearchDemonstrationCrForm.getProjectCode()+"-"+crmResearchDemonstrationCrForm.getProjectName());

        return ActionResult.success("保存成功");

    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The link is built from the current user's id, the fixed file name and the Temporary
        // marker, joined by "#", and passed to uploaderFile with the download-model endpoint
        // prefix.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo =DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmResearchDemonstrationPaginationExportModel crmResearchDemonstrationPaginationExportModel) throws IOException {
        // selectKey is a comma-separated list of field keys; with none given the export is refused
        // before any query runs.
        if (StringUtils.isEmpty(crmResearchDemonstrationPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmResearchDemonstrationPagination crmResearchDemonstrationPagination = JsonUtil.getJsonToBean(crmResearchDemonstrationPaginationExportModel,CrmResearchDemonstrationPagination.class);

        // getTypeList takes the data type from the export request in addition to the filters
        // copied into the pagination object.
        List<CrmResearchDemonstrationEntity> list = crmResearchDemonstrationService.getTypeList(crmResearchDemonstrationPagination, crmResearchDemonstrationPaginationExportModel.getDataType());

        //处理id字段转名称，若无需转或者为空可删除
        for (CrmResearchDemonstrationEntity entity : list) {
            entity.setDegreeEmergency(baseDataUtil.getDictName(entity.getDegreeEmergency(), "629249114999096325"));
        }

        List<CrmResearchDemonstrationExportVO> listVO = JsonUtil.getJsonToList(list, CrmResearchDemonstrationExportVO.class);
        for (CrmResearchDemonstrationExportVO crmResearchDemonstrationVO : listVO) {
            // creatorTime is parsed with Long.parseLong without an emptiness check, so every row
            // must carry a numeric creator time string; the other three date fields are converted
            // only when non-empty.
            crmResearchDemonstrationVO.setCreatorTime(DateUtil.daFormatHHMMSS(Long.parseLong(crmResearchDemonstrationVO.getCreatorTime())));
            if(StrUtil.isNotEmpty(crmResearchDemonstrationVO.getDeadline())){
                crmResearchDemonstrationVO.setDeadline(DateUtil.daFormatHHMMSS(Long.parseLong(crmResearchDemonstrationVO.getDeadline())));
            }
            if(StrUtil.isNotEmpty(crmResearchDemonstrationVO.getStarttime())){
                crmResearchDemonstrationVO.setStarttime(DateUtil.daFormatHHMMSS(Long.parseLong(crmResearchDemonstrationVO.getStarttime())));
            }
            if(StrUtil.isNotEmpty(crmResearchDemonstrationVO.getPlanFinishDate())){
                crmResearchDemonstrationVO.setPlanFinishDate(DateUtil.daFormatHHMMSS(Long.parseLong(crmResearchDemonstrationVO.getPlanFinishDate())));
            }

        }

        // Rows are serialized with the yyyy-MM-dd HH:mm:ss date format and read back as maps,
        // because the Excel builder reads cell values by map key.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        // Splitting keeps the order chosen by the caller, and that order becomes the column order;
        // e.g. "projectName,quotation" gives two columns in that sequence.
        String[] keys = !StringUtils.isEmpty(crmResearchDemonstrationPaginationExportModel.getSelectKey()) ? crmResearchDemonstrationPaginationExportModel.getSelectKey().split(",") : new String[0];

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the url empty when writing or uploading fails, and that empty url
        // is what turns the response into a failure here.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds column definitions from the keys, exports the rows into a workbook, writes it to
        // the temporary directory, uploads it and returns its name and link.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            // Each known key adds one column with a Chinese header bound to the map key of the
            // same name; unknown keys fall to default and add nothing, e.g. "projectName,foo"
            // gives one column.
            for (String key : keys) {
                switch (key) {
                    case "degreeEmergency":
                        entitys.add(new ExcelExportEntity("紧急程度", "degreeEmergency"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("销售经理", "creatorUserId"));
                        break;
                    case "deptId":
                        entitys.add(new ExcelExportEntity("申请部门", "deptId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("申请时间", "creatorTime"));
                        break;
                    case "opportunityName":
                        entitys.add(new ExcelExportEntity("商机", "opportunityName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "participationModeName":
                        entitys.add(new ExcelExportEntity("参与方式", "participationModeName"));
                        break;
                    case "starttime":
                        entitys.add(new ExcelExportEntity("开始时间", "starttime"));
                        break;
                    case "deadline":
                        entitys.add(new ExcelExportEntity("截止时间", "deadline"));
                        break;
                    case "productName":
                        entitys.add(new ExcelExportEntity("产品名称", "productName"));
                        break;
                    case "quotation":
                        entitys.add(new ExcelExportEntity("报价", "quotation"));
                        break;
                    case "tenderAcceptedPlan":
                        entitys.add(new ExcelExportEntity("已应标方案", "tenderAcceptedPlan"));
                        break;
                    case "tenderAcceptedPlanRemarks":
                        entitys.add(new ExcelExportEntity("已应标方案/策略说明", "tenderAcceptedPlanRemarks"));
                        break;
                    case "announcementLink":
                        entitys.add(new ExcelExportEntity("公告链接", "announcementLink"));
                        break;
                    case "planFinishDate":
                        entitys.add(new ExcelExportEntity("计划完成时间", "planFinishDate"));
                        break;
                    case "chargeName":
                        entitys.add(new ExcelExportEntity("负责人", "chargeName"));
                        break;
                    case "participatingCompany":
                        entitys.add(new ExcelExportEntity("参与公司", "participatingCompany"));
                        break;
                    case "productionTypeName":
                        entitys.add(new ExcelExportEntity("制作类型", "productionTypeName"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "attacheAttachments":
                        entitys.add(new ExcelExportEntity("投标专员附件", "attacheAttachments"));
                        break;
                    case "attacheDescription":
                        entitys.add(new ExcelExportEntity("投标专员备注", "attacheDescription"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet title and XSSF type make the result an .xlsx workbook with a sheet named 表单信息.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        // A blank workbook with one sheet is prepared first, so when no key matched a column the
        // file still gets written, just without data.
        Workbook workbook = new XSSFWorkbook();
        workbook.createSheet("表单信息");
        try {
            if (entitys.size() > 0) {
                // ExcelExportUtil returns a new workbook that replaces the blank one; cells are
                // filled by matching each column's key against the row maps.
                workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
            }
            // The file name combines a fixed prefix, today's date as yyyyMMdd and a UUID, e.g.
            // 表单信息20240101_<uuid>.xlsx, so repeated exports on one day do not collide.
            String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
            String fileName = configValueUtil.getTemporaryFilePath() + name;
            // The path is passed through escapePath before opening the stream; the workbook is
            // written fully before the upload call reads the file.
            try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                workbook.write(output);
                UploadUtil.uploadFile(configValueUtil.getFileType(), fileName,"temporary", name);
                vo.setName(name);
                // The name and url are set only after the write and upload both return, so any
                // exception above leaves vo without a url.
                vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 信息
     *
     */
    @GetMapping("/{id}")
    public ActionResult<CrmResearchDemonstrationInfoVO> info(@PathVariable("id") String id){
        // Returns the stored entity copied into the info view object; names resolved at save time
        // come back as stored, with no further lookups.
        CrmResearchDemonstrationEntity entity = crmResearchDemonstrationService.getInfo(id);
        CrmResearchDemonstrationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmResearchDemonstrationInfoVO.class);

        return ActionResult.success(vo);
    }



    /**
     * 修改
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        // Same id-to-name resolution as create; it runs before the record is looked up, so those
        // lookups happen even when the id does not exist.
        CrmResearchDemonstrationUpForm crmResearchDemonstrationUpForm = JsonUtil.getJsonToBean(upData, CrmResearchDemonstrationUpForm.class);
        String visualId = "629288566903631941";
        UserInfo userInfo = userProvider.get();

        crmResearchDemonstrationUpForm.setDegreeEmergencyName(baseDataUtil.getDictName(crmResearchDemonstrationUpForm.getDegreeEmergency(), "ResearchDegreeEmergency"));
        crmResearchDemonstrationUpForm.setCreatorUserName(baseDataUtil.userSelectValue(crmResearchDemonstrationUpForm.getCreatorUserId()));
        crmResearchDemonstrationUpForm.setDeptName(baseDataUtil.comSelectValues(crmResearchDemonstrationUpForm.getDeptId()));
        crmResearchDemonstrationUpForm.setParticipationModeName(baseDataUtil.getDictName(crmResearchDemonstrationUpForm.getParticipationMode(), "ResearchParticipationMode"));
        crmResearchDemonstrationUpForm.setProductionTypeName(baseDataUtil.getDictName(crmResearchDemonstrationUpForm.getProductionType(), "ResearchProductionType"));
        if(StrUtil.isNotEmpty(crmResearchDemonstrationUpForm.getOpportunityId())){
            crmResearchDemonstrationUpForm.setOpportunityName(rkProjectReportingService.getInfo(crmResearchDemonstrationUpForm.getOpportunityId()).getReportingProject());
        }

        if(StringUtils.isNotEmpty(crmResearchDemonstrationUpForm.getProductIds())) {
            List<String> ids = JsonUtil.getJsonToList(crmResearchDemonstrationUpForm.getProductIds(), String.class);
            if (CollectionUtil.isNotEmpty(ids)) {
                List<CrmProductCategoryEntity> cList = crmProductCategoryService.getInfoByIdList(ids);
                if (CollectionUtil.isNotEmpty(cList)) {
                    crmResearchDemonstrationUpForm.setProductName(cList.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(",")));
                }
            }
        }
        // Existence check: when no record has this id, nothing is written and no workflow call is
        // made.
        CrmResearchDemonstrationEntity entity = crmResearchDemonstrationService.getInfo(id);
        if (entity != null) {
            // The entity to write is built entirely from the form, with the record id passed
            // separately to update, not taken from the body.
            CrmResearchDemonstrationEntity subentity = JsonUtil.getJsonToBean(crmResearchDemonstrationUpForm, CrmResearchDemonstrationEntity.class);
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setEnabledMark(0);
            subentity.setCompanyId(userInfo.getOrganizeId());
            subentity.setChargeName(baseDataUtil.userSelectValue(subentity.getChargeId()));
            crmResearchDemonstrationService.update(id, subentity);
            // When the client sends no templateId, the ids of the record's submitted flow task are
            // copied onto the form so saveOrSubmit works on that existing task.
            if(StringUtils.isEmpty(crmResearchDemonstrationUpForm.getTemplateId())){
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getStatus);
                if (ObjectUtil.isNotEmpty(flowTaskEntity)) {
                    crmResearchDemonstrationUpForm.setTaskId(flowTaskEntity.getId());
                    crmResearchDemonstrationUpForm.setTemplateId(flowTaskEntity.getTemplateId());
                    crmResearchDemonstrationUpForm.setFlowId(flowTaskEntity.getFlowId());
                }
            }
            // Uses the path id as the workflow business key, the same id create passed when it
            // first saved the record.
            FlowUtil.saveOrSubmit(crmResearchDemonstrationUpForm.getTaskId(), crmResearchDemonstrationUpForm.getFlowId(), crmResearchDemonstrationUpForm.getTemplateId(), id, crmResearchDemonstrationUpForm, crmResearchDemonstrationUpForm.getStatus(), crmResearchDemonstrationUpForm.getProjectCode() + "-" + crmResearchDemonstrationUpForm.getProjectName());
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }


    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id){
        // A missing record is not an error: the method skips both steps and still reports 删除成功.
        CrmResearchDemonstrationEntity entity = crmResearchDemonstrationService.getInfo(id);
        if (entity != null) {
            // 删除流程实例
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if(taskEntity!=null) {
                try {
                    // A WorkFlowException from removing the process stops the delete, so the
                    // record below is kept when removing the flow fails.
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    log.error("删除流程实例失败:{}", e.getMessage());
                    return ActionResult.fail("删除失败");
                }
            }
            // The record is removed after the workflow step, and only when that step did not
            // return a failure.
            crmResearchDemonstrationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
