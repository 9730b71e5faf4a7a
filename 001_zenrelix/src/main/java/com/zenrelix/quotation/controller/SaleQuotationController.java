/*
 * Serves REST endpoints for sales quotations: paged list, create, read, update, delete, product
 * amounts and Excel export. List and export load entities through SaleQuotationService and pass
 * them to appendListVo, which converts them to VOs and adds display names from organisation,
 * dictionary, opportunity, customer and profit lookups plus workflow status. Export turns those
 * VOs into maps and hands them, with the chosen column keys, to creatModelExcel, which writes an
 * XLSX file, uploads it and returns its link. Create, update and delete run under
 * @DSTransactional, and delete is refused while profit records reference the quotation.
 */
package com.zenrelix.quotation.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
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
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.model.salequotation.SaleQuotationCrForm;
import com.zenrelix.quotation.model.salequotation.SaleQuotationInfoVO;
import com.zenrelix.quotation.model.salequotation.SaleQuotationListVO;
import com.zenrelix.quotation.model.salequotation.SaleQuotationPagination;
import com.zenrelix.quotation.model.salequotation.SaleQuotationPaginationExportModel;
import com.zenrelix.quotation.model.salequotation.SaleQuotationUpForm;
import com.zenrelix.quotation.service.SaleQuotationModuleService;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
 * 销售合同（商机）报价主表
 *
 */
@RestController
@Api(tags = "合同（商机）报价主表", value = "quotation")
@RequestMapping("/api/quotation/SaleQuotation")
public class SaleQuotationController {

