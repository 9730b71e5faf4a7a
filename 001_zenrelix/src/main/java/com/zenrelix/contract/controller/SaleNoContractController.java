/*
 * REST controller for sales business records that have no contract yet, served under
 * /api/contract/SaleNoContract: paged list, Excel export, create, update, delete, two detail
 * views, status counts and write-off against a contract. The list and the export both turn
 * entities into list rows through appendListVo, which fills display names with one lookup per row.
 * The export then passes those rows as maps to creatModelExcel, which writes a temporary file,
 * uploads it and returns a download link. The detail endpoints build one VO from several services,
 * and all writes go to SaleNoContractService. The controller keeps no mutable state of its own
 * beyond the injected services.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;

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
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.salenocontract.SaleNoContractCrForm;
import com.zenrelix.contract.model.salenocontract.SaleNoContractInfoVO;
import com.zenrelix.contract.model.salenocontract.SaleNoContractListVO;
import com.zenrelix.contract.model.salenocontract.SaleNoContractPagination;
import com.zenrelix.contract.model.salenocontract.SaleNoContractPaginationExportModel;
import com.zenrelix.contract.model.salenocontract.SaleNoContractUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.contract.utils.SaleNoContractStatusEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 * 销售合同无合同
 */
@RestController
@Api(tags = "无合同业务", value = "contract")
@RequestMapping("/api/contract/SaleNoContract")
public class SaleNoContractController {

