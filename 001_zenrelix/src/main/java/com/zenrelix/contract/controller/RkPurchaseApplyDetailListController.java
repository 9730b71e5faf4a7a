/*
 * REST endpoints for purchase application detail rows. Listing converts stored rows to view
 * objects and fills in project, contract, parent application and workflow status. Create and
 * update save the row and then hand it to the workflow engine inside one multi-datasource
 * transaction. Excel export writes a workbook to the temporary folder and uploads it. Import takes
 * three calls in order: Uploader stores the file, ImportPreview reads it back and checks it, and
 * ImportData persists the rows. The injected services are the only state the endpoints share.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkUnplannedPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.model.purchasegoodslist.PurchaseGoodsListExportModel;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistCrForm;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistInfoVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistListVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistPagination;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistPaginationExportModel;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistUpForm;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.service.RkUnplannedPurchaseApplyService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * 采购申请明细
 */
@RestController
@Api(tags = "采购申请明细", value = "contract")
@RequestMapping("/api/contract/Rkpurchaseapplydetaillist")
public class RkPurchaseApplyDetailListController {

    /**
     * Used by the template download and Excel export paths, which log and swallow their exceptions
     * instead of failing the request.
     */
    private static final Logger log = LoggerFactory.getLogger(RkPurchaseApplyDetailListController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;


    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;


    @Autowired
    private RkContractProcureService rkContractProcureService;

    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * Same service type as rkContractService; the goods lookup reads contracts through this field
     * with getInfo, while the paged list uses the other field with getById.
     */
    @Autowired
    private RkContractService contractService;

    @Autowired
    private CrmErpMaterialService crmErpMaterialService;

    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkUnplannedPurchaseApplyService rkUnplannedPurchaseApplyService;

    /**
     * 获取采购申请明细列表
     *
     * @param rkpurchaseapplydetaillistPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination) throws IOException {
        // Conversion works by JSON round-trip, so only properties whose names match between the
        // entity and the list VO are carried over; every other VO field starts empty and is filled
        // below.
        List<RkpurchaseapplydetaillistEntity> list = rkpurchaseapplydetaillistService.getList(rkpurchaseapplydetaillistPagination);
        List<RkpurchaseapplydetaillistListVO> listVO = JsonUtil.getJsonToList(list, RkpurchaseapplydetaillistListVO.class);
        for (RkpurchaseapplydetaillistListVO rkpurchaseapplydetaillistVO : listVO) {
            if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getProjectId())) {
                // Project info is attached only when the row has a project id; the contract level
                // is copied only when the contract referenced by that project is found.
                RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(rkpurchaseapplydetaillistVO.getProjectId());
                rkpurchaseapplydetaillistVO.setProjectList(projectInfo);
                RkContractEntity contractInfo = rkContractService.getById(projectInfo.getContractId());
                if (contractInfo != null) {
                    rkpurchaseapplydetaillistVO.setContractLevel(contractInfo.getContractLevel());
                }

            }

            // A project type containing "Manager" selects the project-manager branch, which takes
            // its names from the project rather than from a parent purchase application.
            if (StringUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getProjectType())
                    && rkpurchaseapplydetaillistVO.getProjectType().contains("Manager")) {
                if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyPrice())
                        && ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyCount())) {
                    // The purchase amount is price times count, for example price 12.5 and count 4
                    // give 50; the text "0.00" is used when either value is empty.
                    rkpurchaseapplydetaillistVO.setPurchaseAmount(MathUtils.multiply(rkpurchaseapplydetaillistVO.getApplyPrice(), rkpurchaseapplydetaillistVO.getApplyCount()));
                } else {
                    rkpurchaseapplydetaillistVO.setPurchaseAmount("0.00");
                }
                // This default name depends only on whether a budget type is set, and it is
                // replaced below when the project record exists.
                if (StringUtils.isEmpty(rkpurchaseapplydetaillistVO.getBudgetType())) {
                    rkpurchaseapplydetaillistVO.setProjectName("可控费用合同管理");
                } else {
                    rkpurchaseapplydetaillistVO.setProjectName("资产采购合同管理");
                }
                if(StringUtils.isNotEmpty(rkpurchaseapplydetaillistVO.getProjectId())){
                    RkContractProjectEntity project = rkContractProjectService.getInfo(rkpurchaseapplydetaillistVO.getProjectId());
                    if(ObjectUtil.isNotEmpty(project)){
                        rkpurchaseapplydetaillistVO.setProjectName(project.getProjectName());
                    }

                }
                // The creator user id is copied into xmjl as is, with no conversion to a display
                // name.
                rkpurchaseapplydetaillistVO.setXmjl(rkpurchaseapplydetaillistVO.getCreatorUserId());
            } else {
                // Other rows resolve their parent among formal purchase applications first and
                // fall back to unplanned purchase applications; when neither has the parent id,
                // the parent code, xsCode, amount and project name keep their converted values.
                RkPurchaseApplyEntity rkPurchaseApplyEntity = rkPurchaseApplyService.getInfo(rkpurchaseapplydetaillistVO.getParentId());
                if (ObjectUtil.isNotEmpty(rkPurchaseApplyEntity)){
                    rkpurchaseapplydetaillistVO.setParentCode(rkPurchaseApplyEntity.getFormId());
                    rkpurchaseapplydetaillistVO.setXsCode(rkPurchaseApplyEntity == null ? "" : rkPurchaseApplyEntity.getXsCode());
                    if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyPrice()) && ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyCount())) {
                        rkpurchaseapplydetaillistVO.setPurchaseAmount(MathUtils.multiply(rkpurchaseapplydetaillistVO.getApplyPrice(), rkpurchaseapplydetaillistVO.getApplyCount()));
                    } else {
                        rkpurchaseapplydetaillistVO.setPurchaseAmount("0.00");
                    }
                    rkpurchaseapplydetaillistVO.setProjectName(rkPurchaseApplyEntity == null ? "" : rkPurchaseApplyEntity.getProjectName());
                } else {
                    // 非正式合同采购申请
                    RkUnplannedPurchaseApplyEntity rkUnplannedPurchaseApplyEntity = rkUnplannedPurchaseApplyService.getInfo(rkpurchaseapplydetaillistVO.getParentId());
                    if (ObjectUtil.isNotEmpty(rkUnplannedPurchaseApplyEntity)){
                        rkpurchaseapplydetaillistVO.setParentCode(rkUnplannedPurchaseApplyEntity.getFormId());
                        rkpurchaseapplydetaillistVO.setXsCode(rkUnplannedPurchaseApplyEntity == null ? "" : rkUnplannedPurchaseApplyEntity.getXsCode());
                        if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyPrice()) && ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyCount())) {
                            rkpurchaseapplydetaillistVO.setPurchaseAmount(MathUtils.multiply(rkpurchaseapplydetaillistVO.getApplyPrice(), rkpurchaseapplydetaillistVO.getApplyCount()));
                        } else {
                            rkpurchaseapplydetaillistVO.setPurchaseAmount("0.00");
                        }
                        rkpurchaseapplydetaillistVO.setProjectName(rkUnplannedPurchaseApplyEntity == null ? "" : rkUnplannedPurchaseApplyEntity.getProjectName());
                    }
                }

            }
        }
        // 格式化流程状态
        for (RkpurchaseapplydetaillistListVO vo : listVO) {
            // -- 获取最近提交的流程任务
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getParentId(), FlowTaskEntity::getStatus);
            // The status comes from the most recently submitted flow task keyed by the parent id,
            // so all detail rows of one application show the same state; rows with no task get an
            // explicit null.
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                vo.setFlowState(null);
            }
        }
        // The request's pagination object is copied into the response page info by JSON
        // conversion, so the page fields returned are those it holds at this point.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkpurchaseapplydetaillistPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建采购申请明细
     *
     * @param rkpurchaseapplydetaillistCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkpurchaseapplydetaillistCrForm rkpurchaseapplydetaillistCrForm) throws DataException, WorkFlowException {
        // A fresh UUID becomes the row id and is also passed to the workflow as the business key,
        // which is how the flow task and this row are linked later.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The company id comes from the logged-in user's organization and overwrites any value the
        // client sent.
        String organizeId = userInfo.getOrganizeId();
        rkpurchaseapplydetaillistCrForm.setCompanyId(organizeId);
        RkpurchaseapplydetaillistEntity entity = JsonUtil.getJsonToBean(rkpurchaseapplydetaillistCrForm, RkpurchaseapplydetaillistEntity.class);
        // -- 获取最近提交的流程任务
        FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(entity.getId(), FlowTaskEntity::getStatus);
        // The flow task lookup uses the id carried in the form, since the generated id is only
        // assigned afterwards; when no submitted task is found the close flow status is 0.
        if (flowTaskEntity != null) {
            entity.setCloseFlowStatus(flowTaskEntity.getStatus());
        } else {
            entity.setCloseFlowStatus(0);
        }
        entity.setId(mainId);
        // The row is saved before the workflow call, and @DSTransactional makes an exception from
        // saveOrSubmit roll this save back as well.
        rkpurchaseapplydetaillistService.save(entity);
        // Fixed flow engine id; update passes the same value, so both paths drive the same flow
        // definition.
        String flowEngineId = "499968591009941957";
        // The task id, template id and form status come from the client, and are passed to
        // saveOrSubmit along with the form itself.
        FlowUtil.saveOrSubmit(rkpurchaseapplydetaillistCrForm.getTaskId(), flowEngineId, rkpurchaseapplydetaillistCrForm.getTemplateId(), mainId, rkpurchaseapplydetaillistCrForm, rkpurchaseapplydetaillistCrForm.getStatus());
        return ActionResult.success("保存成功");
    }

    /**
     * Returns a download link for the fixed import template; the encrypted token joins the user
     * id, the file name and the Temporary marker with '#'.
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购合同明细导入模板.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#采购合同明细导入模板.xlsx#Temporary"));
        } catch (Exception e) {
            // On failure the error is only logged and the response is still success, with a VO
            // whose name and url may be empty.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * Exports the filtered rows to Excel, one column for each requested key.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkpurchaseapplydetaillistPaginationExportModel rkpurchaseapplydetaillistPaginationExportModel) throws IOException {
        // At least one export field must be selected; selectKey is a comma-separated list of field
        // names such as "applyCount,applyPrice".
        if (StringUtil.isEmpty(rkpurchaseapplydetaillistPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination = JsonUtil.getJsonToBean(rkpurchaseapplydetaillistPaginationExportModel, RkpurchaseapplydetaillistPagination.class);
        // The rows come from getTypeList, which also takes the export model's dataType, so the
        // export can select rows differently from the paged list.
        List<RkpurchaseapplydetaillistEntity> list = rkpurchaseapplydetaillistService.getTypeList(rkpurchaseapplydetaillistPagination, rkpurchaseapplydetaillistPaginationExportModel.getDataType());
        for (RkpurchaseapplydetaillistEntity entity : list) {
        }
        List<RkpurchaseapplydetaillistListVO> listVO = JsonUtil.getJsonToList(list, RkpurchaseapplydetaillistListVO.class);
        for (RkpurchaseapplydetaillistListVO rkpurchaseapplydetaillistVO : listVO) {
            // The buyer id is replaced by its display value before export, so the sheet shows
            // names rather than ids.
            rkpurchaseapplydetaillistVO.setApplyBuyer(baseDataUtil.userSelectValue(rkpurchaseapplydetaillistVO.getApplyBuyer()));
        }
        // Serializing with the date pattern and parsing back turns every date into "yyyy-MM-dd
        // HH:mm:ss" text and each row into a map keyed by property name, which is what the column
        // keys index.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = (!StringUtil.isEmpty(rkpurchaseapplydetaillistPaginationExportModel.getSelectKey())) ? rkpurchaseapplydetaillistPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty url means creatModelExcel caught an exception, so the request is reported as a
        // failure.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds column definitions from the requested keys, writes the workbook to the temporary
     * folder, uploads it and returns its name and download url. Columns follow the order of the
     * keys: "applyPrice,foo,applyCount" gives two columns, 单价 then 数量, because unknown keys are
     * skipped; a key listed twice gives two columns. The path argument is not read, since the file
     * location comes from configValueUtil.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "description":
                        entitys.add(new ExcelExportEntity("详细描述", "description"));
                        break;
                    case "applyCount":
                        entitys.add(new ExcelExportEntity("数量", "applyCount"));
                        break;
                    case "arrivalLocation":
                        entitys.add(new ExcelExportEntity("到货地点", "arrivalLocation"));
                        break;
                    case "arrivalDate":
                        entitys.add(new ExcelExportEntity("到货日期", "arrivalDate"));
                        break;
                    case "arrivalContactPerson":
                        entitys.add(new ExcelExportEntity("到货联系人", "arrivalContactPerson"));
                        break;
                    case "arrivalContactTel":
                        entitys.add(new ExcelExportEntity("到货联系人电话", "arrivalContactTel"));
                        break;
                    case "warrantyPeriod":
                        entitys.add(new ExcelExportEntity("质保期", "warrantyPeriod"));
                        break;
                    case "applyPrice":
                        entitys.add(new ExcelExportEntity("单价", "applyPrice"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));
                        break;
                    case "supplierPerson":
                        entitys.add(new ExcelExportEntity("供应商联系人", "supplierPerson"));
                        break;
                    case "supplierTel":
                        entitys.add(new ExcelExportEntity("供应商联系电话", "supplierTel"));
                        break;
                    case "remarks":
                        entitys.add(new ExcelExportEntity("备注", "remarks"));
                        break;
                    case "applyTaxRate":
                        entitys.add(new ExcelExportEntity("税率", "applyTaxRate"));
                        break;
                    case "applyBuyer":
                        entitys.add(new ExcelExportEntity("采购员", "applyBuyer"));
                        break;
                    case "materialCode":
                        entitys.add(new ExcelExportEntity("物料编码", "materialCode"));
                        break;
                    case "applyCode":
                        entitys.add(new ExcelExportEntity("采购申请明细编码", "applyCode"));
                        break;
                    case "materialId":
                        entitys.add(new ExcelExportEntity("物料id", "materialId"));
                        break;
                    case "materialProperties":
                        entitys.add(new ExcelExportEntity("物料属性", "materialProperties"));
                        break;
                    case "materialType":
                        entitys.add(new ExcelExportEntity("物料分类", "materialType"));
                        break;
                    case "materialBrand":
                        entitys.add(new ExcelExportEntity("物料品牌", "materialBrand"));
                        break;
                    case "materialName":
                        entitys.add(new ExcelExportEntity("物料名称", "materialName"));
                        break;
                    case "materialModel":
                        entitys.add(new ExcelExportEntity("物料型号", "materialModel"));
                        break;
                    case "materialUnit":
                        entitys.add(new ExcelExportEntity("计量单位", "materialUnit"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title and a fixed sheet name; XSSF makes the workbook the .xlsx format that matches
        // the file extension below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // When no key matches a column, this workbook is written out with one blank sheet.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // Easypoi fills each column by looking up its key in every row map, so a key
                    // missing from a map leaves that cell empty.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins the fixed prefix, the current date as yyyyMMdd and a UUID, so
                // repeated exports on the same day do not overwrite each other.
                String name = "待采清单" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The local file is uploaded to the "temporary" storage area, and the download
                    // token uses the same user id#name#Temporary form as the template link.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    // The finally block closes whichever workbook the variable refers to, on
                    // success or failure.
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed here, so the caller sees a VO without a url instead of an
            // exception.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }

        return vo;
    }


    /**
     * 获取采购申请明细
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkpurchaseapplydetaillistInfoVO> info(@PathVariable("id") String id) {
        // Plain lookup by id converted to the info VO, with no enrichment; detailInfo adds the
        // parent code and display values.
        RkpurchaseapplydetaillistEntity entity = rkpurchaseapplydetaillistService.getInfo(id);
        RkpurchaseapplydetaillistInfoVO vo = JsonUtil.getJsonToBean(entity, RkpurchaseapplydetaillistInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取采购申请明细
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkpurchaseapplydetaillistInfoVO> detailInfo(@PathVariable("id") String id) {
        RkpurchaseapplydetaillistEntity entity = rkpurchaseapplydetaillistService.getInfo(id);
        RkpurchaseapplydetaillistInfoVO vo = JsonUtil.getJsonToBean(entity, RkpurchaseapplydetaillistInfoVO.class);
        // The parent is looked up in both application services; when both return a record the
        // unplanned one wins, because its xsCode is set second.
        RkPurchaseApplyEntity entity1 = rkPurchaseApplyService.getInfo(entity.getParentId());
        if (entity1 != null) {
            vo.setXsCode(entity1.getXsCode());
        }
        RkUnplannedPurchaseApplyEntity entity2 = rkUnplannedPurchaseApplyService.getInfo(entity.getParentId());
        if (entity2 != null) {
            vo.setXsCode(entity2.getXsCode());
        }
        // Buyer id and tax rate are converted to display text; the tax rate is resolved through
        // the dictionary with the id given here.
        vo.setApplyBuyer(baseDataUtil.userSelectValue(vo.getApplyBuyer()));
        vo.setApplyTaxRate(baseDataUtil.getDictName(vo.getApplyTaxRate(),"4360623057975783731"));
        return ActionResult.success(vo);
    }

    /**
     * 传入物料清单,计算总金额
     *
     * @param purchaseApplyList
     * @return
     */
    @PostMapping("/getAmount")
    public ActionResult getAmount(@RequestBody List<RkpurchaseapplydetaillistEntity> purchaseApplyList) {
        // Sums price times count over all entries with BigDecimal, for example (10, 2) and (3.5,
        // 4) give 20 + 14.0 = 34.0; an empty list returns "0". A null price or count makes
        // multiply throw.
        BigDecimal totalMount = purchaseApplyList.stream()
                .map(purchase -> purchase.getApplyPrice().multiply(purchase.getApplyCount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        return ActionResult.success(totalMount.toString());
    }


    /**
     * 更新采购申请明细
     *
     * @param id
     * @param upData
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        // The raw map is converted to the update form by JSON, so keys that do not match form
        // properties are dropped.
        RkpurchaseapplydetaillistUpForm purchaseapplydetailUpForm = JsonUtil.getJsonToBean(upData, RkpurchaseapplydetaillistUpForm.class);
        String flowEngineId = "499968591009941957";
        userProvider.get();
        // Only an existing row is updated; an unknown id returns the failure message and the
        // workflow is not touched.
        RkpurchaseapplydetaillistEntity entity = rkpurchaseapplydetaillistService.getInfo(id);
        if (entity != null) {
            RkpurchaseapplydetaillistEntity subentity = JsonUtil.getJsonToBean(purchaseapplydetailUpForm, RkpurchaseapplydetaillistEntity.class);
            // A status equal to the Handle code stores the Draft code as close flow status; any
            // other status, including null, stores the Handle code.
            if (FlowTaskStatusEnum.Handle.getCode().equals(purchaseapplydetailUpForm.getStatus())) {
                subentity.setCloseFlowStatus(FlowTaskStatusEnum.Draft.getCode());
            } else {
                subentity.setCloseFlowStatus(FlowTaskStatusEnum.Handle.getCode());
            }
            // The row update comes before the workflow call in the same transaction, and the path
            // id serves as the business key, as mainId does in create.
            rkpurchaseapplydetaillistService.update(id, subentity);
            FlowUtil.saveOrSubmit(purchaseapplydetailUpForm.getTaskId(), flowEngineId, purchaseapplydetailUpForm.getTemplateId(), id, purchaseapplydetailUpForm, purchaseapplydetailUpForm.getStatus());
            return ActionResult.success("保存成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除采购申请明细
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an unknown id is not an error and still returns success, so repeating the call
        // has no further effect.
        RkpurchaseapplydetaillistEntity entity = rkpurchaseapplydetaillistService.getInfo(id);
        if (entity != null) {
            rkpurchaseapplydetaillistService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 修改已结束，已拒绝，已发起，已终止状态
     *
     * @param eventType 事件类型
     * @param upData    map(id,status)
     * @return
     */
    @PostMapping("updateStatus/{eventType}")
    public ActionResult updateStatus(@PathVariable("eventType") String eventType, @RequestBody @Valid Map<String, Object> upData) {
        // A body without an id returns success with an empty message and does nothing.
        if (upData != null && upData.get("id") != null) {
            RkpurchaseapplydetaillistEntity entity = rkpurchaseapplydetaillistService.getInfo(upData.get("id").toString());
            if (entity == null) {
                return ActionResult.fail("数据不存在");
            }
            // Events "aduit" and "submit" set the Draft code on the loaded entity; any other event
            // type sets the Handle code.
            if ("aduit".equals(eventType) || "submit".equals(eventType)) {
                entity.setCloseFlowStatus(FlowTaskStatusEnum.Draft.getCode());
            } else {
                entity.setCloseFlowStatus(FlowTaskStatusEnum.Handle.getCode());
            }
            return ActionResult.success("添加成功");
        }
        return ActionResult.success("");
    }

    /**
     * 获取采购合同明细列表
     *
     * @param rkpurchaseapplydetaillistPagination
     * @return
     */
    @GetMapping("getDetailList")
    public ActionResult getDetailList(@RequestBody RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination) {
        // Unlike the paged list, this adds only the buyer display name and the parent's xsCode,
        // and the result is returned without page info.
        List<?> list = rkpurchaseapplydetaillistService.getListDetail(rkpurchaseapplydetaillistPagination);
        List<RkpurchaseapplydetaillistListVO> listVO = JsonUtil.getJsonToList(list, RkpurchaseapplydetaillistListVO.class);
        for (RkpurchaseapplydetaillistListVO rkpurchaseapplydetaillistVO : listVO) {
            rkpurchaseapplydetaillistVO.setApplyBuyer(baseDataUtil.userSelectValue(rkpurchaseapplydetaillistVO.getApplyBuyer()));
            RkPurchaseApplyEntity rkPurchaseApplyEntity = rkPurchaseApplyService.getInfo(rkpurchaseapplydetaillistVO.getParentId());
            // xsCode comes from the formal purchase application, then from the unplanned
            // application, and is "" when neither has the parent id.
            rkpurchaseapplydetaillistVO.setXsCode(rkPurchaseApplyEntity == null ? "" : rkPurchaseApplyEntity.getXsCode());
            if (ObjectUtil.isEmpty(rkPurchaseApplyEntity)){
                RkUnplannedPurchaseApplyEntity rkUnplannedPurchaseApplyEntity = rkUnplannedPurchaseApplyService.getInfo(rkpurchaseapplydetaillistVO.getParentId());
                rkpurchaseapplydetaillistVO.setXsCode(rkUnplannedPurchaseApplyEntity == null ? "" : rkUnplannedPurchaseApplyEntity.getXsCode());
            }

        }
        return ActionResult.success(listVO);
    }


    /**
     * 上传文件
     *
     * @return
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult Uploader() {
        // Only the first uploaded file is used; with no file at all, get(0) throws.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // The extension check is on the original name and case-sensitive, so "a.xlsx" passes and
        // "A.XLSX" is rejected.
        if (file.getOriginalFilename().endsWith(".xlsx") || file.getOriginalFilename().endsWith(".xls")) {

            String filePath = configValueUtil.getTemporaryFilePath();
            // The stored name is a random UUID plus the detected file type, and it is the handle
            // the client must pass to ImportPreview.
            String fileName = RandomUtil.uuId() + "." + UpUtil.getFileType(file);
            fileName=XSSEscape.escape(fileName);
            FileUtil.upFile(file, filePath, fileName);
            DownloadVO vo = DownloadVO.builder().build();
            vo.setName(fileName);
            return ActionResult.success(vo);
        } else {
            return ActionResult.fail("选择文件不符合导入");
        }
    }

    /**
     * 导入预览
     *
     * @param fileName
     * @return
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // The file name comes from the client, so it must resolve to an entry inside the temporary
        // folder before anything is downloaded or read.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // Brings the file from the "temporary" storage area into the local temporary folder so it
        // can be opened as a File.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<RkPurchaseApplyDetailListImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, RkPurchaseApplyDetailListImportVO.class);
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        // At most 200 rows are accepted; a file with 201 rows is rejected as a whole.
        if (fileImportList.size() > 200) {
            return ActionResult.fail("最多导入数据200条");
        }
        // An empty import VO is passed along with the parsed rows; the service returns the preview
        // map that the client sends back to ImportData.
        Map<String, Object> map = rkpurchaseapplydetaillistService.importPreview(fileImportList, new RkPurchaseApplyDetailListImportVO());
        return ActionResult.success(map);
    }

    /**
     * Canonicalizes both paths so ".." and symbolic links are resolved before comparing. With base
     * "/tmp/up/", "a.xlsx" is accepted, while "../a.xlsx", "." and an empty name are rejected. An
     * empty base means the working directory, and an IOException during resolution counts as
     * outside.
     */
    private static boolean isInsideFolder(String base, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            File baseDir = new File(StringUtils.isEmpty(base) ? "." : base).getCanonicalFile();
            File target = new File(baseDir, fileName).getCanonicalFile();
            return !target.equals(baseDir) && target.toPath().startsWith(baseDir.toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 导入数据
     *
     * @param data
     * @return
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<RkPurchaseApplyListImportVO> ImportData(@RequestBody RkPurchaseApplyDetailListImportVO data) throws DataException {
        // The preview rows held in data's list are converted to import VOs and written by
        // importData, whose result VO is returned unchanged.
        List<RkPurchaseApplyDetailListImportVO> dataList = JsonUtil.getJsonToList(data.getList(), RkPurchaseApplyDetailListImportVO.class);
        RkPurchaseApplyListImportVO result = rkpurchaseapplydetaillistService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 待采清单-根据采购确认书信息查询物料
     */
    @GetMapping("/findGoodsByProcure/{id}")
    public ActionResult findGoodsByProcure(@PathVariable(value = "id") String procureId) {
        // Builds the goods list for one procurement confirmation: material attributes, applicant,
        // amounts with and without tax, contract data and a receipt status for each line.
        List<RkpurchaseapplydetaillistEntity> list = rkpurchaseapplydetaillistService.findGoodsByProcureId(procureId);
        List<PurchaseGoodsListExportModel> listVO = JsonUtil.getJsonToList(list, PurchaseGoodsListExportModel.class);
        for (PurchaseGoodsListExportModel purchaseGoodsListVO : listVO) {
            // Material attributes are filled from the ERP record matching the material code; if
            // none is found they keep their converted values.
            ErpMaterialVo materialVo = crmErpMaterialService.getInfoByCode(purchaseGoodsListVO.getMaterialCode());
            if (ObjectUtil.isNotEmpty(materialVo)) {
                purchaseGoodsListVO.setMaterialProperties(materialVo.getPropertiesName());
                purchaseGoodsListVO.setMaterialType(materialVo.getMaterialTypeName());
                purchaseGoodsListVO.setMaterialBrand(materialVo.getBrand());
                purchaseGoodsListVO.setMaterialUnit(materialVo.getMatUnit());
            }
            RkPurchaseApplyEntity apply = rkPurchaseApplyService.getInfo(purchaseGoodsListVO.getParentId());

            // 预算采购取明细自身的申请信息
            if (StringUtils.isNotEmpty(purchaseGoodsListVO.getApplyType()) && purchaseGoodsListVO.getApplyType().equals("OaBudgetBuy")) {
                purchaseGoodsListVO.setApplyDate(DateUtil.daFormat(purchaseGoodsListVO.getCreatorTime()));
                purchaseGoodsListVO.setApplyUser(purchaseGoodsListVO.getCreatorUserName());
            } else if (apply != null) {
                purchaseGoodsListVO.setApplyDate(DateUtil.daFormat(apply.getCreatorTime()));
                purchaseGoodsListVO.setApplyUser(baseDataUtil.userSelectValue(apply.getCreatorUserId()));
            }
            // Empty count and price become "0" so the multiplication and the status check below
            // always get a number, for example a missing price gives a total of 0.
            purchaseGoodsListVO.setApplyCount(StringUtils.isEmpty(purchaseGoodsListVO.getApplyCount()) ? "0" : purchaseGoodsListVO.getApplyCount());
            purchaseGoodsListVO.setApplyPrice(StringUtils.isEmpty(purchaseGoodsListVO.getApplyPrice()) ? "0" : purchaseGoodsListVO.getApplyPrice());
            String total = MathUtils.multiply(purchaseGoodsListVO.getApplyCount(), purchaseGoodsListVO.getApplyPrice());
            purchaseGoodsListVO.setApplyTotal(total);
            if (StringUtils.isNotEmpty(purchaseGoodsListVO.getApplyTaxRate())) {
                // A tax rate longer than 10 characters is treated as a dictionary id: it is
                // resolved through "contractRate" and the '%' is removed, so that parseDouble gets
                // a plain number.
                if (StringUtils.getLength(purchaseGoodsListVO.getApplyTaxRate()) > 10) {
                    purchaseGoodsListVO.setApplyTaxRate(baseDataUtil.getDictName(purchaseGoodsListVO.getApplyTaxRate(), "contractRate"));
                    purchaseGoodsListVO.setApplyTaxRate(StringUtils.replace(purchaseGoodsListVO.getApplyTaxRate(), "%", ""));
                }
                // The divisor is 1 plus the rate percentage divided by 100 with 2 decimals, for
                // example rate 13 gives 1.13, and a total of 113 gives a net amount of 100.00.
                Double tax = MathUtils.add(MathUtils.divide(Double.parseDouble(purchaseGoodsListVO.getApplyTaxRate()), 100.0, 2), 1.0);
                String unTaxTotal = MathUtils.divide(total, tax.toString(), 2);
                purchaseGoodsListVO.setNoTaxTotalPrice(unTaxTotal);
            }
            if (ObjectUtil.isNotEmpty(apply)) {
                purchaseGoodsListVO.setContractCode(apply.getXsCode());
                // Contract name and saler name are read only when the parent application carries a
                // contract id.
                if (StringUtil.isNotEmpty(apply.getXsId())) {
                    RkContractEntity rkContractEntity = contractService.getInfo(apply.getXsId());
                    purchaseGoodsListVO.setContractName(rkContractEntity.getContractName());
                    purchaseGoodsListVO.setContractUserName(rkContractEntity.getSalerName());
                }
            }
            //   到货日期
            if (StringUtils.isNotEmpty(purchaseGoodsListVO.getArrivalDate())) {
                // The stored arrival date is text holding a numeric timestamp; it is parsed as a
                // long and reformatted with time of day.
                purchaseGoodsListVO.setArrivalDate(DateUtil.daFormatHHMMSS(Long.parseLong(purchaseGoodsListVO.getArrivalDate())));
            }
            BigDecimal applyCount = BigDecimal.valueOf(Double.parseDouble(purchaseGoodsListVO.getApplyCount() == null ? "0" : purchaseGoodsListVO.getApplyCount()));
            BigDecimal harvestNumber = purchaseGoodsListVO.getHarvestNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getHarvestNumber();
            BigDecimal inspectionNumber = purchaseGoodsListVO.getInspectionNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getInspectionNumber();
            BigDecimal returnNumber = purchaseGoodsListVO.getReturnNumber() == null ? BigDecimal.ZERO : purchaseGoodsListVO.getReturnNumber();
            // A line counts as fully received and inspected when count − received + returned ≤ 0
            // and count − inspected + returned ≤ 0, with missing numbers taken as 0. For example,
            // count 10, received 10, inspected 10 and returned 0 gives 0 for both checks, so the
            // line is complete; with returned 2 both checks give 2 and the line is incomplete.
            if (MathUtils.substract(applyCount, harvestNumber).add(returnNumber).compareTo(BigDecimal.ZERO) <= 0
                    && MathUtils.substract(applyCount, inspectionNumber).add(returnNumber).compareTo(BigDecimal.ZERO) <= 0
            ) {
                purchaseGoodsListVO.setGoodsStatue("已全部收验货");
            } else {
                purchaseGoodsListVO.setGoodsStatue("未全部收验货");
            }
        }
        return ActionResult.success(listVO);
    }
}
