/*
 * Serves REST endpoints for procurement contracts: paged listing, create, detail, update,
 * acceptance check, delete, Excel template and upload, import preview and import, and two Excel
 * exports. Each endpoint reads or writes through the injected services, and BaseDataUtil turns
 * stored user, department and dictionary codes into display names before data is returned or
 * exported. Create, update, check and delete each run inside a synchronized block on one shared
 * lock object, and create, update and delete are also marked for a dynamic-datasource transaction.
 * Import runs in steps: Uploader stores the spreadsheet under a random name in temporary storage,
 * ImportPreview reads that name back, and ImportData passes the rows to the service. Both exports
 * fill value objects, serialize them to maps and hand them to a workbook builder that keeps only
 * the columns named in selectKey.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportReturnVo;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportVo;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureCheckVO;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageCrForm;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageInfoVO;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageListVO;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManagePagination;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManagePaginationExportModel;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageUpForm;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkProcureDetailExportModel;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistListVO;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentPlanService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * 采购合同管理
 */
@RestController
@Api(tags = "采购合同管理", value = "contract")
@RequestMapping("/api/contract/RkProcureManage")
public class RkProcureManageController {

    /**
     * Used by the upload and export methods to log failures that they catch and do not rethrow.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcureManageController.class);
    /**
     * Resolves user ids, department ids and dictionary codes into display names, and issues bill
     * numbers in create; it is called throughout the controller.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkContractPaymentService contractPaymentService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    /**
     * Purchase-apply detail lines: create and update link them to a contract through addHtId, and
     * info and detailExport read them back.
     */
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkProcurePaymentPlanService rkProcurePaymentPlanService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;

    @Autowired
    private RkMaterialService rkMaterialService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Receives the new contract and its selected purchase-apply details at the end of create.
     */
    @Autowired
    private CrmErpEnterService crmErpEnterService;
    @Autowired
    private SupplierService supplierService;

    /**
     * 列表
     *
     * @param rkProcureManagePagination 分页参数
     * @return ActionResult
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureManagePagination rkProcureManagePagination) throws IOException {
        // The same pagination object passed here is converted into the response's PaginationVO at
        // the end of this method.
        List<RkProcureManageEntity> list = rkProcureManageService.getList(rkProcureManagePagination);
        for (RkProcureManageEntity entity : list) {
            // Applicant and supplier ids are overwritten in place with display values before the
            // JSON conversion, so the VO fields carry those values rather than the raw ids.
            entity.setApplyId(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
            entity.setSupplierId(baseDataUtil.userSelectValueNoAccount(entity.getSupplierId()));
        }
        List<RkProcureManageListVO> listVO = JsonUtil.getJsonToList(list, RkProcureManageListVO.class);
        for (RkProcureManageListVO rkProcureManageVO : listVO) {
            // 发票信息
            List<RkProcureInvoiceRelationEntity> listByInvoice = rkProcureInvoiceRelationService.listByInvoice(rkProcureManageVO.getId());
            List<String> collect = listByInvoice.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                List<RkProcureInvoiceEntity> list1 = rkProcureInvoiceService.listByIds(collect);
                // Only invoices whose enable mark is "complete" or "-1" are kept; equals is called
                // on the mark itself, so each loaded invoice needs a non-null mark here.
                List<RkProcureInvoiceEntity> complete = list1.stream().filter(t -> t.getEnableMark().equals("complete") || "-1".equals(t.getEnableMark())).collect(Collectors.toList());
                complete.stream().forEach(t -> {
                    t.setInvoiceTypeName(baseDataUtil.getDictName(t.getInvoiceType(), "invoiceRegister"));
                });
                // When the contract has no relation rows this setter is not reached and the
                // invoice list stays unset rather than empty.
                rkProcureManageVO.setInvoiceList(complete);
            }
            rkProcureManageVO.setPaymentMethodTypeName(baseDataUtil.getDictName(rkProcureManageVO.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
            rkProcureManageVO.setStampTypeName(baseDataUtil.getDictName(rkProcureManageVO.getStampType(), Constants.STAMP_TYPE_DICT_ID));
            // 项目信息
            RkContractProjectEntity byId = rkContractProjectService.getById(rkProcureManageVO.getProjectId());
            if (ObjectUtil.isNotEmpty(byId)) {
                RkContractProjectListVO kContractProjectListVO = JsonUtil.getJsonToBean(byId, RkContractProjectListVO.class);
                rkProcureManageVO.setProjectList(kContractProjectListVO);
            } else {
                rkProcureManageVO.setProjectList(null);
            }
            // 付款计划
            List<RkProcurePaymentPlanEntity> listByProcureId = rkProcurePaymentPlanService.getListByProcureId(rkProcureManageVO.getId());
            BigDecimal sum = BigDecimal.ZERO;
            sum = listByProcureId.stream().map(RkProcurePaymentPlanEntity::getPaymentAmount).reduce(BigDecimal.ZERO, (BigDecimal::add));
            rkProcureManageVO.setPaymentPlanAmount(sum);
            // 税率名称
            if (StrUtil.isNotEmpty(rkProcureManageVO.getInvoiceTaxName()) && !StrUtil.contains(rkProcureManageVO.getInvoiceTaxName(), "%")) {
                rkProcureManageVO.setInvoiceTaxName(baseDataUtil.getDictName(rkProcureManageVO.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            }
            // 无税金额
            if (ObjectUtil.isNotEmpty(rkProcureManageVO.getProcureAmount()) && ObjectUtil.isNotEmpty(rkProcureManageVO.getInvoiceTaxName())) {
                rkProcureManageVO.setNoTaxAmount(getNoTaxAmount(rkProcureManageVO.getInvoiceTaxName(), rkProcureManageVO.getProcureAmount().toString()));
                rkProcureManageVO.setTaxAmount(getTaxAmount(rkProcureManageVO.getNoTaxAmount(), rkProcureManageVO.getProcureAmount().toString()));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureManagePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Derives the pre-tax amount from a gross amount and a tax label such as "13%": the percent
     * sign is stripped, the rate divided by 100, and amount / (1 + rate) is rounded half-up to two
     * decimals. For "13%" and "1130" that is 1130 / 1.13 = 1000.00; for "6%" and "1000" it is
     * 943.396… rounded to 943.40. An empty argument or a rate that is not numeric after stripping
     * returns "0.00".
     */
    private String getNoTaxAmount(String taxRate, String amount) {
        if (StrUtil.isNotEmpty(taxRate) && StrUtil.isNotEmpty(amount)) {
            if (NumberUtil.isNumber(taxRate.replace("%", ""))) {
                BigDecimal taxRateDecimal = new BigDecimal(taxRate.replace("%", ""));
                // Only the rate is checked with NumberUtil.isNumber, so the amount must already be
                // a numeric string; both callers pass procureAmount.toString().
                BigDecimal amountDecimal = new BigDecimal(amount);
                // Dividing the rate by 100 always yields a terminating decimal, so that inner
                // divide needs no rounding; the outer division can repeat (1000 / 1.06), so it is
                // given scale 2 and HALF_UP.
                BigDecimal noTaxAmount = amountDecimal.divide(BigDecimal.ONE.add(taxRateDecimal.divide(new BigDecimal("100"))), 2, BigDecimal.ROUND_HALF_UP);
                // 将结果转换为字符串并返回
                return noTaxAmount.toString();
            } else {
                return "0.00";
            }
        } else {
            return "0.00";
        }
    }