    private static final Logger log = LoggerFactory.getLogger(SaleQuotationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private SaleQuotationModuleService salequotationmoduleService;
    /**
     * Looks up profit records tied to quotations; it supplies profit names for list and detail
     * views and decides whether a quotation may be deleted.
     */
    @Autowired
    private SaleQuotationProfitService profitApplyService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * 合同（商机）报价主表列表
     *
     * @param saleQuotationPagination 查询实体
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleQuotationPagination saleQuotationPagination) throws IOException {
        // When a product filter is given, the quotations linked to that product are found first
        // and their ids are put on the pagination as an extra filter; if no quotation matches, no
        // id list is set at all.
        if (!StrUtil.isBlank(saleQuotationPagination.getProductId())){
            List<SaleQuotationEntity> listByProductId = saleQuotationService.getListByProductId(saleQuotationPagination.getProductId());
            if (ObjectUtil.isNotEmpty(listByProductId)){
                List<String> stringList = listByProductId.stream().map(SaleQuotationEntity::getId).collect(Collectors.toList());
                saleQuotationPagination.setQuotationIds(stringList);
            }
        }
        // The pagination object is copied into PaginationVO only after getList, so any values the
        // service writes into it during the query are part of the response.
        List<SaleQuotationEntity> list = saleQuotationService.getList(saleQuotationPagination);
        // 处理id 字段转名称，若需要条件搜索，扔service自行处理
        List<SaleQuotationListVO> listVO = appendListVo(list,false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleQuotationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts entities to list VOs through a JSON round trip, then enriches each VO in place, one
     * lookup per field per row, so the number of service calls grows with the row count.
     */
    private List<SaleQuotationListVO> appendListVo(List<SaleQuotationEntity> list, boolean isExport) {
        List<SaleQuotationListVO> listVO = JsonUtil.getJsonToList(list, SaleQuotationListVO.class);
        for (SaleQuotationListVO oaSaleQuotationVO : listVO) {
            // Company names use the organisation's short name; an unknown organisation id yields
            // null instead of an error.
            if (StringUtils.isNotEmpty(oaSaleQuotationVO.getCompanyId())) {
                oaSaleQuotationVO.setCompanyName(Optional.ofNullable(organizeService.getInfo(oaSaleQuotationVO.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            if (StringUtils.isNotEmpty(oaSaleQuotationVO.getQuotationCompanyId())) {
                oaSaleQuotationVO.setSalerCompanyName(Optional.ofNullable(organizeService.getInfo(oaSaleQuotationVO.getQuotationCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            // moneyUnit is overwritten with its dictionary label, so from here on the VO carries
            // the display name, not the stored code.
            oaSaleQuotationVO.setMoneyUnit(baseDataUtil.getDictName(oaSaleQuotationVO.getMoneyUnit(), "moneyUnit"));
            // The opportunity lookup also replaces customerId with the opportunity's customer, and
            // it runs before the customer lookup so the name set below comes from that replaced
            // id.
            if(!StrUtil.isBlank(oaSaleQuotationVO.getOpportunityId())){
                RkProjectReportingEntity rkProjectReportingEntity = rkProjectReportingService.getInfo(oaSaleQuotationVO.getOpportunityId());
                if(null!=rkProjectReportingEntity) {
                    oaSaleQuotationVO.setOpportunityName(rkProjectReportingEntity.getReportingProject());
                    oaSaleQuotationVO.setCustomerId(rkProjectReportingEntity.getCustomerId());
                }
            }
            // An unknown customer id gives an empty name rather than null.
            if(!StrUtil.isBlank(oaSaleQuotationVO.getCustomerId())){
                CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(oaSaleQuotationVO.getCustomerId());
                oaSaleQuotationVO.setCustomerName(ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "");
            }
            // The profit label is "serialNumber - quotationUserName" when this quotation has a
            // serial number, otherwise "customerName - quotationUserName" using the profit
            // record's customer; for example serial Q1 and user A give "Q1 - A". It is set only
            // when the profit record carries a customer id.
            if(!StrUtil.isBlank(oaSaleQuotationVO.getQuotationProfitId())){
                SaleQuotationProfitEntity saleQuotationProfitEntity =  profitApplyService.getInfo(oaSaleQuotationVO.getQuotationProfitId());
                if(!StrUtil.isBlank(saleQuotationProfitEntity.getCustomerId())){
                    CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(saleQuotationProfitEntity.getCustomerId());
                    String customerName = ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "";
                    oaSaleQuotationVO.setQuotationProfitName(StrUtil.isBlank(oaSaleQuotationVO.getSerialNumber())?customerName+" - "+ oaSaleQuotationVO.getQuotationUserName():oaSaleQuotationVO.getSerialNumber() +" - "+ oaSaleQuotationVO.getQuotationUserName());
                }
            }
            // Flow status comes from the submitted workflow task keyed by the quotation id; with
            // no such task, flowState is set to null and flowStateName keeps whatever the
            // conversion gave it.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(oaSaleQuotationVO.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                oaSaleQuotationVO.setFlowState(flowTaskEntity.getStatus());
                oaSaleQuotationVO.setFlowStateName(FlowTaskStatusEnum.getMessageByCode(flowTaskEntity.getStatus()));
            } else {
                oaSaleQuotationVO.setFlowState(null);
            }
        }
        return listVO;
    }

    /**
     * 创建合同（商机）报价主表
     *
     * @param saleQuotationCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleQuotationCrForm saleQuotationCrForm) throws DataException {
        // The new id is generated here and handed to the service together with the form.
        String mainId = RandomUtil.uuId();
        saleQuotationService.create(saleQuotationCrForm,mainId);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link for a temporary template file; the token passed to uploaderFile
        // joins the user id, the file name and the Temporary marker with '#'.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            String href = UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#"+"职员信息.xlsx#Temporary");
            vo.setUrl(href);
        } catch (Exception e) {
            // On failure the error is logged and answered as a failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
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
    public ActionResult Export(SaleQuotationPaginationExportModel saleQuotationPaginationExportModel) throws IOException {
        // A request with no chosen columns is refused before any query runs.
        if (StringUtils.isEmpty(saleQuotationPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        SaleQuotationPagination saleQuotationPagination = JsonUtil.getJsonToBean(saleQuotationPaginationExportModel, SaleQuotationPagination.class);
        // Export data comes from getTypeList with the requested data type, not from getList as in
        // the list endpoint, and goes through the same VO enrichment.
        List<SaleQuotationEntity> list = saleQuotationService.getTypeList(saleQuotationPagination,saleQuotationPaginationExportModel.getDataType());
        List<SaleQuotationListVO> listVO = appendListVo(list,true);
        // VOs are serialised with dates as yyyy-MM-dd HH:mm:ss and parsed back into maps, because
        // the Excel writer reads each cell by key from these maps.
        List<Map<String,Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is split on commas; for example "serialNumber,allAmount" gives two keys and so
        // two columns, in that order.
        String[] keys = !StringUtils.isEmpty(saleQuotationPaginationExportModel.getSelectKey()) ? saleQuotationPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves the url blank on failure, so a blank
        // url is how a failed export is detected here.
        if (StrUtil.isBlank(vo.getUrl())) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(vo);
    }

    /**
     * Maps each selected key to a column header and VO field, writes the rows into an XLSX
     * workbook, saves it under the temporary path with a dated unique name, uploads it and fills
     * name and url on the returned VO.
     */
    public  DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        //声明导出列
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                // Keys not matched by any case are skipped. Most keys read the field of the same
                // name, but quotationUser reads quotationUserName and quotationDate reads
                // quotationDateStr.
                switch (key) {
                    case "serialNumber":
                        ExcelExportEntity SerialNumber = new ExcelExportEntity("编号", "serialNumber");
                        entitys.add(SerialNumber);
                        break;
                    case "opportunityName":
                        ExcelExportEntity OpportunityName = new ExcelExportEntity("商机报备", "opportunityName");
                        entitys.add(OpportunityName);
                        break;
                    case "moneyUnit":
                        ExcelExportEntity MoneyUnit = new ExcelExportEntity("单位", "moneyUnit");
                        entitys.add(MoneyUnit);
                        break;
                    case "quotationUser":
                        ExcelExportEntity QuotationUser = new ExcelExportEntity("报价人员", "quotationUserName");
                        entitys.add(QuotationUser);
                        break;
                    case "quotationDate":
                        ExcelExportEntity QuotationDate = new ExcelExportEntity("报价日期", "quotationDateStr");
                        entitys.add(QuotationDate);
                        break;
                    case "deliveryMethod":
                        ExcelExportEntity DeliveryMethod = new ExcelExportEntity("交货方式", "deliveryMethod");
                        entitys.add(DeliveryMethod);
                        break;
                    case "deliveryDate":
                        ExcelExportEntity DeliveryDate = new ExcelExportEntity("交货期限", "deliveryDate");
                        entitys.add(DeliveryDate);
                        break;
                    case "paymentMethod":
                        ExcelExportEntity PaymentMethod = new ExcelExportEntity("付款方式", "paymentMethod");
                        entitys.add(PaymentMethod);
                        break;
                    case "contactMethod":
                        ExcelExportEntity ContactMethod = new ExcelExportEntity("联络方式", "contactMethod");
                        entitys.add(ContactMethod);
                        break;
                    case "warrantyPeriod":
                        ExcelExportEntity WarrantyPeriod = new ExcelExportEntity("保修期", "warrantyPeriod");
                        entitys.add(WarrantyPeriod);
                        break;
                    case "allAmount":
                        ExcelExportEntity AllAmount = new ExcelExportEntity("软硬件合计金额(元)", "allAmount");
                        entitys.add(AllAmount);
                        break;
                    case "totalDiscount":
                        ExcelExportEntity TotalDiscount = new ExcelExportEntity("总折扣优惠(元)", "totalDiscount");
                        entitys.add(TotalDiscount);
                        break;
                    case "allTotalAmount":
                        ExcelExportEntity AllTotalAmount = new ExcelExportEntity("金额总计(元)", "allTotalAmount");
                        entitys.add(AllTotalAmount);
                        break;
                    case "allAmountCapitalization":
                        ExcelExportEntity AllAmountCapitalization = new ExcelExportEntity("金额总计(大写)", "allAmountCapitalization");
                        entitys.add(AllAmountCapitalization);
                        break;
                    case "softwareTotalAmount":
                        ExcelExportEntity SoftwareTotalAmount = new ExcelExportEntity("软件报价合计(元)", "softwareTotalAmount");
                        entitys.add(SoftwareTotalAmount);
                        break;
                    case "hardwareTotalAmount":
                        ExcelExportEntity HardwareTotalAmount = new ExcelExportEntity("硬件报价合计(元)", "hardwareTotalAmount");
                        entitys.add(HardwareTotalAmount);
                        break;
                    case "description":
                        ExcelExportEntity Description = new ExcelExportEntity("报价评审说明", "description");
                        entitys.add(Description);
                        break;
                    case "flowStateName":
                        ExcelExportEntity FlowStateName = new ExcelExportEntity("状态", "flowStateName");
                        entitys.add(FlowStateName);
                        break;
                    case "companyName":
                        ExcelExportEntity CompanyName = new ExcelExportEntity("所属公司", "companyName");
                        entitys.add(CompanyName);
                        break;
                    case "salerCompanyName":
                        ExcelExportEntity SalerCompanyName = new ExcelExportEntity("营销平台", "salerCompanyName");
                        entitys.add(SalerCompanyName);
                        break;
                }
            }
        }
        // No title row is set; the sheet name is the fixed label given here, and XSSF selects the
        // .xlsx format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised column the workbook still gets one empty sheet, so a file is
                // produced either way.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is the fixed prefix, today's date as yyyyMMdd, an underscore and a
                // UUID; the UUID keeps names apart when several exports run on the same day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is first written locally to the escaped path and only then uploaded to
                // the configured storage under the temporary folder.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // name and url are set only after the write and upload succeed, so any
                    // exception before this point leaves the url blank.
                    String href = UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary");
                    vo.setUrl(href);
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown; the caller receives the VO without a url.
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();

        }
        return vo;
    }


    /**
     * 合同（商机）报价主表信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SaleQuotationInfoVO> info(@PathVariable("id") String id) {
        // Returns the service detail unchanged; detailInfo below additionally formats the
        // quotation user and the profit name.
        SaleQuotationInfoVO vo = saleQuotationService.getDetailInfo(id);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleQuotationInfoVO> detailInfo(@PathVariable("id") String id) {
        SaleQuotationInfoVO vo = saleQuotationService.getDetailInfo(id);
        // quotationUser is replaced with the display value from userSelectValue.
        vo.setQuotationUser(baseDataUtil.userSelectValue(vo.getQuotationUser()));
        // Here the profit name is only the customer name of the profit record, unlike the
        // serial-number form built for list rows.
        if(!StrUtil.isBlank(vo.getQuotationProfitId())){
            SaleQuotationProfitEntity applyServiceInfo =  profitApplyService.getInfo(vo.getQuotationProfitId());
            if(!StrUtil.isBlank(applyServiceInfo.getCustomerId())){
                CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(applyServiceInfo.getCustomerId());
                vo.setQuotationProfitName(ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "");
            }
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改合同（商机）报价主表
     *
     * @param id                  主键值
     * @param saleQuotationUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleQuotationUpForm saleQuotationUpForm) throws DataException {
        // The form is validated before this call, and the whole update runs inside one
        // transaction.
        saleQuotationService.update(id, saleQuotationUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除合同（商机）报价主表
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Deletion is blocked while profit records reference this quotation; that case still
        // returns success, with the message prohibitDelete, so callers must check the message
        // rather than the status.
        SaleQuotationEntity entity = saleQuotationService.getInfo(id);
        List<SaleQuotationProfitEntity> listByQuotationId = profitApplyService.getListByQuotationId(id);
        if(!listByQuotationId.isEmpty()){
            return ActionResult.success("prohibitDelete");
        }
        // An id with no matching quotation is not treated as an error: nothing is deleted and
        // success is returned.
        if (entity != null) {
            saleQuotationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * Returns the service's map of product amounts for one quotation, with keys chosen by the
     * service.
     */
    @GetMapping("/getQuotationProductAmount/{quotationId}")
    public ActionResult<Map<String,BigDecimal>> getQuotationProductAmount(@PathVariable("quotationId") String quotationId){
        Map<String,BigDecimal> productAmount = saleQuotationService.getQuotationProductAmount(quotationId);
        return ActionResult.success(productAmount);
    }
}
