/*
 * Serves REST endpoints for listing, creating, reading, updating, deleting and exporting
 * gross-profit records of sales quotations. Reads and writes go through the profit service, while
 * appendVoList adds display names to raw entities from organizations, dictionaries, regions, the
 * linked quotation's opportunity, customers, product categories, profit detail rows and workflow
 * state. Both the list and export endpoints pass through appendVoList. Export then flattens the
 * rows to maps and hands them to creatModelExcel, which writes an xlsx file to the temporary
 * directory, uploads it and returns a download link. Delete refuses while any quotation still
 * points at the profit record; otherwise it removes the record together with its detail rows.
 */
package com.zenrelix.quotation.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitCrForm;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitInfoVO;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitListVO;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitPagination;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitPaginationExportModel;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitUpForm;
import com.zenrelix.quotation.model.salequotationprofitdetail.SaleQuotationProfitDetailModel;
import com.zenrelix.quotation.service.SaleQuotationProfitDetailService;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.quotation.utils.QuotationProfitEnum;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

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
 * 报价毛利
 */
@Slf4j
@RestController
@Api(tags = "报价毛利", value = "quotation")
@RequestMapping("/api/quotation/SaleQuotationProfit")
public class SaleQuotationProfitController {


    /**
     * Turns dictionary codes, user selections and province data into display text for list rows
     * and the detail view.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Create and update hand their work entirely to this service, so any rule beyond the form
     * annotations lives there.
     */
    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;
    /**
     * Used to fetch single detail options by profit id and option key, and to bulk-remove detail
     * rows on delete.
     */
    @Autowired
    private SaleQuotationProfitDetailService salequotationprofitdetailService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Used both to reach a row's quotation, and through it the opportunity, and to block deletion
     * while quotations reference a profit record.
     */
    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private SaleQuotationProfitDetailService saleQuotationprofitDetailService;
    /**
     * 列表
     *
     * @param saleQuotationProfitPagination 模型
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleQuotationProfitPagination saleQuotationProfitPagination) throws IOException {
        // The service reads filter and paging fields from this object. The same object is copied
        // into the reply below, so any paging values the service sets on it travel back to the
        // client.
        List<SaleQuotationProfitEntity> list = saleQuotationProfitService.getList(saleQuotationProfitPagination);

        //处理id字段转名称
        List<SaleQuotationProfitListVO> listVO = appendVoList(list,false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The copy goes through JSON, so only fields whose names match PaginationVO carry over.
        PaginationVO page = JsonUtil.getJsonToBean(saleQuotationProfitPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts entities to list VOs through a JSON round trip, then fills display fields row by
     * row. Each row triggers several service lookups, so the number of queries grows with page
     * size. When isExport is true, the profit detail amounts and flow state are left unset.
     */
    private List<SaleQuotationProfitListVO> appendVoList(List<SaleQuotationProfitEntity> list,boolean isExport) {
        List<SaleQuotationProfitListVO> listVO = JsonUtil.getJsonToList(list, SaleQuotationProfitListVO.class);
        SaleQuotationProfitDetailEntity profitDetail = null;
        for (SaleQuotationProfitListVO saleQuotationProfitVO : listVO) {
            if (StringUtils.isNotEmpty(saleQuotationProfitVO.getCompanyId())){
                // A blank company id skips the lookup and leaves the name unset. An id with no
                // matching organization yields a null name rather than an error.
                saleQuotationProfitVO.setCompanyName(Optional.ofNullable(organizeService.getInfo(saleQuotationProfitVO.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            if (StringUtils.isNotEmpty(saleQuotationProfitVO.getSalerCompanyId())){
                saleQuotationProfitVO.setSalerCompanyName(Optional.ofNullable(organizeService.getInfo(saleQuotationProfitVO.getSalerCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            //分销方式
            saleQuotationProfitVO.setDistributionMethodName(baseDataUtil.getDictName(saleQuotationProfitVO.getDistributionMethod(), "distributionMethod"));
            //产品分类
            saleQuotationProfitVO.setProductTypeName(baseDataUtil.getDictName(saleQuotationProfitVO.getProductType(), "profitClassification"));
            //状态
            saleQuotationProfitVO.setStatusDesc(baseDataUtil.getDictName(saleQuotationProfitVO.getStatus(), "quotationProfitStatus"));
            //地区
            saleQuotationProfitVO.setAddressName(baseDataUtil.provinceData(saleQuotationProfitVO.getAddress()));
            // The customer is reached through quotation, then opportunity. If either is missing,
            // the row keeps whatever customer id it already carried.
            SaleQuotationEntity quotationEntity = saleQuotationService.getById(saleQuotationProfitVO.getQuotationId());
            if (ObjectUtil.isNotNull(quotationEntity)) {
                RkProjectReportingEntity reportingEntity = rkProjectReportingService.getById(quotationEntity.getOpportunityId());
                if (ObjectUtil.isNotNull(reportingEntity)) {
                    saleQuotationProfitVO.setOppName(reportingEntity.getReportingProject());
                    // Overwrites the row's customer id with the opportunity's, so the customer
                    // name below follows the opportunity whenever one is found.
                    saleQuotationProfitVO.setCustomerId(reportingEntity.getCustomerId());
                }
            }
            CrmCustomerEntity byId = crmCustomerService.getById(saleQuotationProfitVO.getCustomerId());
            // A missing customer gives an empty string, not null, so exported cells show blank.
            saleQuotationProfitVO.setCustomerName(ObjectUtil.isNull(byId)?"":byId.getName());
            //产品
            if (StrUtil.isNotBlank(saleQuotationProfitVO.getProductCategoryId())){
                // The category id field is passed as one string; a blank value skips the lookup
                // and leaves the name null.
                saleQuotationProfitVO.setProductCategoryName(crmProductCategoryService.getNameByIds(saleQuotationProfitVO.getProductCategoryId()));
            }
            // Detail options are stored as key/value rows per profit record, so each amount needs
            // its own query by option key. A missing row leaves the matching field as it was.
            if (!isExport){
                //软件金额
                profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(saleQuotationProfitVO.getId(),"softProfit");
                if (null!=profitDetail){
                    // Option values are held as text and converted to BigDecimal here.
                    saleQuotationProfitVO.setSoftProfit(ConvertUtil.toBigDecimal(profitDetail.getOptionValue()));
                }
                //硬件金额
                profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(saleQuotationProfitVO.getId(),"hardProfit");
                if (null!=profitDetail){
                    saleQuotationProfitVO.setSoftProfit(MathUtils.add(saleQuotationProfitVO.getSoftProfit(),ConvertUtil.toBigDecimal(profitDetail.getOptionValue())));
                }
                //软件占比
                profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(saleQuotationProfitVO.getId(),"softProfitRate");
                if (null!=profitDetail){
                    saleQuotationProfitVO.setSoftProfitRate(ConvertUtil.toBigDecimal(profitDetail.getOptionValue()));
                }

                //流程
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(saleQuotationProfitVO.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity!=null){
                    saleQuotationProfitVO.setFlowState(flowTaskEntity.getStatus());
                }else {
                    // Set to null explicitly, so a record with no submitted task reports no flow
                    // state.
                    saleQuotationProfitVO.setFlowState(null);
                }
            }
        }
        return listVO;

    }

    /**
     * 新建
     *
     * @param saleQuotationProfitCrForm 实体对象
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid SaleQuotationProfitCrForm saleQuotationProfitCrForm) throws DataException {
        // All persistence happens inside createProfit. A DataException from it propagates to the
        // caller instead of becoming a failure reply.
        saleQuotationProfitService.createProfit(saleQuotationProfitCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload(){

        UserInfo userInfo = userProvider.get();
        // The reply starts empty and gets its name and url only if building the link succeeds.
        DownloadVO vo = DownloadVO.builder().build();

        try {
            vo.setName("职员信息.xlsx");
            // Template link key format is userId#file#Temporary. On failure the error is logged
            // and a failure reply is returned.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx" + "#Temporary"));
        }catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出
     */
    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody SaleQuotationProfitPaginationExportModel saleQuotationProfitPaginationExportModel) throws IOException {
        // A missing or empty selection is rejected before any query runs.
        if (StringUtils.isEmpty(saleQuotationProfitPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object through JSON, so its filter fields
        // carry over by name. getTypeList also receives the model's dataType.
        SaleQuotationProfitPagination saleQuotationProfitPagination = JsonUtil.getJsonToBean(saleQuotationProfitPaginationExportModel, SaleQuotationProfitPagination.class);
        List<SaleQuotationProfitEntity> list  = saleQuotationProfitService.getTypeList(saleQuotationProfitPagination, saleQuotationProfitPaginationExportModel.getDataType());
        List<SaleQuotationProfitListVO> listVO = appendVoList(list,false);
        // Serializing with the date pattern turns date fields into text before conversion to maps,
        // so the sheet shows formatted strings rather than raw date values.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Column keys come from a comma-separated string; for example "serialNumber,amount" yields
        // two columns in that order.
        String[] keys = !StringUtils.isEmpty(saleQuotationProfitPaginationExportModel.getSelectKey()) ? saleQuotationProfitPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own exceptions and leaves the url empty, so an empty url is
        // the only failure signal here.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出公共方法
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds one Excel column per recognized key in the order given, writes the rows, saves
        // the file under the configured temporary path, uploads it and returns a name and download
        // url. Keys not listed in the switch are skipped without notice. On any exception, the
        // error is logged and the returned object has no url.
        DownloadVO vo = DownloadVO.builder().build();

        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                // Each case maps a client key to a header and to a property of the flattened row
                // map. Several keys point at resolved name fields; for example, distributionMethod
                // reads distributionMethodName, which appendVoList filled from the dictionary.
                switch (key) {
                    case "serialNumber" :
                        entitys.add(new ExcelExportEntity("编号",  "serialNumber"));
                        break;
                    case "distributionMethod":
                        entitys.add(new ExcelExportEntity("分销方式", "distributionMethodName"));
                        break;
                    case "saleId" :
                        entitys.add(new ExcelExportEntity("项目销售", "saleName"));
                        break;
                    case "customerName" :
                        entitys.add(new ExcelExportEntity("医院名称", "customerName"));
                        break;
                    case "productType" :
                        entitys.add(new ExcelExportEntity("产品分类", "productTypeName"));
                        break;
                    case "regionId" :
                        entitys.add(new ExcelExportEntity("区域负责人", "regionUserName"));
                        break;
                    case "quotationId" :
                        entitys.add(new ExcelExportEntity("报价", "quotationId"));
                        break;
                    case "oppName" :
                        entitys.add(new ExcelExportEntity("商机名称", "oppName"));
                        break;
                    case "address" :
                        entitys.add(new ExcelExportEntity("地区", "addressName"));
                        break;
                    case "productCategoryName" :
                        entitys.add(new ExcelExportEntity("产品", "productCategoryName"));
                        break;
                    case "amount" :
                        entitys.add(new ExcelExportEntity("毛利金额", "amount"));
                        break;
                    case "statusDesc" :
                        entitys.add(new ExcelExportEntity("状态", "statusDesc"));
                        break;
                    case "amountCapital" :
                        entitys.add(new ExcelExportEntity("金额大写", "amountCapital"));
                        break;
                    case "companyId" :
                        entitys.add(new ExcelExportEntity("公司id", "companyId"));
                        break;
                    case "companyName" :
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "salerCompanyName" :
                        entitys.add(new ExcelExportEntity("营销平台", "salerCompanyName"));
                        break;
                }
            }
        }
        // The sheet has a null title and a sheet name. XSSF is set so the workbook is in the .xlsx
        // format that matches the file extension.
        ExportParams exportParams = new ExportParams(null, "报价毛利");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognized columns, the export still produces a file holding one empty
                // sheet, so the caller gets a link instead of a failure.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("报价毛利");
                }
                // The name is a fixed prefix, the current date as yyyyMMdd, an underscore and a
                // random id, so exports run on the same day do not overwrite each other's files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // 文件的路径和名称
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                //文件流
                try(FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));) {
                    // The path was escaped before opening. Try-with-resources closes the stream
                    // even if the upload below throws.
                    workbook.write(output);
                    //上传
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link key follows userId#name#Temporary, the same shape the template
                    // download uses.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed in finally whether writing succeeded or not.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; the caller detects failure by the missing
            // url.
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 获取
     *
     * @param id 主键值
     */
    @GetMapping("/{id}")
    public ActionResult<SaleQuotationProfitInfoVO> info(@PathVariable("id") String id) {
        // The VO is copied from the entity through JSON, so fields are matched by name.
        SaleQuotationProfitEntity entity = saleQuotationProfitService.getInfo(id);
        SaleQuotationProfitInfoVO vo = JsonUtil.getJsonToBean(entity, SaleQuotationProfitInfoVO.class);

        List<SaleQuotationProfitDetailEntity> salequotationprofitdetailList = saleQuotationProfitService.getSalequotationprofitdetailList(id);
        // Detail rows are split by type into sale, development and execution lists. Rows whose
        // type matches none of these appear only in the full list set below.
        List<SaleQuotationProfitDetailEntity> saleList = salequotationprofitdetailList.stream().filter(detail -> StrUtil.equals(detail.getType(), QuotationProfitEnum.SALE_TYPE.getType())).collect(Collectors.toList());
        List<SaleQuotationProfitDetailEntity> devList = salequotationprofitdetailList.stream().filter(detail -> StrUtil.equals(detail.getType(), QuotationProfitEnum.DEV_TYPE.getType())).collect(Collectors.toList());
        List<SaleQuotationProfitDetailEntity> executeList = salequotationprofitdetailList.stream().filter(detail -> StrUtil.equals(detail.getType(), QuotationProfitEnum.EXECUTE_TYPE.getType())).collect(Collectors.toList());

        vo.setSaleList(JsonUtil.getJsonToList(saleList,SaleQuotationProfitDetailModel.class));
        vo.setExecuteList(JsonUtil.getJsonToList(executeList,SaleQuotationProfitDetailModel.class));
        vo.setDevList(JsonUtil.getJsonToList(devList,SaleQuotationProfitDetailModel.class));
        // The full, unsplit list is also returned, so clients can read every row regardless of
        // type.
        vo.setSaleQuotationProfitDetailList(JsonUtil.getJsonToList(salequotationprofitdetailList,SaleQuotationProfitDetailModel.class));

        // Attachments are linked to the profit record id as their object id.
        List<RkAttachmentEntity> listByObjId = rkAttachmentService.getListByObjId(id);
        vo.setAttachmentList(listByObjId);

        return ActionResult.success(vo);
    }

    /**
     * Unlike info, this returns display text in place of codes. The distribution method, sale
     * user, product type, region user and address fields are overwritten with their resolved
     * names, so the response suits viewing rather than feeding an edit form.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleQuotationProfitInfoVO> detailInfo(@PathVariable("id") String id) {
        SaleQuotationProfitEntity entity = saleQuotationProfitService.getInfo(id);
        SaleQuotationProfitInfoVO vo = JsonUtil.getJsonToBean(entity, SaleQuotationProfitInfoVO.class);

        List<SaleQuotationProfitDetailEntity> salequotationprofitdetailList = saleQuotationProfitService.getSalequotationprofitdetailList(id);
        List<SaleQuotationProfitDetailModel> salequotationprofitdetailModelList = JsonUtil.getJsonToList(salequotationprofitdetailList, SaleQuotationProfitDetailModel.class);


        for (SaleQuotationProfitDetailModel model : salequotationprofitdetailModelList) {
        }

        vo.setSaleQuotationProfitDetailList(salequotationprofitdetailModelList);

        vo.setDistributionMethod(baseDataUtil.getDictName(vo.getDistributionMethod(),"distributionMethod"));
        vo.setSaleId(baseDataUtil.userSelectValues(vo.getSaleId()));
        vo.setProductType(baseDataUtil.getDictName(vo.getProductType(),"profitClassification"));
        vo.setRegionId(baseDataUtil.userSelectValues(vo.getRegionId()));
        vo.setAddress(baseDataUtil.provinceData(vo.getAddress()));

        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                     主键值
     * @param saleQuotationProfitUpForm 实体对象
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleQuotationProfitUpForm saleQuotationProfitUpForm) throws DataException {
        // The path id picks the record; the form body carries the new values.
        saleQuotationProfitService.updateProfit(id,saleQuotationProfitUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // DSTransactional groups the record delete and the detail removal in one
        // dynamic-datasource transaction, so a failure in the second rolls back the first.
        SaleQuotationProfitEntity entity = saleQuotationProfitService.getInfo(id);
        // This check runs before the null test, so an id with linked quotations is refused even if
        // the profit record itself is absent.
        List<SaleQuotationEntity> listByProfitIdId = saleQuotationService.getListByProfitIdId(id);
        if (!listByProfitIdId.isEmpty()) {
            // The refusal comes back as a success reply carrying the marker "prohibitDelete", so
            // clients must inspect the message to tell it apart from a real delete.
            return ActionResult.success("prohibitDelete");
        }
        // A missing record falls through to the success message without deleting anything.
        if (entity != null) {
            saleQuotationProfitService.delete(entity);
            QueryWrapper<SaleQuotationProfitDetailEntity> queryWrapperSalequotationprofitdetail = new QueryWrapper<>();
            // Detail rows are matched by profit id and removed after the parent record.
            queryWrapperSalequotationprofitdetail.lambda().eq(SaleQuotationProfitDetailEntity::getProfitId, entity.getId());
            salequotationprofitdetailService.remove(queryWrapperSalequotationprofitdetail);

        }
        return ActionResult.success("删除成功");
    }

}