    /**
     * Tax is gross minus net, both parsed from strings; with net "1000.00" and gross "1130" the
     * result is "130.00", keeping the two-decimal scale of the net value. An empty or non-numeric
     * argument gives "0.00". Because getNoTaxAmount returns "0.00" for an unparsable rate, the tax
     * then equals the whole gross amount, e.g. "1130.00".
     */
    private String getTaxAmount(String noTaxAmount, String amount) {
        if (StrUtil.isNotEmpty(noTaxAmount) && StrUtil.isNotEmpty(amount)) {
            if (NumberUtil.isNumber(noTaxAmount) && NumberUtil.isNumber(amount)) {
                // 将noTaxAmount字符串转换为BigDecimal对象
                BigDecimal noTaxAmountDecimal = new BigDecimal(noTaxAmount);
                BigDecimal amountDecimal = new BigDecimal(amount);
                BigDecimal taxAmount = amountDecimal.subtract(noTaxAmountDecimal);
                // 将结果转换为字符串并返回
                return taxAmount.toString();
            } else {
                return "0.00";
            }
        } else {
            return "0.00";
        }
    }

    /**
     * Monitor shared by create, update, check and delete of this controller instance, so on one
     * instance these writes do not overlap; the empty array serves only as an object to lock on.
     */
    private final Object lock = new Object[0];