    /**
     * Used only by the two Excel paths to record failures, which they swallow rather than rethrow.
     */
    private static final Logger log = LoggerFactory.getLogger(SaleNoContractController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Every record read and write on this controller goes through this service.
     */
    @Autowired
    private SaleNoContractService saleNoContractService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkContractProductService rkContractProductService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;

    /**
     * 列表
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleNoContractPagination saleNoContractPagination) throws IOException {
        // The pagination object sets both the filter and the page; the service returns only the
        // entities for that page.
        List<SaleNoContractEntity> list = saleNoContractService.getList(saleNoContractPagination);
        // false asks appendListVo for the extra flow-state and matching-contract fields, which the
        // list screen shows and the export leaves out.
        List<SaleNoContractListVO> listVO = appendListVo(list,false);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converted only after getList has run, so any paging values the service writes back into
        // the request object reach the response.
        PaginationVO page = JsonUtil.getJsonToBean(saleNoContractPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 拼接列表VO数据
     */
    private List<SaleNoContractListVO> appendListVo(List<SaleNoContractEntity> list,Boolean isExport) {
        // Conversion goes through JSON, so the VO keeps only properties whose names match the
        // entity's; every display field below is filled in on these copies.
        List<SaleNoContractListVO> listVO = JsonUtil.getJsonToList(list, SaleNoContractListVO.class);
        // Declared once outside the loop; each row that uses them assigns them first, so no value
        // carries over from an earlier row.
        RkAgentEntity agent = null;
        QueryWrapper<RkContractEntity> contractQueryWrapper = null;
        for (SaleNoContractListVO saleNoContractVO : listVO) {
            //销售
            saleNoContractVO.setSalerName(baseDataUtil.userSelectValueNoAccount(saleNoContractVO.getSalerId()));
            //所属主体
            if (StringUtils.isNotEmpty(saleNoContractVO.getSalerCompanyId())) {
                // Company short name is read only when an id is present; a row with no company id
                // keeps an empty company name.
                saleNoContractVO.setSalerCompanyName(organizeService.getInfo(saleNoContractVO.getSalerCompanyId()).getShortName());
            }
            //合同产品大类
            saleNoContractVO.setIncomeTypeName(crmProductCategoryService.getNameByIds(saleNoContractVO.getIncomeType()));

            //最终用户
            if (StringUtils.isNotEmpty(saleNoContractVO.getCustomerIds())) {
                //多个客户名称拼接
                saleNoContractVO.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(saleNoContractVO.getId()));
                // The service returns names joined by commas, and the first one is taken as the
                // single end user, e.g. "A,B" gives customerName "A"; an empty string splits to
                // one empty element, so index 0 is still valid.
                saleNoContractVO.setCustomerName(saleNoContractVO.getCustomerNames().split(",")[0]);
            }
            //合同对象
            if ("1".equals(saleNoContractVO.getIsAgent())){
                //是代理商
                if (StringUtils.isNotEmpty(saleNoContractVO.getAgentId())) {
                    // The agent is looked up only when the row is flagged "1" and has an agent id;
                    // the null check leaves the agent fields empty if no agent record exists.
                    agent = agentService.getInfo(saleNoContractVO.getAgentId());
                    if (null != agent) {
                        // 代理商名称
                        saleNoContractVO.setAgentName(agent.getName());
                        // 代理商类型
                        saleNoContractVO.setAgentType(agent.getType());
                        // 代理商类型名称
                        saleNoContractVO.setAgentTypeName(baseDataUtil.getDictName(agent.getType(), "agentType"));
                    }
                }
            } else {
                //不是代理商
                saleNoContractVO.setAgentName(saleNoContractVO.getCustomerNames());
            }

            //创建人
            saleNoContractVO.setCreatorUserName(baseDataUtil.userSelectValue(saleNoContractVO.getCreatorUserId()));
            // 合同状态
            saleNoContractVO.setStatusName(baseDataUtil.getDictName(saleNoContractVO.getStatus(),"noContractStatus"));
            //所属公司
            if (StringUtils.isNotEmpty(saleNoContractVO.getCompanyId())) {
                // Here the company is read with getById, while the saler company above uses
                // getInfo; both supply only the short name.
                saleNoContractVO.setCompanyName(organizeService.getById(saleNoContractVO.getCompanyId()).getShortName());
            }
            // The export skips this block, which costs one flow-task lookup and possibly one count
            // query per row.
            if (!isExport) {
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(saleNoContractVO.getId(),
                        FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    saleNoContractVO.setFlowState(flowTaskEntity.getStatus());
                } else {
                    // -9 is written when no submitted flow task exists for the record, so the
                    // client gets a value it can tell apart from any real task status.
                    saleNoContractVO.setFlowState(-9);
                }

                // 当状态为未识别且关联客户和合同大类后 给合同清单提供数据
                if (SaleNoContractStatusEnum.UNRECOGNIZED_STATUS.getStatus().equals(saleNoContractVO.getStatus())
                        && StringUtils.isNotEmpty(saleNoContractVO.getCustomerIds())
                        && StringUtils.isNotEmpty(saleNoContractVO.getIncomeType())) {
                    //客户
                    List<String> incomeTypeList = Arrays.asList(saleNoContractVO.getIncomeType().split(","));
                    // customerIds and incomeType are comma-separated id lists; each element
                    // becomes one LIKE term below.
                    List<String> customerList = Arrays.asList(saleNoContractVO.getCustomerIds().split(","));
                    // A new wrapper is made per row, so the conditions from one row never pile up
                    // onto the next.
                    contractQueryWrapper = new QueryWrapper<>();
                    // 同一所属公司，且包含任一客户
                    contractQueryWrapper.lambda().eq(RkContractEntity::getCompanyId, saleNoContractVO.getCompanyId());
                    // The nested block ORs a LIKE per customer id and is ANDed with the rest, e.g.
                    // "c1,c2" gives (customer_ids LIKE '%c1%' OR customer_ids LIKE '%c2%'); LIKE
                    // is a substring match, so one id can match inside a longer one.
                    contractQueryWrapper.and(t -> {
                        for (String customerId : customerList) {
                            // or() before each like joins the terms inside this nested group only;
                            // the group as a whole stays ANDed with the company, end-user,
                            // migration and void conditions.
                            t.lambda().or().like(RkContractEntity::getCustomerIds, customerId);
                        }
                    });
                    // 最终用户
                    contractQueryWrapper.lambda().eq(RkContractEntity::getCustomerId, saleNoContractVO.getCustomerId());
                    // 未被其他无合同迁入
                    contractQueryWrapper.and(t -> t.lambda().isNull(RkContractEntity::getNoContractId).or().eq(RkContractEntity::getNoContractId, ""));

                    // 排除已作废合同
                    contractQueryWrapper.lambda().ne(RkContractEntity::getEnableMark, ContractEnableMarkEnum.ENABLE_VOIDED.getEnableMark());
                    // 包含任一相同产品大类
                    contractQueryWrapper.and(t -> {
                        for (String incomeType : incomeTypeList) {
                            // Product categories are matched the same way as customers: one
                            // substring LIKE per category, ORed inside a group.
                            t.lambda().or().like(RkContractEntity::getIncomeType, incomeType);
                        }
                    });
                    // Only unrecognized rows that have both customers and categories get this
                    // count; every other row keeps the VO's default value.
                    saleNoContractVO.setSameContractCount(rkContractService.count(contractQueryWrapper));
                }
            }
        }
        return listVO;
    }

