/*
 * Serves the project start application screens: paged list, create, detail, update, delete, a
 * template download link and a chosen-column Excel export. Create and update share one gate on the
 * linked contract project: it must exist, must not be accepted, and must have no state or the
 * not-yet-applied state. They then derive one state from the submitted status, write it to both
 * the application and the project, rewrite the product relation rows and pass the form to
 * FlowUtil.saveOrSubmit under the application id. List and export replace four condition codes
 * with dictionary names before building view objects; export turns those into maps for
 * creatModelExcel. Delete removes the workflow, the application and its product rows, and rolls
 * the project back only from the audit state.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectStartEntity;
import com.zenrelix.contract.entity.RkProjectStartProductRelationEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartCrForm;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartInfoVO;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartListVO;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartPagination;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartPaginationExportModel;
import com.zenrelix.contract.model.rkprojectstart.RkProjectStartUpForm;
import com.zenrelix.contract.model.rkprojectstartproduct.RkProjectStartProductRelationModel;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectStartProductRelationService;
import com.zenrelix.contract.service.RkProjectStartService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * Every endpoint sits under this base path; the class holds only injected services, so requests
 * share no mutable data of their own.
 */
@Api(tags = "项目开工申请", value = "contract")
@RestController
@RequestMapping("/api/contract/RkProjectStart")
public class RkProjectStartController {
    private static final Logger log = LoggerFactory.getLogger(RkProjectStartController.class);

    /**
     * Used by list and Export to replace the four stored condition codes with the names that
     * getDictName returns for them.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary directory the export file is written to and the file type handed to
     * UploadUtil.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkProjectStartService rkProjectStartService;

    @Autowired
    private CrmProductVersionService crmProductVersionService;

    @Autowired
    private RkProjectStartProductRelationService rkProjectStartProductRelationService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private SaleNoContractService saleNoContractService;

    /**
     * Used by info to join the customer names attached to a contract or no-contract sale into the
     * agent name.
     */
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;


