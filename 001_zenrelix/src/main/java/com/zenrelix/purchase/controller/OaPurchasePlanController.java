/*
 * Serves REST endpoints for purchase plan rows: paged lists, single-row views, create, update,
 * delete, Excel export, and two Excel import flows. The list, detail and export endpoints load
 * entities through OaPurchasePlanService and replace the creator id with its display value. They
 * then copy the rows into view objects by JSON mapping and fill each one with contract or
 * no-contract, customer, agent and, in one list, material data, using one lookup per row. Export
 * turns the enriched rows into maps, and creatModelExcel writes the chosen columns to a temporary
 * xlsx, uploads it and returns a download link. Each import family runs a preview of an uploaded
 * file, then an import of the rows sent back, then an optional error report; isInsideFolder keeps
 * previews inside the temporary folder.
 */
package com.zenrelix.purchase.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanExcelModel;
import com.zenrelix.purchase.model.contractPurchasePlan.RkContractPurchasePlanImportVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanCrForm;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanInfoVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanListVO;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanPagination;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanPaginationExportModel;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanUpForm;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanExcelModel;
import com.zenrelix.purchase.model.oaPurchasePlan.RkPurchasePlanImportVO;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
 * 采购计划执行表
 */
@Slf4j
@RestController
@Api(tags = "采购计划执行表", value = "crm")
@RequestMapping("/api/crm/OaPurchasePlan")
public class OaPurchasePlanController {

    /**
     * Turns user ids and dictionary codes into display names for every list, detail and export
     * response.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Backs the contract purchase plan import family (ImportPreview, ImportData,
     * ExportExceptionData); the History endpoints use oaPurchasePlanService instead.
     */
    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;
    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;
    @Autowired
    private SaleNoContractService saleNoContractService;