    /**
     * 创建
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleNoContractCrForm saleNoContractCrForm) throws DataException {
        // The id is made here and put on the form before insertInfo, so the new record's key is
        // fixed before the service writes anything.
        String mainId = RandomUtil.uuId();
        saleNoContractCrForm.setId(mainId);
        //保存
        saleNoContractService.insertInfo(saleNoContractCrForm);

        // The success message is returned whenever insertInfo does not throw; @DSTransactional
        // wraps the insert, so a DataException from it leaves no partial write.
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The current user's id forms part of the download token, so the link belongs to the
        // caller.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The token joins user id, file name and "Temporary" with '#', the same format
            // creatModelExcel uses for exported files.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            // A failure is only logged; the method still answers success, with a VO whose name or
            // url may be unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleNoContractPaginationExportModel saleNoContractPaginationExportModel) throws IOException {
        // Without selected fields there would be no columns, so the request is refused before any
        // query runs.
        if (StringUtils.isEmpty(saleNoContractPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a plain pagination object through JSON, so only its
        // matching properties carry over as filters.
        SaleNoContractPagination saleNoContractPagination = JsonUtil.getJsonToBean(saleNoContractPaginationExportModel, SaleNoContractPagination.class);
        // Which rows are exported comes from the service, using the filters and the export's
        // dataType, and not from the list endpoint's getList.
        List<SaleNoContractEntity> list = saleNoContractService.getTypeList(saleNoContractPagination, saleNoContractPaginationExportModel.getDataType());
        // true skips the flow-state and contract-count lookups, which the export columns never
        // use.
        List<SaleNoContractListVO> listVO = appendListVo(list,true);
        // A JSON round trip turns each VO into a map keyed by property name, with dates as
        // "yyyy-MM-dd HH:mm:ss" strings; these keys are the ones the column cases in
        // creatModelExcel name.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // The selected keys keep their request order, e.g. "contractName,statusName" gives those
        // two columns in that order.
        String[] keys = !StringUtils.isEmpty(saleNoContractPaginationExportModel.getSelectKey()) ? saleNoContractPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty url means creatModelExcel caught an exception before it uploaded the file, so
        // the client is told the export failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds one column per recognised key, writes the rows to an .xlsx file in the configured
     * temporary folder, uploads it and returns its name and download url; on any error it returns
     * a VO with neither set.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();

        // Column definitions map a header text to a key in each row map; a map value without a
        // column is not written.
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 根据需要导出的字段设置对应的导出列
        if (keys.length > 0) {
            ExcelExportEntity entity = null;
            for (String key : keys) {
                // Unknown keys are ignored, and a key given twice adds two identical columns;
                // customerName and customerNames have the same header text but read different map
                // keys.
                switch (key) {
                    case "contractName":
                        entity = new ExcelExportEntity("无销售合同名称", "contractName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "contractCode":
                        entity = new ExcelExportEntity("无销售合同编号", "contractCode");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "incomeTypeName":
                        entity = new ExcelExportEntity("合同产品大类", "incomeTypeName");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "customerName":
                        entity = new ExcelExportEntity("最终用户", "customerName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "agentName":
                        // This column and the saler, creator and status columns use the library's
                        // default width; the others set a width explicitly.
                        entitys.add(new ExcelExportEntity("合同对象", "agentName"));
                        break;
                    case "customerNames":
                        entity = new ExcelExportEntity("最终用户", "customerNames");
                        entity.setWidth(40);
                        entitys.add(entity);
                        break;
                    case "expectedContractAmount":
                        entity = new ExcelExportEntity("合同预测金额（元）", "expectedContractAmount");
                        entitys.add(entity);
                        // The width is set after the entity is added to the list, which still
                        // takes effect because the list holds the same object.
                        entity.setWidth(20);
                        break;
                    case "salerName":
                        entity = new ExcelExportEntity("销售", "salerName");
                        entitys.add(entity);
                        break;
                    case "creatorUserName":
                        entity = new ExcelExportEntity("创建人", "creatorUserName");
                        entitys.add(entity);
                        break;
                    case "statusName":
                        entity = new ExcelExportEntity("状态", "statusName");
                        entitys.add(entity);
                        break;
                    case "creatorTime":
                        entity = new ExcelExportEntity("创建时间", "creatorTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    default:
                        break;
                }
            }
        }
        // No title row is written; "表单信息" is only the sheet name.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);

        try {
            // A blank workbook is made first so that a file can still be written when no key
            // matched any column.
            Workbook workbook = new XSSFWorkbook();
            try {
                //生成Excel
                if (entitys.size() > 0) {
                    // The blank workbook is swapped for the one the library builds from the
                    // columns and row maps.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // An empty sheet with the same name keeps the file a valid workbook when there
                    // are no columns.
                    workbook.createSheet("表单信息");
                }
                // The date in yyyyMMdd plus a random uuid keeps file names from clashing when two
                // exports run on the same day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the stream opens, and try-with-resources closes the
                // stream even if the write or the upload throws.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    //上传文件
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    // Name and url are set only after the write and the upload both succeed, which
                    // is what Export checks.
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // The workbook is closed on both the success path and the failure path before the
                // outer catch runs.
                workbook.close();
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so the caller sees only an empty url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }



    /**
     * 详情
     */
    @GetMapping("/{id}")
    public ActionResult<SaleNoContractInfoVO> info(@PathVariable("id") String id) {
        // One record is loaded by id; every field below is built on this entity and its converted
        // VO.
        SaleNoContractEntity entity = saleNoContractService.getInfo(id);
        SaleNoContractInfoVO vo = JsonUtil.getJsonToBean(entity, SaleNoContractInfoVO.class);
        vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        // The contract type name is looked up only when a type is set; detailInfo looks it up
        // without this check.
        if (StringUtils.isNotEmpty(vo.getContractType())) {
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), "contractType"));
        }
        //合同对象
        if ("1".equals(vo.getIsAgent())){
            //是代理商
            if (StringUtils.isNotEmpty(vo.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                if (null != agent) {
                    // 代理商名称
                    vo.setAgentName(agent.getName());
                }
            }
        }
        //最终用户
        if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
            //多个客户名称拼接
            vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            // The first of the comma-joined names becomes the single end user, as in the list
            // rows.
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);

            // Only this view also returns the full customer list next to the joined names.
            vo.setCustomerList(saleContractCustomerService.getListByContractId(vo.getId()));
        }

        // 商机机会
        if (StringUtils.isNotEmpty(entity.getOpportunityId())) {
            // opportunityId may hold several ids separated by commas, and all of them are loaded
            // with one IN query.
            List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
            QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkProjectReportingEntity::getId, idList);
            List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(reportingList)) {
                // Project names are joined with commas in the order the query returns the records,
                // which need not follow the order of the stored ids.
                String opportunityName = reportingList.stream()
                        .map(RkProjectReportingEntity::getReportingProject)
                        .collect(Collectors.joining(","));
                vo.setOpportunityName(opportunityName);
            }
        }
        // 报价单
        String quotationPrefix = "";
        // The quotation prefix is the quotation's serial number if it has one; if not, the name of
        // the customer on the quotation's opportunity is used.
        if (StringUtils.isNotEmpty(entity.getQuotationId())) {
            SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
            if (null != quotation) {
                if (StringUtils.isNotEmpty(quotation.getSerialNumber())) {
                    quotationPrefix = quotation.getSerialNumber();
                } else {
                    RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                    // reporting is used without a null check, so this branch expects the
                    // quotation's opportunity to exist whenever the quotation has no serial
                    // number.
                    if (StringUtils.isNotEmpty(reporting.getCustomerId())) {
                        CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                        if (null != customer) {
                            quotationPrefix = customer.getName();
                        }
                    }
                }
                String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                // The name is prefix, hyphen, user display value, e.g. prefix "Q001" gives "Q001-"
                // followed by the quoting user's display value.
                String quotationName = quotationPrefix + "-" + userSelectValue;
                vo.setQuotationName(quotationName);
            }
        }
        // 利润报价
        if (StringUtils.isNotEmpty(entity.getQuotationProfitId())) {
            SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
            if (null != profit) {
                String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                // The profit name reuses the quotation's prefix; with no quotation the prefix
                // stays "", so the name starts with "-".
                vo.setQuotationProfitName(quotationPrefix + "-" + userSelectValue);
            }
        }
        //获取合同附件
        List<RkAttachmentEntity> oaAttachmentEntityList = rkAttachmentService.getListByContractId(id);
        // Attachments are fetched by the no-contract record's id through the contract-attachment
        // lookup.
        vo.setAttachmentList(oaAttachmentEntityList);

        // 合同清单
        List<RkContractProjectEntity> projectList = rkContractProjectService.getListByNoContractId(vo.getId());
        // Only this view loads the contract item list attached to the record; detailInfo leaves it
        // out.
        vo.setProjectList(projectList);

        // 采购计划
        List<OaContractPurchasePlanEntity> purchasePlanList = oaContractPurchasePlanService.getPlanListByNoContractId(id);
        // Purchase plans tied to this record are looked up by the path id.
        vo.setPurchasePlanList(purchasePlanList);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleNoContractInfoVO> detailInfo(@PathVariable("id") String id) {
        // This read-only detail view adds dictionary names and the address name, and leaves out
        // the customer list and the contract item list that info returns.
        SaleNoContractEntity entity = saleNoContractService.getInfo(id);
        SaleNoContractInfoVO vo = JsonUtil.getJsonToBean(entity, SaleNoContractInfoVO.class);
        vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        // Category ids are resolved to names here; info does not fill this field.
        vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        // These dictionary names are read from the entity without an emptiness check, so an unset
        // code is passed straight to getDictName.
        vo.setContractTypeName(baseDataUtil.getDictName(entity.getContractType(),"contractType"));
        vo.setBiddingStatusName(baseDataUtil.getDictName(entity.getBiddingStatus(),"biddingStatus"));
        vo.setContractSigningStatusName(baseDataUtil.getDictName(entity.getContractSigningStatus(),"contractSigningStatus"));
        vo.setBusinessRiskAssessmentName(baseDataUtil.getDictName(entity.getBusinessRiskAssessment(),"businessRiskAssessment"));
        vo.setBidWinningSituationName(baseDataUtil.getDictName(entity.getBidWinningSituation(),"bidWinningSituation"));

        //合同对象
        if ("1".equals(vo.getIsAgent())){
            //是代理商
            if (StringUtils.isNotEmpty(vo.getAgentId())) {
                RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
                if (null != agent) {
                    // 代理商名称
                    vo.setAgentName(agent.getName());
                }
            }
        }
        //最终用户
        if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
            //多个客户名称拼接
            vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            // The first of the joined names becomes the single end user, as in info and the list.
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
        }
        // 客户地址
        vo.setCustomerAddressName(baseDataUtil.provinceData(vo.getCustomerAddress()));
        // 商机机会
        if (StringUtils.isNotEmpty(entity.getOpportunityId())) {
            // Opportunity names are resolved exactly as in info: one IN query, names joined with
            // commas.
            List<String> idList = Arrays.asList(entity.getOpportunityId().split(","));
            QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkProjectReportingEntity::getId, idList);
            List<RkProjectReportingEntity> reportingList = rkProjectReportingService.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(reportingList)) {
                String opportunityName = reportingList.stream()
                        .map(RkProjectReportingEntity::getReportingProject)
                        .collect(Collectors.joining(","));
                vo.setOpportunityName(opportunityName);
            }
        }
        // 报价单
        String quotationPrefix = "";
        // The quotation and profit names follow the same prefix rules as info, including the "-"
        // start when no quotation is linked.
        if (StringUtils.isNotEmpty(entity.getQuotationId())) {
            SaleQuotationEntity quotation = saleQuotationService.getInfo(entity.getQuotationId());
            if (null != quotation) {
                if (StringUtils.isNotEmpty(quotation.getSerialNumber())) {
                    quotationPrefix = quotation.getSerialNumber();
                } else {
                    RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(quotation.getOpportunityId());
                    if (StringUtils.isNotEmpty(reporting.getCustomerId())) {
                        CrmCustomerEntity customer = crmCustomerService.getInfo(reporting.getCustomerId());
                        if (null != customer) {
                            quotationPrefix = customer.getName();
                        }
                    }
                }
                String userSelectValue = baseDataUtil.userSelectValue(quotation.getQuotationUser());
                String quotationName = quotationPrefix + "-" + userSelectValue;
                vo.setQuotationName(quotationName);
            }
        }
        // 利润报价
        if (StringUtils.isNotEmpty(entity.getQuotationProfitId())) {
            SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(entity.getQuotationProfitId());
            if (null != profit) {
                String userSelectValue = baseDataUtil.userSelectValue(profit.getSaleId());
                vo.setQuotationProfitName(quotationPrefix + "-" + userSelectValue);
            }
        }
        //获取合同附件
        List<RkAttachmentEntity> oaAttachmentEntityList = rkAttachmentService.getListByContractId(id);
        // Attachments and purchase plans are the only related lists this view returns.
        vo.setAttachmentList(oaAttachmentEntityList);

        // 采购计划
        List<OaContractPurchasePlanEntity> purchasePlanList = oaContractPurchasePlanService.getPlanListByNoContractId(id);
        vo.setPurchasePlanList(purchasePlanList);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleNoContractUpForm saleNoContractUpForm) throws DataException {
        // Only existence of the path id is checked; editInfo is given the form, carrying that id.
        SaleNoContractEntity entity = saleNoContractService.getInfo(id);
        // Only whether the record exists is checked here; all field changes happen inside
        // editInfo.
        if (null != entity) {
            // The path id overwrites any id in the body, so the record named in the URL is the one
            // edited.
            saleNoContractUpForm.setId(id);
            saleNoContractService.editInfo(saleNoContractUpForm);
            return ActionResult.success("更新成功");
        } else {
            // A missing record gives a failure message and editInfo is never called.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {

        //删除
        saleNoContractService.removeInfo(id);
        // No existence check is made first; success is returned whenever removeInfo does not
        // throw.
        return ActionResult.success("删除成功");
    }

    @PostMapping("/countByStatus")
    public ActionResult countByStatus(@RequestBody SaleNoContractPagination saleNoContractPagination) throws IOException {
        // The same pagination filters as the list give a map of counts keyed by status string.
        Map<String, Integer> map = saleNoContractService.countByStatus(saleNoContractPagination);
        return ActionResult.success(map);
    }

    @GetMapping("/getSimpleAndProjectCount/{noContractId}")
    public ActionResult getSimpleAndProjectCount(@PathVariable("noContractId") String noContractId) {
        // The service builds this VO alone; the controller adds no display names.
        SaleNoContractInfoVO vo = saleNoContractService.getSimpleAndProjectCount(noContractId);
        return ActionResult.success(vo);
    }

    @PutMapping("/writeOff/{id}/{contractId}")
    public ActionResult writeOff(@PathVariable("id") String id, @PathVariable("contractId") String contractId) throws DataException {
        // Both ids go to the service unchecked; "核销成功" is returned whenever writeOff does not
        // throw.
        saleNoContractService.writeOff(id, contractId);
        return ActionResult.success("核销成功");
    }

    @GetMapping("/getNoContractForContract/{noContractId}")
    public ActionResult getNoContractForContract(@PathVariable("noContractId") String noContractId) {
        // The record's data, prepared by the service for use by a contract, is returned exactly as
        // the service builds it.
        SaleNoContractInfoVO vo = saleNoContractService.getNoContractForContract(noContractId);
        return ActionResult.success(vo);
    }

}