    /**
     * 新建
     *
     * @param rkProcureManageCrForm 实体对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureManageCrForm rkProcureManageCrForm) throws DataException, WorkFlowException {
        // Holding the lock for the whole method keeps the bill-number request, the main insert and
        // the child inserts of one request from interleaving with another locked write on this
        // instance.
        synchronized (lock) {
            // The id is generated up front because payment rows, attachments and purchase-apply
            // links all reference it, some before and some after the main save.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            rkProcureManageCrForm.setCompanyId(organizeId);
            // The bill-number key combines the organization id with "procureCode", so each
            // organization uses its own key.
            rkProcureManageCrForm.setProcureCode(baseDataUtil.getBillNumber(organizeId + "procureCode", false));
            // 申请日期
            if (ObjectUtil.isEmpty(rkProcureManageCrForm.getApplyDate())) {
                // An absent apply date defaults to the current moment taken from DateUtil.date().
                rkProcureManageCrForm.setApplyDate(DateUtil.date().getTime());
            }
            // 采购合同基本信息
            RkContractProjectListVO projectInfo = rkProcureManageCrForm.getProjectList();
            // New contracts start with status "execute" and type "0"; the export maps "execute" to
            // its in-progress label.
            rkProcureManageCrForm.setProcureStatus("execute");
            rkProcureManageCrForm.setProcureType("0");
            RkProcureManageEntity entity = JsonUtil.getJsonToBean(rkProcureManageCrForm, RkProcureManageEntity.class);
            entity.setId(mainId);
            entity.setProjectId(projectInfo.getId());
            // The project manager is copied from the project's header only when one is set, and
            // its display name is resolved at once.
            if (ObjectUtil.isNotEmpty(projectInfo.getProjectHeader())) {
                entity.setProjectManager(projectInfo.getProjectHeader());
                entity.setProjectManagerName(baseDataUtil.userSelectValue(entity.getProjectManager()));
            }
            entity.setApplyName(userInfo.getRealName());
            // applyDepartmentTree holds an array-like string of department ids; quotes and
            // brackets are stripped and the rest split on commas. For ["d1","d2","d3"], d1 becomes
            // the top-level department and d3 the applicant's own department, each stored with its
            // resolved name, and the full tree name is stored as well.
            if (ObjectUtil.isNotEmpty(entity.getApplyDepartmentTree())) {
                String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                if (split.length > 0) {
                    entity.setApplyDepartmentTreeName(baseDataUtil.comSelectValues(entity.getApplyDepartmentTree()));
                    entity.setApplyDepartmentOne(split[0]);
                    entity.setApplyDepartmentOneName(baseDataUtil.comSelectValues(entity.getApplyDepartmentOne()));
                    entity.setApplyDepartment(split[split.length - 1]);
                    entity.setApplyDepartmentName(baseDataUtil.comSelectValues(entity.getApplyDepartment()));
                }
            }
            if (ObjectUtil.isNotEmpty(entity.getStampType())) {
                // 印章类型
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
            }
            // 税率及发票类型
            entity.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setSalesPerson(entity.getSalesPerson());
            // 这里默认为0
            entity.setAccumulatePaymentAmount(BigDecimal.ZERO);
            entity.setAccumulateInvoiceAmount(BigDecimal.ZERO);
            entity.setNotPaymentAmount(BigDecimal.ZERO);
            rkProcureManageService.save(entity);
            rkProcureManageCrForm.setStampTypeName(entity.getStampTypeName());
            rkProcureManageCrForm.setSalesPerson(entity.getSalesPerson());
            // 付款方式
            if (CollectionUtil.isNotEmpty(rkProcureManageCrForm.getPaymentMethodList())) {
                List<RkContractPaymentVO> paymentMethodList = rkProcureManageCrForm.getPaymentMethodList();
                paymentMethodList.stream().forEach(p -> {
                    if (!ObjectUtil.isEmpty(p.getPaymentName()) && ObjectUtil.isEmpty(p.getPaymentType())) {
                        p.setPaymentType(PinyinUtil.getFirstLetter(p.getPaymentName(), "").toUpperCase());
                    }
                });
                String objectToString = JsonUtil.getObjectToString(paymentMethodList);
                entity.setPaymentJson(objectToString);
                List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
                jsonToList.stream().forEach(j -> {
                    j.setContractId(entity.getId());
                    j.setId(RandomUtil.uuId());
                });
                contractPaymentService.saveBatch(jsonToList);
            }
            // 保存附件
            List<RkAttachmentCrForm> attachmentList = rkProcureManageCrForm.getAttachmentList();
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(mainId);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);
            // 采购申请信息
            if (CollectionUtil.isNotEmpty(rkProcureManageCrForm.getPurchaseApplyList())) {
                List<RkpurchaseapplydetaillistEntity> purchaseApplyList = rkProcureManageCrForm.getPurchaseApplyList();
                purchaseApplyList.stream().forEach(p -> {
                    rkpurchaseapplydetaillistService.addHtId(mainId, rkProcureManageCrForm.getProcureCode(), p.getId());
                });
                RkContractProcureEntity jsonToBean = JsonUtil.getJsonToBean(entity, RkContractProcureEntity.class);
                crmErpEnterService.save(jsonToBean, purchaseApplyList);
            }
            // 项目采购
            RkContractProjectEntity byId = rkContractProjectService.getById(entity.getProjectId());
            if (ObjectUtil.isNotEmpty(byId)) {
                byId.setIsPurchase(1);
                rkContractProjectService.updateById(byId);
            }
            return ActionResult.success("保存成功");
        }
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return ActionResult
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureManageInfoVO> info(@PathVariable("id") String id) {
        // Loads the contract and copies it into the detail VO; the later steps add related rows
        // and display labels on top.
        RkProcureManageEntity entity = rkProcureManageService.getInfo(id);
        RkProcureManageInfoVO jsonToBean = JsonUtil.getJsonToBean(entity, RkProcureManageInfoVO.class);
        // 取得供应商对公账户
        if (ObjectUtil.isNotEmpty(jsonToBean.getSupplierId())) {
            SupplierEntity supplier = supplierService.getInfo(jsonToBean.getSupplierId());
            jsonToBean.setBankFirmCode(supplier.getBankFirmCode());
        }
        // The stored department tree string is turned back into a list for the client, so
        // ["d1","d2"] becomes [d1, d2], while applyDepartment carries the stored full tree name;
        // the stored tree must be non-null at this point.
        String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
        jsonToBean.setApplyDepartmentTree(Arrays.asList(split));
        jsonToBean.setApplyDepartment(entity.getApplyDepartmentTreeName());
        jsonToBean.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        jsonToBean.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
        jsonToBean.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
        jsonToBean.setPaymentMethodTypeName(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
        jsonToBean.setApplyName(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
        jsonToBean.setCheckName(baseDataUtil.userSelectValueNoAccount(entity.getCheckId()));
        // 税点
        List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(id);
        if (CollectionUtil.isNotEmpty(taxEntities)) {
            List<RkContractTaxInfoVO> rkContractTaxInfoVOS = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
            jsonToBean.setTaxList(rkContractTaxInfoVOS);
        } else {
            jsonToBean.setTaxList(new ArrayList<>());
        }
        // 付款方式
        List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        jsonToBean.setPaymentMethodList(jsonToList);
        // 发票信息
        List<RkProcureInvoiceRelationEntity> listByInvoice = rkProcureInvoiceRelationService.listByInvoice(id);
        List<String> collect1 = listByInvoice.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect1)) {
            List<RkProcureInvoiceEntity> invoiceInfo = rkProcureInvoiceService.listByIds(collect1);
            // 只收集已完成的发票
            List<RkProcureInvoiceEntity> complete = invoiceInfo.stream().filter(t -> t.getEnableMark().equals("complete") || "-1".equals(t.getEnableMark())).filter(t -> t.getCheckInvoice().compareTo(BigDecimal.ZERO) != 0).collect(Collectors.toList());
            complete.stream().forEach(t -> {
                t.setInvoiceTypeName(baseDataUtil.getDictName(t.getInvoiceType(), "invoiceRegister"));
            });
            jsonToBean.setInvoiceList(complete);
        } else {
            jsonToBean.setInvoiceList(new ArrayList<>());
        }
        // 付款计划
        List<RkProcurePaymentPlanEntity> listByProcureId = rkProcurePaymentPlanService.getListByProcureId(id);
        jsonToBean.setPaymentPlanList(listByProcureId);
        // 采购申请信息
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        if (CollectionUtil.isNotEmpty(listByPurchaseApply)) {
            listByPurchaseApply.stream().forEach(p -> {
                p.setPurchaseAmount(MathUtils.multiply(p.getApplyCount(), p.getApplyPrice()));
                RkPurchaseApplyEntity info = rkPurchaseApplyService.getInfo(p.getParentId());
                if (ObjectUtil.isNotEmpty(info)) {
                    p.setProjectName(info.getProjectName());
                }
            });
            jsonToBean.setPurchaseApplyList(listByPurchaseApply);
        }
        // 项目信息
        if (ObjectUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectListVO kContractProjectListVO = rkContractProcureService.getProjectInfo(entity.getProjectId());
            jsonToBean.setProjectList(kContractProjectListVO);
        }
        return ActionResult.success(jsonToBean);
    }

    /**
     * 更新
     *
     * @param id                    主键值
     * @param rkProcureManageUpForm 实体对象
     * @return ActionResult
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureManageUpForm rkProcureManageUpForm) throws DataException, WorkFlowException {
        synchronized (lock) {
            // Update proceeds only for an existing contract; otherwise a failure result with a
            // not-found message is returned.
            RkProcureManageEntity entity = rkProcureManageService.getInfo(id);
            if (entity != null) {
                // subentity is built from the form with the stamp label, type "0" and the stored
                // enable mark and status; its stamp label and sales person are copied back onto
                // the form, and the stored row is then updated by updateForm from the form.
                RkProcureManageEntity subentity = JsonUtil.getJsonToBean(rkProcureManageUpForm, RkProcureManageEntity.class);
                subentity.setStampTypeName(baseDataUtil.getDictName(subentity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
                subentity.setSalesPerson(subentity.getSalesPerson());
                // 采购合同
                subentity.setProcureType("0");
                // 保持状态不变
                subentity.setEnableMark(entity.getEnableMark());
                subentity.setProcureStatus(entity.getProcureStatus());
                rkProcureManageService.updateForm(id, rkProcureManageUpForm);
                rkProcureManageUpForm.setStampTypeName(subentity.getStampTypeName());
                rkProcureManageUpForm.setSalesPerson(subentity.getSalesPerson());
                // 收集采购申请信息
                // 先删除中间表ID
                rkpurchaseapplydetaillistService.removeHtCode(rkProcureManageUpForm.getId());
                List<RkpurchaseapplydetaillistEntity> purchaseApplyList = rkProcureManageUpForm.getPurchaseApplyList();
                if (CollectionUtil.isNotEmpty(purchaseApplyList)) {
                    purchaseApplyList.stream().forEach(p -> {
                        rkpurchaseapplydetaillistService.addHtId(id, rkProcureManageUpForm.getProcureCode(), p.getId());
                    });
                }
                return ActionResult.success("保存成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 验收情况确认
     *
     * @param rkProcureCheckVO 验收信息
     * @return ActionResult
     */
    @RepeatSubmit
    @PostMapping("check")
    public ActionResult check(@RequestBody RkProcureCheckVO rkProcureCheckVO) {
        synchronized (lock) {
            // Acceptance confirmation: the contract must exist, and it is marked isCheck = 1 with
            // the checker id, remark, time and checker display name.
            RkProcureManageEntity entity = rkProcureManageService.getById(rkProcureCheckVO.getId());
            entity.setIsCheck(1);
            entity.setCheckId(rkProcureCheckVO.getCheckId());
            entity.setCheckRemark(rkProcureCheckVO.getCheckRemark());
            // The check time from the request is formatted through DateUtil.daFormatDate before it
            // is stored.
            entity.setCheckTime(DateUtil.daFormatDate(rkProcureCheckVO.getCheckTime()));
            entity.setCheckName(baseDataUtil.userSelectValue(rkProcureCheckVO.getCheckId()));
            List<RkAttachmentCrForm> checkAttachmentList = rkProcureCheckVO.getCheckAttachmentList();
            // Acceptance attachments get new ids, this contract id and file type "check", which
            // keeps them apart from the contract attachments saved in create with the contract
            // type.
            if (CollectionUtil.isNotEmpty(checkAttachmentList)) {
                checkAttachmentList.stream().forEach(attach -> {
                    attach.setId(RandomUtil.uuId());
                    attach.setContractId(entity.getId());
                    attach.setFileType("check");
                });
                List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(checkAttachmentList, RkAttachmentEntity.class);
                attachmentService.saveBatch(attachmentEntityList);
            }
            // The contract row is updated after the acceptance attachments are saved.
            rkProcureManageService.updateById(entity);
            return ActionResult.success("验收确认成功");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return ActionResult
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            // Deleting an unknown id still returns success, so repeating a delete gives the same
            // result.
            RkProcureManageEntity entity = rkProcureManageService.getInfo(id);
            if (entity != null) {
                // If a submitted workflow task exists for this id, its process is removed first; a
                // WorkFlowException there is printed and the contract is deleted anyway.
                FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
                if (taskEntity != null) {
                    try {
                        FlowUtil.deleteByProcessId(id);
                    } catch (WorkFlowException e) {
                        e.printStackTrace();
                    }
                }
                // Removal of the contract itself is delegated to the service with the loaded
                // entity.
                rkProcureManageService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 上传文件
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        // Only the first uploaded file is processed, and its original name must end in .xlsx or
        // .xls.
        List<MultipartFile> fileList = UpUtil.getFileAll();
        MultipartFile file = fileList.get(0);
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // The file is written locally under the temporary path with a random UUID name and its own
        // extension, then copied to the "temporary" storage area; that generated name is what
        // ImportPreview later receives. An IOException from the copy is only logged, and the name
        // is still returned.
        String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
        String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
        FileUtil.upFile(file, filePath, fileName);
        try {
            UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
        } catch (IOException e) {
            log.error("上传文件失败：" + e.getMessage());
        }
        DownloadVO vo = DownloadVO.builder().build();
        vo.setName(fileName);
        return ActionResult.success(vo);
    }


    /**
     * 模板下载
     *
     * @return ActionResult
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link for the fixed template name; the encoded token joins the user id,
        // the file name and "Temporary" with "#". Errors are logged, and the VO is still returned
        // as a success.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购合同模板.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "采购合同模板.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }


    /**
     * 导入预览
     *
     * @return ActionResult
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        // The file name comes from the request, so it must be a bare name before it is joined to
        // the temporary path.
        if (!isPlainFileName(fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = configValueUtil.getTemporaryFilePath();
        // 下载到本地
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<ProcureImportVo> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, ProcureImportVo.class);
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        // Preview rejects an empty sheet and more than 200 rows; exactly 200 rows pass.
        if (fileImportList.size() > 200) {
            return ActionResult.fail("最多导入数据200条");
        }
        Map<String, Object> map = rkProcureManageService.importPreview(fileImportList, new ProcureImportVo());
        return ActionResult.success(map);
    }

    /**
     * A bare file name is non-empty, has no forward or back slash and is not "." or "..".
     * "abc.xlsx" passes; "../abc.xlsx", "a/b" and ".." fail.
     */
    private static boolean isPlainFileName(String fileName) {
        if (StrUtil.isEmpty(fileName) || fileName.contains("/") || fileName.contains("\\")) {
            return false;
        }
        return !".".equals(fileName) && !"..".equals(fileName);
    }

    /**
     * 导出Excel
     *
     * @return ActionResult
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProcureManagePaginationExportModel rkProcureManagePaginationExportModel) throws IOException {
        // selectKey is a comma-separated list of the columns to export and is required.
        if (StringUtil.isEmpty(rkProcureManagePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkProcureManagePagination procurePagination = JsonUtil.getJsonToBean(rkProcureManagePaginationExportModel, RkProcureManagePagination.class);
        userProvider.get().getOrganizeId();
        // 取得采购合同列表
        List<RkProcureManageEntity> list = rkProcureManageService.getTypeList(procurePagination, rkProcureManagePaginationExportModel.getDataType());
        for (RkProcureManageEntity entity : list) {
            // Codes are replaced in place by text: applyId takes the applicant name, and invoice
            // type, tax rate and payment method take their dictionary labels, so these columns
            // show words in the file.
            entity.setApplyId(entity.getApplyName());
            entity.setInvoiceType(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setInvoiceTax(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            entity.setPaymentMethodType(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
        }
        List<RkProcureManageListVO> listVO = JsonUtil.getJsonToList(list, RkProcureManageListVO.class);

        // 销售编号
        for (RkProcureManageListVO rkProcureManageListVO : listVO) {
            // 合同信息
            List<RkContractProcureRelationEntity> listByContractId1 = rkContractProcureRelationService.listByContractId1(rkProcureManageListVO.getId());
            List<String> collect1 = listByContractId1.stream().map(RkContractProcureRelationEntity::getContractId).collect(Collectors.toList());
            RkContractProjectEntity projectInfoEntity = rkContractProjectService.getById(rkProcureManageListVO.getProjectId());
            if (ObjectUtil.isNotEmpty(projectInfoEntity)) {
                RkContractEntity contractInfo = rkContractService.getById(projectInfoEntity.getContractId());
                if (ObjectUtil.isNotEmpty(contractInfo)) {
                    rkProcureManageListVO.setContractCode(contractInfo.getContractCode());
                }
                rkProcureManageListVO.setProjectCode(projectInfoEntity.getProjectCode());
            } else {
                if (CollectionUtil.isNotEmpty(collect1)) {
                    List<RkContractEntity> list1 = rkContractService.listByIds(collect1);
                    rkProcureManageListVO.setContractCode(list1.stream().map(RkContractEntity::getContractCode).distinct().collect(Collectors.joining(",")));
                }
            }
            // Status codes become Chinese labels; an empty status becomes the draft label, and a
            // code not in this chain is exported unchanged.
            if (ObjectUtil.isNotEmpty(rkProcureManageListVO.getProcureStatus())) {
                if (rkProcureManageListVO.getProcureStatus().equals("execute")) {
                    rkProcureManageListVO.setProcureStatus("执行中");
                } else if (rkProcureManageListVO.getProcureStatus().equals("cancel")) {
                    rkProcureManageListVO.setProcureStatus("已作废");
                } else if (rkProcureManageListVO.getProcureStatus().equals("canceling")) {
                    rkProcureManageListVO.setProcureStatus("正在作废");
                } else if (rkProcureManageListVO.getProcureStatus().equals("termination")) {
                    rkProcureManageListVO.setProcureStatus("已终止");
                } else if (rkProcureManageListVO.getProcureStatus().equals("terminating")) {
                    rkProcureManageListVO.setProcureStatus("正在终止");
                } else if (rkProcureManageListVO.getProcureStatus().equals("break")) {
                    rkProcureManageListVO.setProcureStatus("已中止");
                } else if (rkProcureManageListVO.getProcureStatus().equals("breaking")) {
                    rkProcureManageListVO.setProcureStatus("正在中止");
                } else if (rkProcureManageListVO.getProcureStatus().equals("changing")) {
                    rkProcureManageListVO.setProcureStatus("正在变更");
                } else if (rkProcureManageListVO.getProcureStatus().equals("change")) {
                    rkProcureManageListVO.setProcureStatus("已变更");
                }
            } else {
                rkProcureManageListVO.setProcureStatus("草稿");
            }
            // Same tax-label rule and net/tax split as in the list endpoint.
            if (StrUtil.isNotEmpty(rkProcureManageListVO.getInvoiceTaxName()) && !StrUtil.contains(rkProcureManageListVO.getInvoiceTaxName(), "%")) {
                rkProcureManageListVO.setInvoiceTaxName(baseDataUtil.getDictName(rkProcureManageListVO.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            }

            // 无税金额
            if (ObjectUtil.isNotEmpty(rkProcureManageListVO.getProcureAmount()) && ObjectUtil.isNotEmpty(rkProcureManageListVO.getInvoiceTaxName())) {
                rkProcureManageListVO.setNoTaxAmount(getNoTaxAmount(rkProcureManageListVO.getInvoiceTaxName(), rkProcureManageListVO.getProcureAmount().toString()));
                rkProcureManageListVO.setTaxAmount(getTaxAmount(rkProcureManageListVO.getNoTaxAmount(), rkProcureManageListVO.getProcureAmount().toString()));
            }
        }
        // The VOs go through JSON with dates formatted as yyyy-MM-dd HH:mm:ss and come back as
        // maps keyed by field name, the form that creatModelExcel reads by key.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkProcureManagePaginationExportModel.getSelectKey()) ? rkProcureManagePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL means the workbook builder failed, since it sets the URL only after the
        // file is written and uploaded.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel文件
     *
     * @param path     路径
     * @param dataAll  导出数据
     * @param keys     导出字段
     * @param userInfo 当前用户
     * @return 下载信息
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> dataAll, String[] keys, UserInfo userInfo) {
        // Columns are added in the order the keys arrive, each key mapping a map field to a
        // Chinese header; unknown keys are skipped, and a key given twice adds its column twice.
        // "procureName,procureAmount" gives those two columns in that order.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String k : keys) {
                switch (k) {
                    case "procureName":
                        entitys.add(new ExcelExportEntity("采购合同名称", "procureName"));
                        continue;
                    case "procureCode":
                        entitys.add(new ExcelExportEntity("采购合同编号", "procureCode"));
                        continue;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("销售合同编号", "contractCode"));
                        continue;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        continue;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));
                        continue;
                    case "supplierBank":
                        entitys.add(new ExcelExportEntity("供应商卡号", "supplierBank"));
                        continue;
                    case "supplierAccount":
                        entitys.add(new ExcelExportEntity("供应商账户", "supplierAccount"));
                        continue;
                    case "procureAmount":
                        entitys.add(new ExcelExportEntity("采购合同金额","procureAmount"));
                        continue;
                    case "applyId":
                        entitys.add(new ExcelExportEntity("采购员", "applyId"));
                        continue;
                    case "applyDate":
                        entitys.add(new ExcelExportEntity("采购日期", "applyDate"));
                        continue;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期", "warranty"));
                        continue;
                    case "deliveryTime":
                        entitys.add(new ExcelExportEntity("货期", "deliveryTime"));
                        continue;
                    case "procureStatus":
                        entitys.add(new ExcelExportEntity("合同状态", "procureStatus"));
                        continue;
                    case "accumulatePaymentAmount":
                        entitys.add(new ExcelExportEntity("累计付款", "accumulatePaymentAmount"));
                        continue;
                    case "accumulateInvoiceAmount":
                        entitys.add(new ExcelExportEntity("累计发票", "accumulateInvoiceAmount"));
                        continue;
                    case "invoiceTaxName":
                        entitys.add(new ExcelExportEntity("税率", "invoiceTaxName"));
                        continue;
                    case "noTaxAmount":
                        entitys.add(new ExcelExportEntity("无税金额(元)", "noTaxAmount"));
                        continue;
                    case "taxAmount":
                        entitys.add(new ExcelExportEntity("税额(元)", "taxAmount"));
                        continue;
                    default:
                        continue;
                }
            }
        }
        // The sheet is titled 采购合同信息 and the workbook uses the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "采购合同信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // When no chosen key matches, a workbook with one blank sheet is written so a file name
            // and URL are still produced.
            try (Workbook workbook = entitys.size() > 0 ? ExcelExportUtil.exportExcel(exportParams, entitys, dataAll) : new XSSFWorkbook()) {
                if (entitys.size() == 0) {
                    workbook.createSheet("表单信息");
                }
                // The name combines a fixed prefix, today's date as yyyyMMdd and a UUID, so
                // several exports on one day get distinct names.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() +
                        ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // Name and URL are set only after the write and upload succeed; any exception is
                // logged and the VO is returned without a URL.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 导出Excel
     *
     * @return ActionResult
     */
    @ApiOperation("导出Excel")
    @PostMapping("/Actions/detailExport")
    public ActionResult detailExport(@RequestBody @Valid RkProcureDetailExportModel rkProcureDetailExportModel) throws IOException {
        // selectKey is required here as well, and the rest of the filter is converted to the same
        // pagination type as the contract export.
        if (StringUtil.isEmpty(rkProcureDetailExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkProcureManagePagination procurePagination = JsonUtil.getJsonToBean(rkProcureDetailExportModel, RkProcureManagePagination.class);
        userProvider.get().getOrganizeId();
        // 取得采购合同列表
        List<RkProcureManageEntity> list = rkProcureManageService.getTypeList(procurePagination, rkProcureDetailExportModel.getDataType());

        // Collects the ids of matching contracts, then loads each contract's detail lines with one
        // query per contract.
        List<String> procureIdList = list.stream().map(RkProcureManageEntity::getId).collect(Collectors.toList());

        // 接下来基于采购合同id获取合同明细
        List<RkpurchaseapplydetaillistEntity> purchaseDetailList = CollectionUtil.list(false);
        for (String id : procureIdList) {
            List<RkpurchaseapplydetaillistEntity> listByProcureId = rkpurchaseapplydetaillistService.listByProcureId(id);
            purchaseDetailList.addAll(listByProcureId);
        }

        List<RkpurchaseapplydetaillistListVO> listVO = JsonUtil.getJsonToList(purchaseDetailList, RkpurchaseapplydetaillistListVO.class);
        for (RkpurchaseapplydetaillistListVO rkpurchaseapplydetaillistVO : listVO) {
            // Material fields are filled from the material record only when the detail has no
            // brand, and in that case an existing tax rate gets "%" in front. When a brand is
            // present, the tax rate code is replaced by its dictionary label instead.
            if (ObjectUtil.isEmpty(rkpurchaseapplydetaillistVO.getMaterialBrand())) {
                if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getMaterialId())) {
                    RkMaterialEntity materialEntity = rkMaterialService.getInfo(rkpurchaseapplydetaillistVO.getMaterialId());
                    if (ObjectUtil.isNotEmpty(materialEntity)) {
                        rkpurchaseapplydetaillistVO.setMaterialBrand(materialEntity.getMaterialBrand());
                        rkpurchaseapplydetaillistVO.setMaterialName(materialEntity.getMaterialName());
                        rkpurchaseapplydetaillistVO.setMaterialModel(materialEntity.getMaterialModel());
                        rkpurchaseapplydetaillistVO.setMaterialCategoryName(baseDataUtil.getDictName(materialEntity.getMaterialType(), "MaterialType"));
                        rkpurchaseapplydetaillistVO.setMaterialPropertyName(baseDataUtil.getDictName(materialEntity.getMaterialProperties(), "materialProperties"));
                        if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistVO.getApplyTaxRate())) {
                            rkpurchaseapplydetaillistVO.setApplyTaxRate("%" + rkpurchaseapplydetaillistVO.getApplyTaxRate());
                        }
                    }
                }
            } else {
                rkpurchaseapplydetaillistVO.setApplyTaxRate(baseDataUtil.getDictName(rkpurchaseapplydetaillistVO.getApplyTaxRate(),Constants.CONTRACT_TAX_RATE_DICT_ID));
            }
            // 采购员
            rkpurchaseapplydetaillistVO.setApplyBuyer(ObjectUtil.isNotEmpty(baseDataUtil.userSelectValue(rkpurchaseapplydetaillistVO.getApplyBuyer())) ? baseDataUtil.userSelectValue(rkpurchaseapplydetaillistVO.getApplyBuyer()) : rkpurchaseapplydetaillistVO.getApplyBuyer());
            // 采购合同信息
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(rkpurchaseapplydetaillistVO.getHtId());
            if (ObjectUtil.isNotEmpty(procureInfo)) {
                // 采购合同名称
                rkpurchaseapplydetaillistVO.setProcureName(procureInfo.getProcureName());
                // 采购合同金额
                rkpurchaseapplydetaillistVO.setProcureAmount(procureInfo.getProcureAmount());
                // 交货期
                rkpurchaseapplydetaillistVO.setDeliveryTime(procureInfo.getDeliveryTime());
                // 质保期
                rkpurchaseapplydetaillistVO.setWarranty(procureInfo.getWarranty());
                // 采购合同申请日期
                rkpurchaseapplydetaillistVO.setProcureApplyDate(procureInfo.getApplyDate());
                // 项目Id
                rkpurchaseapplydetaillistVO.setProjectId(procureInfo.getProjectId());
                // 采购合同供应商
                rkpurchaseapplydetaillistVO.setProcureSupplier(procureInfo.getSupplierName());
            }
            // 获取项目信息
            RkContractProjectEntity projectInfo = rkContractProjectService.getById(rkpurchaseapplydetaillistVO.getProjectId());
            // Project code, name and manager name are filled only when the project exists; a
            // project without a header gets an empty manager.
            if (ObjectUtil.isNotEmpty(projectInfo)) {
                rkpurchaseapplydetaillistVO.setProjectCode(projectInfo.getProjectCode());
                rkpurchaseapplydetaillistVO.setProjectName(projectInfo.getProjectName());
                // 项目经理
                rkpurchaseapplydetaillistVO.setProjectHeaderDesc(ObjectUtil.isNotEmpty(projectInfo.getProjectHeader()) ? baseDataUtil.userSelectValue(projectInfo.getProjectHeader()) : "");
            }
            // 销售合同信息
            RkContractEntity contractInfo = rkContractService.getById(rkpurchaseapplydetaillistVO.getXsId());
            if (ObjectUtil.isNotEmpty(contractInfo)) {
                rkpurchaseapplydetaillistVO.setSalePerson(baseDataUtil.userSelectValue(contractInfo.getSalerId()));
                rkpurchaseapplydetaillistVO.setXsName(contractInfo.getContractName());
                // 销售合同用户名称
                contractInfo.setCustomerName(crmCustomerService.getById(contractInfo.getCustomerId()).getName());
                // 添加客户名称
                if (ObjectUtil.isEmpty(contractInfo.getIsAgent()) || contractInfo.getIsAgent() != 1) {
                    rkpurchaseapplydetaillistVO.setAgentName(contractInfo.getCustomerName());
                } else {
                    rkpurchaseapplydetaillistVO.setAgentName(rkAgentService.getById(contractInfo.getAgentId()).getName());
                }
            }
        }

        // Same JSON-to-map conversion and key split as the contract export, feeding the detail
        // workbook builder.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkProcureDetailExportModel.getSelectKey()) ? rkProcureDetailExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatDetailModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建Excel文件
     *
     * @param path     路径
     * @param dataAll  导出数据
     * @param keys     导出字段
     * @param userInfo 当前用户
     * @return 下载信息
     */
    public DownloadVO creatDetailModelExcel(String path, List<Map<String, Object>> dataAll, String[] keys, UserInfo userInfo) {
        // Same column-building scheme as creatModelExcel with the detail key set. Two keys map to
        // another field: procureApplyName exports applyBuyer and materialUnit exports measureUnit,
        // so choosing both procureApplyName and applyBuyer gives two buyer columns with the same
        // data.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String k : keys) {
                switch (k) {
                    case "procureApplyDate":
                        entitys.add(new ExcelExportEntity("采购合同申请日期", "procureApplyDate"));
                        continue;
                    case "htCode":
                        entitys.add(new ExcelExportEntity("采购合同编号", "htCode"));
                        continue;
                    case "procureName":
                        entitys.add(new ExcelExportEntity("采购合同名称", "procureName"));
                        continue;
                    case "procureAmount":
                        entitys.add(new ExcelExportEntity("采购合同金额", "procureAmount"));
                        continue;
                    case "procureSupplier":
                        entitys.add(new ExcelExportEntity("供应商名称", "procureSupplier"));
                        continue;
                    case "procureApplyName":
                        entitys.add(new ExcelExportEntity("采购员", "applyBuyer"));
                        continue;
                    case "deliveryTime":
                        entitys.add(new ExcelExportEntity("货期", "deliveryTime"));
                        continue;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期", "warranty"));
                        continue;
                    case "applyCode":
                        entitys.add(new ExcelExportEntity("采购明细单据号", "applyCode"));
                        continue;
                    case "materialCode":
                        entitys.add(new ExcelExportEntity("物料编号", "materialCode"));
                        continue;
                    case "materialPropertyName":
                        entitys.add(new ExcelExportEntity("物料属性", "materialPropertyName"));
                        continue;
                    case "materialCategoryName":
                        entitys.add(new ExcelExportEntity("物料分类", "materialCategoryName"));
                        continue;
                    case "materialBrand":
                        entitys.add(new ExcelExportEntity("物料品牌", "materialBrand"));
                        continue;
                    case "materialName":
                        entitys.add(new ExcelExportEntity("物料名称", "materialName"));
                        continue;
                    case "materialModel":
                        entitys.add(new ExcelExportEntity("物料型号", "materialModel"));
                        continue;
                    case "description":
                        entitys.add(new ExcelExportEntity("详细配置", "description"));
                        continue;
                    case "materialUnit":
                        entitys.add(new ExcelExportEntity("单位", "measureUnit"));
                        continue;
                    case "applyCount":
                        entitys.add(new ExcelExportEntity("数量", "applyCount"));
                        continue;
                    case "applyPrice":
                        entitys.add(new ExcelExportEntity("单价", "applyPrice"));
                        continue;
                    case "applyBuyer":
                        entitys.add(new ExcelExportEntity("采购员", "applyBuyer"));
                        continue;
                    case "applyTaxRate":
                        entitys.add(new ExcelExportEntity("税率", "applyTaxRate"));
                        continue;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("指定供应商", "supplierName"));
                        continue;
                    case "supplierPerson":
                        entitys.add(new ExcelExportEntity("指定供应商联系人", "supplierPerson"));
                        continue;
                    case "supplierTel":
                        entitys.add(new ExcelExportEntity("指定供应商联系电话", "supplierTel"));
                        continue;
                    case "arrivalLocation":
                        entitys.add(new ExcelExportEntity("到货地址", "arrivalLocation"));
                        continue;
                    case "arrivalDate":
                        entitys.add(new ExcelExportEntity("到货日期", "arrivalDate"));
                        continue;
                    case "arrivalContactPerson":
                        entitys.add(new ExcelExportEntity("到货联系人", "arrivalContactPerson"));
                        continue;
                    case "arrivalContactTel":
                        entitys.add(new ExcelExportEntity("到货联系人电话", "arrivalContactTel"));
                        continue;
                    case "warrantyPeriod":
                        entitys.add(new ExcelExportEntity("质保期", "warrantyPeriod"));
                        continue;
                    case "remarks":
                        entitys.add(new ExcelExportEntity("备注", "remarks"));
                        continue;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("客户名称", "agentName"));
                        continue;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        continue;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        continue;
                    case "projectHeaderDesc":
                        entitys.add(new ExcelExportEntity("项目经理", "projectHeaderDesc"));
                        continue;
                    case "xsName":
                        entitys.add(new ExcelExportEntity("销售合同名称", "xsName"));
                        continue;
                    case "xsCode":
                        entitys.add(new ExcelExportEntity("销售合同号", "xsCode"));
                        continue;
                    case "salePerson":
                        entitys.add(new ExcelExportEntity("销售经理", "salePerson"));
                        continue;
                    default:
                        continue;
                }
            }
        }

        ExportParams exportParams = new ExportParams(null, "采购合同信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // With no matching key a blank workbook with one empty sheet is written, so a name and
            // URL are still produced.
            try (Workbook workbook = entitys.size() > 0 ? ExcelExportUtil.exportExcel(exportParams, entitys, dataAll) : new XSSFWorkbook()) {
                if (entitys.size() == 0) {
                    workbook.createSheet("表单信息");
                }
                // The detail file uses its own prefix 采购合同明细 followed by the date and a UUID.
                String name = "采购合同明细" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() +
                        ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // As in creatModelExcel, name and URL are set only after the write and upload
                // succeed, and the caller treats an empty URL as failure.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 导入数据
     *
     * @return ActionResult
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ProcureImportReturnVo> ImportData(@RequestBody ProcureImportVo data) throws DataException {
        // The list field of the posted object is converted to ProcureImportVo rows and passed to
        // importData, whose result is returned unchanged.
        List<ProcureImportVo> dataList = JsonUtil.getJsonToList(data.getList(), ProcureImportVo.class);
        ProcureImportReturnVo result = rkProcureManageService.importData(dataList);
        return ActionResult.success(result);
    }
}