    /**
     * 列表
     *
     * @param rkProjectStartPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProjectStartPagination rkProjectStartPagination) throws IOException {
        // The pagination object is passed to the service before it is copied into the response, so
        // whatever the service leaves on it is what the client sees as paging data.
        List<RkProjectStartEntity> list = rkProjectStartService.getList(rkProjectStartPagination);
        for (RkProjectStartEntity entity : list) {
            // Each condition field is overwritten in place with the result of getDictName for the
            // stored value and a fixed dictionary id; the same four calls with the same ids are
            // repeated in Export, so the two outputs match.
            entity.setHardwareCondition(baseDataUtil.getDictName(entity.getHardwareCondition(),"509637416412263045"));
            entity.setElectricalCondition(baseDataUtil.getDictName(entity.getElectricalCondition(),"509637665801384581"));
            entity.setInterfaceCondition(baseDataUtil.getDictName(entity.getInterfaceCondition(),"509637814032282245"));
            entity.setArrivalStatus(baseDataUtil.getDictName(entity.getArrivalStatus(),"509638396105208453"));
        }
        List<RkProjectStartListVO> listVO = JsonUtil.getJsonToList(list, RkProjectStartListVO.class);
        for (RkProjectStartListVO vo : listVO) {
        }
        for (RkProjectStartListVO vo : listVO) {
            // One workflow lookup per row, keyed by the application id, which create also uses as
            // the process id; rows with no submitted task get a null flow state rather than a
            // stale value.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity!=null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else{
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converted after getList has run, so the reported pagination reflects the state of the
        // object once the query has used it.
        PaginationVO page = JsonUtil.getJsonToBean(rkProjectStartPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param crData
     * @return
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException, WorkFlowException {
        // The raw map is bound to the create form through JSON, so unknown keys are dropped and
        // the nested product models come along for the relation rows below.
        RkProjectStartCrForm rkProjectStartCrForm = JsonUtil.getJsonToBean(crData, RkProjectStartCrForm.class);
        //项目判断
        if (ObjectUtil.isEmpty(rkProjectStartCrForm.getProjectId())) {
            return ActionResult.fail("请选择需要开工的项目");
        }
        //项目
        RkContractProjectEntity byId = rkContractProjectService.getById(rkProjectStartCrForm.getProjectId());
        if (ObjectUtil.isEmpty(byId)) {
            return ActionResult.fail("项目不存在");
        }
        // An accepted project, marked by the value 1, can never get a new start application.
        if (byId.getIsAcceptance() == 1) {
            return ActionResult.fail("项目已验收，不能再申请开工");
        }
        // Only a project with no state or the not-yet-applied state may pass; once a submitted
        // application has moved it to the audit state, further creates fail here. A draft leaves
        // the project at not-yet-applied, so another application for the same project still
        // passes.
        if (!ObjectUtil.isEmpty(byId.getState()) && !StringUtils.equals(byId.getState(), ProjectStateEnum.notStartApply_state.getState())){
            return  ActionResult.fail("项目已申请过开工,不能再次申请");
        }
        String state = "";
        // Only a status equal to the Handle code counts as a submission and yields the audit
        // state; any other status, including a missing one, keeps the not-yet-applied state, so
        // the project is not blocked by a draft.
        if (FlowTaskStatusEnum.Handle.getCode().equals(rkProjectStartCrForm.getStatus())) {
            state = ProjectStateEnum.startAudit_state.getState();
        } else {
            state = ProjectStateEnum.notStartApply_state.getState();
        }
        byId.setState(state);
        // Fixed flow engine id handed to saveOrSubmit; update uses the same value, so both paths
        // start the same process.
        String flowEngineId = "509621384276619909";
        // The generated id serves both as the application's primary key and as the process id
        // given to FlowUtil, which is how list, update and delete later find the workflow task
        // from the application id.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        RkProjectStartEntity entity = JsonUtil.getJsonToBean(rkProjectStartCrForm, RkProjectStartEntity.class);
        entity.setId(mainId);
        entity.setState(state);
        // The application row and the project's new state are written in the same request;
        // @DSTransactional groups them with the product rows and the flow call below.
        rkProjectStartService.save(entity);
        rkContractProjectService.updateById(byId);
        //添加产品
        List<RkProjectStartProductRelationEntity> rkProjectStartProductRelationList = JsonUtil.getJsonToList(rkProjectStartCrForm.getRkProjectStartProductRelationModels(), RkProjectStartProductRelationEntity.class);
        for (RkProjectStartProductRelationEntity entitys : rkProjectStartProductRelationList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setContractId(entity.getContractId());
            entitys.setCustomerId(entity.getCustomerId());
            entitys.setProjectStartId(entity.getId());
            rkProjectStartProductRelationService.save(entitys);
        }
        // The project name is passed as the last argument, and the form's status decides whether
        // the flow is only saved or submitted.
        FlowUtil.saveOrSubmit(rkProjectStartCrForm.getTaskId(), flowEngineId, rkProjectStartCrForm.getTemplateId(), mainId, rkProjectStartCrForm, rkProjectStartCrForm.getStatus(), byId.getProjectName());
        // A status of 0 answers with the TS reminder type; any other status answers with the
        // SUCCEED type.
        if (rkProjectStartCrForm.getStatus() == 0)
            return ActionResult.success(CrmReminderEnum.TS.getType());
        else
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }


    /**
     * 下载用户导入模板
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link only: the token joins the user id, the file name and the
        // Temporary marker with '#', and nothing is generated here.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息" + ".xlsx#Temporary"));
        } catch (Exception e) {
            // On failure the error is logged and a success is still returned, with a name or URL
            // possibly left unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProjectStartPaginationExportModel rkProjectStartPaginationExportModel) throws IOException {
        // An empty column selection is refused before any query runs.
        if (StringUtils.isEmpty(rkProjectStartPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a list pagination so the same service query can be
        // reused, with dataType choosing the variant through getTypeList.
        RkProjectStartPagination rkProjectStartPagination = JsonUtil.getJsonToBean(rkProjectStartPaginationExportModel, RkProjectStartPagination.class);
        List<RkProjectStartEntity> list = rkProjectStartService.getTypeList(rkProjectStartPagination, rkProjectStartPaginationExportModel.getDataType());
        for (RkProjectStartEntity entity : list) {
            entity.setHardwareCondition(baseDataUtil.getDictName(entity.getHardwareCondition(),"509637416412263045"));
            entity.setElectricalCondition(baseDataUtil.getDictName(entity.getElectricalCondition(),"509637665801384581"));
            entity.setInterfaceCondition(baseDataUtil.getDictName(entity.getInterfaceCondition(),"509637814032282245"));
            entity.setArrivalStatus(baseDataUtil.getDictName(entity.getArrivalStatus(),"509638396105208453"));
        }
        List<RkProjectStartListVO> listVO = JsonUtil.getJsonToList(list, RkProjectStartListVO.class);
        for (RkProjectStartListVO vo : listVO) {
        }
        // Serialising with a fixed date format and parsing back to maps makes date fields plain
        // text like 2024-01-05 09:30:00 in the sheet, and the map keys are the view object's
        // property names that creatModelExcel matches against.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas in the order given, e.g. "startDate,projectId" yields two
        // columns, start date first.
        String[] keys = !StringUtil.isEmpty(rkProjectStartPaginationExportModel.getSelectKey()) ? rkProjectStartPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the URL empty when anything fails, so an empty URL is the only
        // failure signal it gives.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, writes an .xlsx file to the temporary path, uploads it
     * and returns its name and an encoded download URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the keys; unknown keys are skipped and a repeated key adds
        // the column twice. For keys "description,foo,startDate" the sheet gets two columns,
        // description then start date.
        if (keys.length > 0) {
            for (String key : keys) {
                // Each case pairs a Chinese header with the map key it reads, so a new exportable
                // field needs both a case here and a matching property on the list view object.
                switch (key) {
                    case "customerId":
                        entitys.add(new ExcelExportEntity("最终客户", "customerId"));
                        break;
                    case "contractId":
                        entitys.add(new ExcelExportEntity("合同ID", "contractId"));
                        break;
                    case "projectId":
                        entitys.add(new ExcelExportEntity("项目ID", "projectId"));
                        break;
                    case "constructionLocation":
                        entitys.add(new ExcelExportEntity("施工地点", "constructionLocation"));
                        break;
                    case "startDate":
                        entitys.add(new ExcelExportEntity("申请开工日期", "startDate"));
                        break;
                    case "expectedCompletionDate":
                        entitys.add(new ExcelExportEntity("预计完成日期", "expectedCompletionDate"));
                        break;
                    case "aContactPerson":
                        entitys.add(new ExcelExportEntity("甲方联系人", "aContactPerson"));
                        break;
                    case "aContactPhone":
                        entitys.add(new ExcelExportEntity("甲方电话", "aContactPhone"));
                        break;
                    case "aContactDepartment":
                        entitys.add(new ExcelExportEntity("科室", "aContactDepartment"));
                        break;
                    case "agentContactPerson":
                        entitys.add(new ExcelExportEntity("中间商联系人", "agentContactPerson"));
                        break;
                    case "agentContactPhone":
                        entitys.add(new ExcelExportEntity("中间商电话", "agentContactPhone"));
                        break;
                    case "hardwareCondition":
                        entitys.add(new ExcelExportEntity("硬件情况", "hardwareCondition"));
                        break;
                    case "electricalCondition":
                        entitys.add(new ExcelExportEntity("强弱电情况", "electricalCondition"));
                        break;
                    case "interfaceCondition":
                        entitys.add(new ExcelExportEntity("接口情况", "interfaceCondition"));
                        break;
                    case "softwareVendor":
                        entitys.add(new ExcelExportEntity("第三方软件厂商", "softwareVendor"));
                        break;
                    case "arrivalStatus":
                        entitys.add(new ExcelExportEntity("货物到达情况", "arrivalStatus"));
                        break;
                    case "projectConditionRemarks":
                        entitys.add(new ExcelExportEntity("项目情况备注", "projectConditionRemarks"));
                        break;
                    case "productIncomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "productIncomeType"));
                        break;
                    case "productAuthModule":
                        entitys.add(new ExcelExportEntity("产品授权模块", "productAuthModule"));
                        break;
                    case "productCustomFunction":
                        entitys.add(new ExcelExportEntity("产品定制功能", "productCustomFunction"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("项目施工计划及要点备注", "description"));
                        break;
                }
            }
        }
        // When no key matched, the newly created workbook is written with one blank sheet.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook is created first so the no-column path still has something to
            // write; when columns exist it is replaced by the one exportExcel builds from the
            // maps.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // Date stamp plus a random id keeps each export's file name unique, e.g. prefix,
                // then 20240105, then _ and the uuid, then .xlsx.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The stream is opened on the escaped path and closed by try-with-resources before
                // the workbook itself is closed.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Upload runs only after the workbook is fully written, and the name and URL
                    // are set only after the upload returns, so any earlier exception leaves both
                    // empty.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closed in finally so the workbook is released whether the write or upload
                // succeeded.
                workbook.close();
            }
        } catch (Exception e) {
            // Errors are logged and an empty DownloadVO is returned, so Export answers with a
            // failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProjectStartInfoVO> info(@PathVariable("id") String id) {
        // The entity is converted through JSON; fields without a matching property on the view
        // object are dropped.
        RkProjectStartEntity entity = rkProjectStartService.getInfo(id);
        RkProjectStartInfoVO vo = JsonUtil.getJsonToBean(entity, RkProjectStartInfoVO.class);
        // The customer name is resolved only when a customer id is present.
        if (!ObjectUtil.isEmpty(vo.getCustomerId())) {
            vo.setCustomerName(crmCustomerService.getInfo(vo.getCustomerId()).getName());
        }
        String contractName = "";
        Integer isAgent = 0;
        String agentName = "";
        if (StringUtils.isNotEmpty(vo.getContractId())) {
            // An application whose contract id equals its no-contract id belongs to a sale without
            // a contract: the no-contract record is read, isAgent is fixed at 0 and agent names
            // come from that record's id.
            if (vo.getContractId().equals(vo.getNoContractId())) {
                //无合同
                SaleNoContractEntity contract = saleNoContractService.getInfo(vo.getNoContractId());
                if (null != contract) {
                    isAgent = 0;
                    agentName = saleContractCustomerService.getCustomerNamesByContractId(contract.getId());
                }
            } else {
                // For a regular contract, isAgent is copied from the contract and agent names are
                // looked up by the contract's id; a missing contract leaves the defaults 0 and
                // empty.
                RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
                if (null != contract) {
                    isAgent = contract.getIsAgent();
                    agentName = saleContractCustomerService.getCustomerNamesByContractId(contract.getId());
                }
            }
        }
        vo.setContractName(contractName);
        vo.setIsAgent(isAgent);
        vo.setAgentName(agentName);

        // Each product relation row is enriched with every version of its product, one query per
        // row, before the rows are converted to the models the form edits.
        List<RkProjectStartProductRelationEntity> rkProjectStartProductRelationList = rkProjectStartService.getRkProjectStartProductRelationList(id);
        for (RkProjectStartProductRelationEntity rk_project_start_product_relationEntity : rkProjectStartProductRelationList) {
            List<CrmProductVersionEntity> listByProductId = crmProductVersionService.getListByProductId(rk_project_start_product_relationEntity.getProductId());
            List<CrmProductVersionListVO> versionListVOS = JsonUtil.getJsonToList(listByProductId, CrmProductVersionListVO.class);
            rk_project_start_product_relationEntity.setVersionList(versionListVOS);
        }
        vo.setRkProjectStartProductRelationModels(JsonUtil.getJsonToList(rkProjectStartProductRelationList, RkProjectStartProductRelationModel.class));


        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id
     * @param upData
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        // Binds the update form the same way create does and applies the same project checks
        // before anything is loaded.
        RkProjectStartUpForm rkProjectStartUpForm = JsonUtil.getJsonToBean(upData, RkProjectStartUpForm.class);
        //项目判断
        if (ObjectUtil.isEmpty(rkProjectStartUpForm.getProjectId())) {
            return ActionResult.fail("请选择需要开工的项目");
        }
        //项目
        RkContractProjectEntity byId = rkContractProjectService.getById(rkProjectStartUpForm.getProjectId());
        if (ObjectUtil.isEmpty(byId)) {
            return ActionResult.fail("项目不存在");
        }
        if (byId.getIsAcceptance() == 1) {
            return ActionResult.fail("项目已验收，不能再申请开工");
        }
        // Because this gate reads the project, an application whose submission already moved the
        // project to the audit state cannot be updated through this endpoint.
        if (!ObjectUtil.isEmpty(byId.getState()) && !StringUtils.equals(byId.getState(), ProjectStateEnum.notStartApply_state.getState())){
            return  ActionResult.fail("项目已申请过开工,不能再次申请");
        }
        String state = "";
        if (FlowTaskStatusEnum.Handle.getCode().equals(rkProjectStartUpForm.getStatus())) {
            state = ProjectStateEnum.startAudit_state.getState();
        } else {
            state = ProjectStateEnum.notStartApply_state.getState();
        }
        // The project state is written once the application is found.
        byId.setState(state);
        // Same flow engine id as create, so updates continue the same process.
        String flowEngineId = "509621384276619909";
        userProvider.get();
        //修改
        RkProjectStartEntity entity = rkProjectStartService.getInfo(id);
        if (entity != null) {
            // The form is applied over the stored row by id, with the freshly derived state.
            RkProjectStartEntity subentity = JsonUtil.getJsonToBean(rkProjectStartUpForm, RkProjectStartEntity.class);
            subentity.setState(state);
            rkProjectStartService.update(id, subentity);
            rkContractProjectService.updateById(byId);
            //修改产品
            QueryWrapper<RkProjectStartProductRelationEntity> Rk_project_start_product_relationqueryWrapper = new QueryWrapper<>();
            Rk_project_start_product_relationqueryWrapper.lambda().eq(RkProjectStartProductRelationEntity::getProjectStartId, entity.getId());
            rkProjectStartProductRelationService.remove(Rk_project_start_product_relationqueryWrapper);
            //添加产品
            List<RkProjectStartProductRelationEntity> rkProjectStartProductRelationList = JsonUtil.getJsonToList(rkProjectStartUpForm.getRkProjectStartProductRelationModels(), RkProjectStartProductRelationEntity.class);
            for (RkProjectStartProductRelationEntity entitys : rkProjectStartProductRelationList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setContractId(subentity.getContractId());
                entitys.setCustomerId(subentity.getCustomerId());
                // The link uses the stored application's id, which is the one the old rows were
                // deleted by.
                entitys.setProjectStartId(entity.getId());
                rkProjectStartProductRelationService.save(entitys);
            }
            //流程
            FlowUtil.saveOrSubmit(rkProjectStartUpForm.getTaskId(), flowEngineId, rkProjectStartUpForm.getTemplateId(), id, rkProjectStartUpForm, rkProjectStartUpForm.getStatus(), byId.getProjectName());
            if (rkProjectStartUpForm.getStatus() == 0)
                return ActionResult.success(CrmReminderEnum.TS.getType());
            else
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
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
        // An unknown id does nothing and still answers with success.
        RkProjectStartEntity entity = rkProjectStartService.getInfo(id);
        if (entity != null) {
            //判断是否已提交，已提交则先删除流程
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            //已提交
            if (taskEntity != null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                }
            }
            rkProjectStartService.delete(entity);
            // The project returns to not-yet-applied only when both it and the deleted application
            // are in the audit state; a project that has moved beyond audit keeps its state.
            RkContractProjectEntity project = rkContractProjectService.getById(entity.getProjectId());
            if (project != null && StringUtils.equals(entity.getState(), ProjectStateEnum.startAudit_state.getState())
                    && StringUtils.equals(project.getState(), ProjectStateEnum.startAudit_state.getState())) {
                project.setState(ProjectStateEnum.notStartApply_state.getState());
                rkContractProjectService.updateById(project);
            }
            // Relation rows are removed last, by the deleted application's id.
            QueryWrapper<RkProjectStartProductRelationEntity> queryWrapperRk_project_start_product_relation = new QueryWrapper<>();
            queryWrapperRk_project_start_product_relation.lambda().eq(RkProjectStartProductRelationEntity::getProjectStartId, entity.getId());
            rkProjectStartProductRelationService.remove(queryWrapperRk_project_start_product_relation);
        }
        return ActionResult.success("删除成功");
    }

}