    //列表
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OaPurchasePlanPagination oaPurchasePlanPagination) throws IOException {
        // The pagination object is passed to the service and later copied into the response, so
        // any paging values set on it during this call reach the client.
        List<OaPurchasePlanEntity> list = oaPurchasePlanService.getList(oaPurchasePlanPagination);
        for (OaPurchasePlanEntity entity:list) {
            // The creator id is swapped for its display value on the entity before copying, so the
            // view objects carry the display value, not the raw id.
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        // Fields are copied by name through JSON, so only properties that exist on both classes
        // carry over.
        List<OaPurchasePlanListVO> listVO = JsonUtil.getJsonToList(list, OaPurchasePlanListVO.class);

        for (OaPurchasePlanListVO vo : listVO
        ) {
            // Company code is resolved against the companyName dictionary for each row.
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(),"companyName"));

            // A linked sales contract takes precedence; only when none is found does the row fall
            // back to the no-contract record below.
            RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
            if (ObjectUtil.isNotEmpty(contract)){
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setSaleName(baseDataUtil.userSelectValue(contract.getSalerId()));
                CrmCustomerEntity customer =  crmCustomerService.getInfo(contract.getCustomerId());
                if (ObjectUtil.isNotEmpty(customer)){
                    vo.setCustomerName(customer.getName());
                }
                RkAgentEntity agent = rkAgentService.getInfo(contract.getAgentId());
                if (ObjectUtil.isNotEmpty(agent)){
                   vo.setAgentName(agent.getName());
                }
            }else{
                // Rows with neither a contract nor a no-contract id keep their contract, customer,
                // agent and sale fields empty.
                if (ObjectUtil.isNotEmpty(vo.getNoContractId())){
                    SaleNoContractEntity saleNoContractEntity = saleNoContractService.getInfo(vo.getNoContractId());
                    if (ObjectUtil.isNotEmpty(saleNoContractEntity)){
                        vo.setContractCode(saleNoContractEntity.getContractCode());
                        vo.setContractName(saleNoContractEntity.getContractName());
                        vo.setSaleName(baseDataUtil.userSelectValue(saleNoContractEntity.getSalerId()));
                        CrmCustomerEntity customer =  crmCustomerService.getInfo(saleNoContractEntity.getCustomerId());
                        if (ObjectUtil.isNotEmpty(customer)){
                            vo.setCustomerName(customer.getName());
                        }
                        RkAgentEntity agent = rkAgentService.getInfo(saleNoContractEntity.getAgentId());
                        if (ObjectUtil.isNotEmpty(agent)){
                            vo.setAgentName(agent.getName());
                        }
                    }
                }
            }
			// Status needs both counts. Example: purchase 10 and actual 4 gives purchaseing;
			// actual 10 or 12 gives purchaseOver; actual 0 gives unpurchase. If either count is
			// empty, the stored status is left as is.
			if (StrUtil.isNotEmpty(vo.getPurchaseCount()) && StrUtil.isNotEmpty(vo.getActualCount())){
				BigDecimal purchaseCount = new BigDecimal(StrUtil.isNotEmpty(vo.getPurchaseCount()) ? vo.getPurchaseCount():"0");
				BigDecimal acturalCount = new BigDecimal(StrUtil.isNotEmpty(vo.getActualCount()) ? vo.getActualCount():"0");
				// BigDecimal comparison keeps decimal counts such as 2.5 valid, unlike the long
				// parsing in detailInfo.
				if(acturalCount.compareTo(BigDecimal.ZERO) > 0){
					if (purchaseCount.compareTo(acturalCount) <= 0){
						vo.setExecutionStatus("purchaseOver");
					}else{
						vo.setExecutionStatus("purchaseing");
					}
				}else{
					vo.setExecutionStatus("unpurchase");
				}

            }
         // Remaining is purchase minus applied, with an empty applied count taken as 0. Example:
         // purchase 10 and applied 3 gives 7; purchase 10.5 and an empty applied count gives 10.5.
         // A non-numeric count makes the BigDecimal constructor throw NumberFormatException and
         // fails the request.
         if (StrUtil.isNotEmpty(vo.getPurchaseCount())){
             BigDecimal purchaseCount = new BigDecimal(StrUtil.isNotEmpty(vo.getPurchaseCount()) ? vo.getPurchaseCount():"0");
             BigDecimal appliedCount = new BigDecimal(StrUtil.isNotEmpty(vo.getAppliedCount()) ? vo.getAppliedCount():"0");
            vo.setRemainingCount(purchaseCount.subtract(appliedCount).toString());
         }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination fields are copied from the request object by name to build the response page
        // block.
        PaginationVO page = JsonUtil.getJsonToBean(oaPurchasePlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/purchaseApplyList")
    public ActionResult purchaseApplyList(@RequestBody OaPurchasePlanPagination oaPurchasePlanPagination) throws IOException {
        // Same query as list, but the rows are enriched for choosing items in a purchase
        // application instead of tracking execution.
        List<OaPurchasePlanEntity> list = oaPurchasePlanService.getList(oaPurchasePlanPagination);
        for (OaPurchasePlanEntity entity:list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OaPurchasePlanListVO> listVO = JsonUtil.getJsonToList(list, OaPurchasePlanListVO.class);

        for (OaPurchasePlanListVO vo : listVO
        ) {

            // Only the sales contract is looked up here; there is no no-contract fallback and no
            // execution status or remaining count is computed.
            RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
            if (ObjectUtil.isNotEmpty(contract)){
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setSaleName(baseDataUtil.userSelectValue(contract.getSalerId()));
                CrmCustomerEntity customer =  crmCustomerService.getInfo(contract.getCustomerId());
                if (ObjectUtil.isNotEmpty(customer)){
                    vo.setCustomerName(customer.getName());
                }
                RkAgentEntity agent = rkAgentService.getInfo(contract.getAgentId());
                if (ObjectUtil.isNotEmpty(agent)){
                    vo.setAgentName(agent.getName());
                }
            }
            // Material details are matched by materialCode; when no ERP material matches, the
            // material fields keep their stored values.
            ErpMaterialVo codeInfo = crmErpMaterialService.getInfoByCode(vo.getMaterialCode());
            if (ObjectUtil.isNotEmpty(codeInfo)){
                vo.setErpMaterialId(codeInfo.getId());
                vo.setMaterialCategory(codeInfo.getMaterialTypeId());
                vo.setMaterialProperty(codeInfo.getProperties());
                vo.setMaterialType(codeInfo.getMaterialTypeName());
                vo.setPurchaseUnit(codeInfo.getMatUnit());
                // The raw properties code goes into materialProperty, and its dictionary name
                // under materialProperties goes into materialProperties.
                vo.setMaterialProperties( baseDataUtil.getDictName(codeInfo.getProperties(),"materialProperties"));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oaPurchasePlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    //明细列表
    @PostMapping("/getDetailList")
    public ActionResult getDetailList(@RequestBody OaPurchasePlanPagination oaPurchasePlanPagination) throws IOException {
        List listVO = new ArrayList<>();
        // Without a noContractId the response holds an empty list; with one, every matching row is
        // returned without being cut to a page.
        if (StrUtil.isNotEmpty(oaPurchasePlanPagination.getNoContractId())){
            List<OaPurchasePlanEntity> detailList = oaPurchasePlanService.getByNoContractId(oaPurchasePlanPagination.getNoContractId());
            listVO.addAll(detailList);
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oaPurchasePlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    //创建
    @PostMapping
    public ActionResult create(@RequestBody @Valid OaPurchasePlanCrForm oaPurchasePlanCrForm) throws DataException {
        // The form is checked by bean validation before this runs; a DataException from the
        // service propagates to the caller.
        oaPurchasePlanService.create(oaPurchasePlanCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // If no user is resolved, getId below throws inside the try, and the endpoint answers with
        // a template failure.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // The name is set before the URL; if building the URL throws, a failure is answered.
            vo.setName("职员信息" + ".xlsx");
            // The encrypted part joins user id, template file name and the Temporary marker with
            // '#', the same layout creatModelExcel uses for exported files.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OaPurchasePlanPaginationExportModel oaPurchasePlanPaginationExportModel) throws IOException {
        // At least one column key is required, because creatModelExcel builds columns only from
        // the selected keys.
        if(StringUtils.isEmpty(oaPurchasePlanPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is mapped onto the list pagination by matching field names so the same
        // filters apply.
        OaPurchasePlanPagination oaPurchasePlanPagination = JsonUtil.getJsonToBean(oaPurchasePlanPaginationExportModel, OaPurchasePlanPagination.class);
        // getTypeList also takes the model's dataType, so the export row set can differ from what
        // the paged list shows.
        List<OaPurchasePlanEntity> list = oaPurchasePlanService.getTypeList(oaPurchasePlanPagination, oaPurchasePlanPaginationExportModel.getDataType());
        for (OaPurchasePlanEntity entity:list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OaPurchasePlanListVO> listVO = JsonUtil.getJsonToList(list, OaPurchasePlanListVO.class);

        for (OaPurchasePlanListVO vo : listVO) {
            vo.setCompanyName(baseDataUtil.getDictName(vo.getCompanyId(),"companyName"));
            // Only the sales contract is consulted here. Rows without one keep empty contract,
            // customer and agent fields, and their isPlan and executionStatus stay as raw codes.
            RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
            if (ObjectUtil.isNotEmpty(contract)) {
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setSaleName(baseDataUtil.userSelectValue(contract.getSalerId()));
                CrmCustomerEntity customer = crmCustomerService.getInfo(contract.getCustomerId());
                if (ObjectUtil.isNotEmpty(customer)) {
                    vo.setCustomerName(customer.getName());
                }
                RkAgentEntity agent = rkAgentService.getInfo(contract.getAgentId());
                if (ObjectUtil.isNotEmpty(agent)) {
                    vo.setAgentName(agent.getName());
                }
                // Plan type and execution status are replaced with their dictionary names so the
                // sheet shows readable text rather than codes.
                vo.setIsPlan(baseDataUtil.getDictName(vo.getIsPlan(), "purchasePlanType"));
                vo.setExecutionStatus(baseDataUtil.getDictName(vo.getExecutionStatus(), "executionStatus"));
            }
        }
        // Serializing with a fixed date pattern first makes date fields land in the maps as
        // yyyy-MM-dd HH:mm:ss text, so the sheet shows that format.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        // Keys keep the client's order, so 'contractCode,saleName' yields a contract code column
        // followed by a sale column.
        String[] keys = !StringUtils.isEmpty(oaPurchasePlanPaginationExportModel.getSelectKey())?oaPurchasePlanPaginationExportModel.getSelectKey().split(","):new String[0];
        UserInfo userInfo = userProvider.get();
        // An empty URL in the result means writing or uploading failed, since creatModelExcel only
        // sets the URL after a successful upload.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(),mapList,keys,userInfo);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds an xlsx from row maps, keeping only the columns named in keys, and uploads it to
     * temporary storage. Returns a DownloadVO whose name and URL are set only on success; on any
     * exception it returns the empty VO, and callers test the URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String keys[], UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each key adds one column, with a fixed header, that reads the map entry of the same
        // name; a key listed twice adds two identical columns.
        if(keys.length>0){
            for (String key:keys) {
                switch (key){
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终客户", "customerName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("签约客户", "agentName"));
                        break;
                    case "saleName":
                        entitys.add(new ExcelExportEntity("销售", "saleName"));
                        break;
                    case "purchaseName":
                        entitys.add(new ExcelExportEntity("采购名称", "purchaseName"));
                        break;
                    case "purchaseModel":
                        entitys.add(new ExcelExportEntity("物料型号", "purchaseModel"));
                        break;
                    case "purchaseUnit":
                        entitys.add(new ExcelExportEntity("计量单位", "purchaseUnit"));
                        break;
                    case "purchaseCount":
                        entitys.add(new ExcelExportEntity("采购数量", "purchaseCount"));
                        break;
                    case "purchasePrice":
                        entitys.add(new ExcelExportEntity("采购单价(元)", "purchasePrice"));
                        break;
                    case "materialCode":
                        entitys.add(new ExcelExportEntity("物料档案编码", "materialCode"));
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
                    case "isPlan":
                        entitys.add(new ExcelExportEntity("计划类型", "isPlan"));
                        break;
                    case "executionStatus":
                        entitys.add(new ExcelExportEntity("执行状态", "executionStatus"));
                        break;
                    // Unknown keys are skipped silently, so a selection made only of unknown keys
                    // produces the empty-sheet workbook below.
                    default:
                        break;
                }
            }
        }

        // These params are used only when at least one column matched; otherwise the hand-built
        // workbook with one empty sheet is written.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        Workbook workbook = new XSSFWorkbook();
        workbook.createSheet("表单信息");
        // A workbook with one empty sheet is written when no selected key matched a known column. The
        // file is still produced and returned. Try-with-resources closes whichever workbook was used.
        try (Workbook workbook1 = entitys.size() > 0 ? ExcelExportUtil.exportExcel(exportParams, entitys, list) : workbook) {
            // A date stamp plus a random uuid makes each export file name unique, so concurrent
            // exports on the same day do not overwrite one another.
            String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
            String fileName = configValueUtil.getTemporaryFilePath() + name;
            // The local copy goes under the configured temporary path, and the same unescaped name
            // is then handed to the uploader.
            FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
            try {
                workbook1.write(output);
                // Upload happens only after the workbook has been written to the local file; if
                // writing throws, the URL is never set.
                UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                vo.setName(name);
                // The encrypted part is user id, file name and Temporary joined by '#', matching
                // the template download links.
                vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
            } finally {
                if (Collections.singletonList(output).get(0) != null) {
                    output.close();
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed here; the caller detects the failure through the
            // empty URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    //信息
    @GetMapping("/{id}")
    public ActionResult<OaPurchasePlanInfoVO> info(@PathVariable("id") String id) {
        // No null check is made: an unknown id leaves vo null, and the next line throws
        // NullPointerException.
        OaPurchasePlanEntity entity = oaPurchasePlanService.getInfo(id);
        OaPurchasePlanInfoVO vo = JsonUtil.getJsonToBean(entity, OaPurchasePlanInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<OaPurchasePlanInfoVO> detailInfo(@PathVariable("id") String id) {
        // Builds the same enriched view as one list row, but without company name or remaining
        // count.
        OaPurchasePlanEntity entity = oaPurchasePlanService.getInfo(id);
        OaPurchasePlanInfoVO vo = JsonUtil.getJsonToBean(entity, OaPurchasePlanInfoVO.class);
        // A contract takes precedence; otherwise the no-contract record supplies the same fields.
        RkContractEntity contract = rkContractService.getInfo(vo.getContractId());
        if (ObjectUtil.isNotEmpty(contract)){
            vo.setContractCode(contract.getContractCode());
            vo.setContractName(contract.getContractName());
            vo.setSaleName(baseDataUtil.userSelectValue(contract.getSalerId()));
            CrmCustomerEntity customer =  crmCustomerService.getInfo(contract.getCustomerId());
            if (ObjectUtil.isNotEmpty(customer)){
                vo.setCustomerName(customer.getName());
            }
            RkAgentEntity agent = rkAgentService.getInfo(contract.getAgentId());
            if (ObjectUtil.isNotEmpty(agent)){
                vo.setAgentName(agent.getName());
            }

            if (StrUtil.isNotEmpty(vo.getPurchaseCount()) && StrUtil.isNotEmpty(vo.getActualCount())){
                // Counts are parsed as long, so they must be whole numbers; a value such as 10.5
                // makes Long.parseLong throw NumberFormatException. Example: purchase 8 and actual
                // 8 gives purchaseOver.
                long purchaseCount = Long.parseLong(vo.getPurchaseCount());
                long acturalCount = Long.parseLong(vo.getActualCount());
                if(acturalCount > 0){
                    if (purchaseCount <= acturalCount){
                        vo.setExecutionStatus("purchaseOver");
                    }else{
                        vo.setExecutionStatus("purchaseing");
                    }
                }else{
                    vo.setExecutionStatus("unpurchase");
                }

            }

        }else{
            // The status is recomputed only when one of the two linked records exists; otherwise
            // the stored status is returned unchanged.
            if (ObjectUtil.isNotEmpty(vo.getNoContractId())){
                SaleNoContractEntity saleNoContractEntity = saleNoContractService.getInfo(vo.getNoContractId());
                if (ObjectUtil.isNotEmpty(saleNoContractEntity)){
                    vo.setContractCode(saleNoContractEntity.getContractCode());
                    vo.setContractName(saleNoContractEntity.getContractName());
                    vo.setSaleName(baseDataUtil.userSelectValue(saleNoContractEntity.getSalerId()));
                    CrmCustomerEntity customer =  crmCustomerService.getInfo(saleNoContractEntity.getCustomerId());
                    if (ObjectUtil.isNotEmpty(customer)){
                        vo.setCustomerName(customer.getName());
                    }
                    RkAgentEntity agent = rkAgentService.getInfo(saleNoContractEntity.getAgentId());
                    if (ObjectUtil.isNotEmpty(agent)){
                        vo.setAgentName(agent.getName());
                    }
                    if (StrUtil.isNotEmpty(vo.getPurchaseCount()) && StrUtil.isNotEmpty(vo.getActualCount())){
                        long purchaseCount = Long.parseLong(vo.getPurchaseCount());
                        long acturalCount = Long.parseLong(vo.getActualCount());
                        if(acturalCount > 0){
                            if (purchaseCount <= acturalCount){
                                vo.setExecutionStatus("purchaseOver");
                            }else{
                                vo.setExecutionStatus("purchaseing");
                            }
                        }else{
                            vo.setExecutionStatus("unpurchase");
                        }

                    }
                }
            }
        }

        // Creator is resolved last, after all lookups, so the response always carries the display
        // value.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));

        return ActionResult.success(vo);
    }

    //更新
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OaPurchasePlanUpForm oaPurchasePlanUpForm) throws DataException {
        // The form is validated first; whether an unknown id is rejected depends on the service's
        // update.
        oaPurchasePlanService.update(id,oaPurchasePlanUpForm);
        return ActionResult.success("更新成功");
    }

    //删除
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id")String id){
        // An unknown id still answers success, so a repeated delete gets the same reply.
        OaPurchasePlanEntity entity = oaPurchasePlanService.getInfo(id);
        if (entity!=null){
            oaPurchasePlanService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult ImportPreview(String fileName) {
        // fileName comes straight from the query string and is appended to the temporary path
        // without a separator.
        String filePath = configValueUtil.getTemporaryFilePath();
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // Rejects names such as ../other.xlsx whose canonical path leaves the temporary folder,
        // before any parsing happens.
        if (!isInsideFolder(filePath, temporary)) {
            return ActionResult.fail("文件路径不合法");
        }
        // Parses the sheet into contract purchase plan rows; the service returns a map that goes
        // back unchanged as the preview.
        List<RkContractPurchasePlanExcelModel> pList = ExcelUtil.importExcel(temporary, 0, 1, RkContractPurchasePlanExcelModel.class);
        Map<String, Object> map = oaContractPurchasePlanService.importPreview(pList);
        return ActionResult.success(map);
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult ImportData(@RequestBody RkContractPurchasePlanExcelModel data) {
        // Import needs a resolved current user; without one, nothing is imported.
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，导入失败");
        }

        // Rows come back in the request body's list and are re-typed by JSON mapping, so fields
        // not in the model are dropped.
        List<RkContractPurchasePlanExcelModel> dataList = JsonUtil.getJsonToList(data.getList(), RkContractPurchasePlanExcelModel.class);
        RkContractPurchasePlanImportVO result = oaContractPurchasePlanService.importData(dataList);
        return ActionResult.success(result);
    }


    @ApiOperation("模板下载")
    @GetMapping("/ContractPurchasePlanTemplateDownload")
    public ActionResult<DownloadVO> ContractPurchasePlanTemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // A failure while building the URL is logged and answered as a failure.
            vo.setName("销售合同导入采购计划" + ".xlsx");
            // Same link layout as the staff template, pointing at the contract purchase plan
            // import template.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "销售合同导入采购计划.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody RkContractPurchasePlanExcelModel data) {
        // Rows are passed as plain objects; the empty model instance tells the service which
        // column layout to write.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        // The service decides the report contents; an empty URL is answered as a failure.
        DownloadVO vo = oaContractPurchasePlanService.exportExceptionData(dataList, new RkContractPurchasePlanExcelModel());
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreviewHistory")
    public ActionResult ImportPreviewHistory(String fileName) {
        // Same path check as ImportPreview, but rows are parsed as the history plan model and
        // previewed by oaPurchasePlanService.
        String filePath = configValueUtil.getTemporaryFilePath();
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        if (!isInsideFolder(filePath, temporary)) {
            return ActionResult.fail("文件路径不合法");
        }
        List<RkPurchasePlanExcelModel> pList = ExcelUtil.importExcel(temporary, 0, 1, RkPurchasePlanExcelModel.class);
        Map<String, Object> map = oaPurchasePlanService.importPreview(pList);
        return ActionResult.success(map);
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportDataHistory")
    public ActionResult ImportDataHistory(@RequestBody RkPurchasePlanExcelModel data) {
        if (ObjectUtil.isEmpty(userProvider.get())) {
            return ActionResult.fail("获取用户信息为空，导入失败");
        }

        // History rows go to importDataHistory on the plan service rather than to the contract
        // plan service.
        List<RkPurchasePlanExcelModel> dataList = JsonUtil.getJsonToList(data.getList(), RkPurchasePlanExcelModel.class);
        RkPurchasePlanImportVO result = oaPurchasePlanService.importDataHistory(dataList);
        return ActionResult.success(result);
    }


    @ApiOperation("模板下载")
    @GetMapping("/ContractPurchasePlanTemplateDownloadHistory")
    public ActionResult<DownloadVO> ContractPurchasePlanTemplateDownloadHistory() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // A failure while building the URL is logged and answered as a failure.
            vo.setName("导入历史采购计划" + ".xlsx");
            // Link to the history import template, built the same way as the other template
            // downloads.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "导入历史采购计划.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionDataHistory")
    public ActionResult<DownloadVO> exportExceptionDataHistory(@RequestBody RkPurchasePlanExcelModel data) {
        // Error report for the history import, written with the history model's column layout.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = oaPurchasePlanService.exportExceptionData(dataList, new RkPurchasePlanExcelModel());
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Returns true only when file resolves to a path strictly below folder after canonicalization,
     * which removes '..' segments.
     */
    private boolean isInsideFolder(String folder, File file) {
        try {
            // An empty folder setting means the current working directory is used as the base.
            String base = new File(StringUtils.isEmpty(folder) ? "." : folder).getCanonicalPath();
            String target = file.getCanonicalPath();
            // A trailing separator is added before the prefix test, so for base /tmp/x the path
            // /tmp/xy/a.xlsx is rejected while /tmp/x/a.xlsx passes.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved, the file is treated as outside the folder, and the
            // preview fails.
            return false;
        }
    }
}
