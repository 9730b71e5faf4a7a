/*
 * REST endpoints for registering purchase invoices against procurement records: listing, create,
 * detail, update, delete, cancel, Excel import and Excel export. Create and update save the
 * invoice, its procurement link and its detail lines through the services, copy procurement flags
 * onto the form, and then pass that form to FlowUtil.saveOrSubmit for approval. List and detail
 * views add dictionary names, linked procurement records, project data and workflow state to the
 * rows. Create, update and invoiceCancel share one monitor, so they run one at a time within a
 * controller instance. Import runs in order: Uploader stores the file and returns a generated
 * name, ImportPreview reads that file, and ImportData persists the rows.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkInvoiceDetailVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceCrForm;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceExportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceInfoVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceListVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePagination;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePaginationExportModel;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceUpForm;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelListVO;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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
 * 采购发票登记
 *
 */
@RestController
@Api(tags = "采购发票登记", value = "contract")
@RequestMapping("/api/contract/RkProcureInvoice")
public class RkProcureInvoiceController {

    /**
     * Records upload failures and Excel export errors. The endpoints still return a failure result
     * to the caller.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcureInvoiceController.class);

    /**
     * Monitor taken by create, update and invoiceCancel, so their read-modify-write sequences on
     * invoices and procurement totals cannot interleave within this instance. delete and
     * updatePrintDate do not take it.
     */
    private final Object lock = new Object[0];
    /**
     * Resolves dictionary names, user display names, organisation names and bill numbers for most
     * endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current request's user, whose organisation and user id scope queries and stamp
     * new records.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;
    @Autowired
    private RkProcureInvoiceDetailRelService rkProcureInvoiceDetailRelService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Supplies the temporary file folder and the storage type used by upload, import and export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     *
     * @param rkProcureInvoicePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureInvoicePagination rkProcureInvoicePagination) throws IOException {
        // The current user's organisation and id are written into the pagination object, so
        // getList filters by them rather than by anything the client sent.
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkProcureInvoicePagination.setUserId(userInfo.getUserId());
        rkProcureInvoicePagination.setCompanyId(organizeId);
        List<RkProcureInvoiceEntity> list = rkProcureInvoiceService.getList(rkProcureInvoicePagination);
        //处理id字段转名称，若无需转或者为全局转可删除
        for (RkProcureInvoiceEntity entity : list) {
            // Overwrites applyId and invoiceTax on the entity with display names. After this loop
            // those fields hold names, not ids, and the VOs copied below inherit the names.
            entity.setApplyId(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
            entity.setInvoiceTax(baseDataUtil.getDictName(entity.getInvoiceTax(), ""));
            // This name comes from the INVOICE_REGISTER_CODE dictionary. create stores
            // invoiceTypeName from PROCURE_INVOICE_CODE.
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
            entity.setInvoicePattern(baseDataUtil.getDictName(entity.getInvoicePattern(), ""));
        }
        //列表返回VO对象，若无需转换，或者为全局转换可删除
        List<RkProcureInvoiceListVO> listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceListVO.class);
        //关联发票明细、采购合同及项目信息
        for (RkProcureInvoiceListVO rkProcureInvoiceVO : listVO) {
            rkProcureInvoiceVO.setCompanyName(baseDataUtil.getDictName(rkProcureInvoiceVO.getCompanyId(), "companyName"));
            // Detail lines are fetched separately for each row, which means one query per invoice
            // on the page.
            List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(rkProcureInvoiceVO.getId());
            rkProcureInvoiceVO.setInvoiceDetailList(listByInvoiceId);

            // Called with the invoice id. The procure ids of the returned relation rows are then
            // used to load the linked procurement records.
            List<RkProcureInvoiceRelationEntity> listByProcureId = rkProcureInvoiceRelationService.listByProcureId(rkProcureInvoiceVO.getId());
            List<String> collect = listByProcureId.stream().map(RkProcureInvoiceRelationEntity::getProcureId).collect(Collectors.toList());
            List<RkProcureManageEntity> procureList = rkProcureManageService.listByIds(collect);
            rkProcureInvoiceVO.setProcureInfoList(procureList);

            // Each procurement record that has a project overwrites projectInfo. If several linked
            // records have projects, the last one iterated wins.
            procureList.stream().forEach(procure -> {
                if (ObjectUtil.isNotEmpty(procure.getProjectId())) {
                    RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procure.getProjectId());
                    rkProcureInvoiceVO.setProjectInfo(projectInfo);
                }
            });
        }


        for (RkProcureInvoiceListVO vo : listVO) {
            // Flow state comes from the submitted workflow task keyed by the invoice id. Rows
            // never submitted get null.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }


        // Drops rows whose enableMark is null or "-1" after the service has already paged. A page
        // can therefore hold fewer rows than the page size.
        List<RkProcureInvoiceListVO> listVo = listVO.stream().filter(t -> t.getEnableMark() != null && !"-1".equals(t.getEnableMark())).collect(Collectors.toList());
        //添加分页信息
        PageListVO vo = new PageListVO();
        vo.setList(listVo);
        // Paging metadata is copied from the same request object that was passed to getList.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureInvoicePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProcureInvoiceCrForm
     * @return
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureInvoiceCrForm rkProcureInvoiceCrForm) throws DataException, WorkFlowException {
        // All writes below run under the shared lock and inside one dynamic-datasource
        // transaction. An exception escaping this method rolls back the relation, detail,
        // attachment and invoice inserts together.
        synchronized (lock) {
            // Workflow engine id passed to saveOrSubmit. update uses the same value.
            String flowEngineId = "496597110595178693";
            // The id is generated up front so the relation rows, detail lines, attachments,
            // invoice and workflow instance all share it.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            rkProcureInvoiceCrForm.setCompanyId(organizeId);
            // The server assigns the invoice code from the "InvoiceCode" bill-number sequence,
            // replacing any value sent by the client.
            rkProcureInvoiceCrForm.setInvoiceCode(baseDataUtil.getBillNumber("InvoiceCode", false));
            RkProcureInvoiceEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceCrForm, RkProcureInvoiceEntity.class);
            entity.setId(mainId);
            if (!ObjectUtil.isEmpty(entity.getApplyDepartmentTree())) {
                // The department tree arrives as an array-like string. For example, ["a","b","c"]
                // loses its quotes and brackets to become a,b,c and splits to [a, b, c]. The first
                // element becomes the top-level department and the last becomes the applicant's
                // department.
                String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                // "[]" strips to "" and splits to [""], which has length 1, so both department
                // fields become empty. A value of only commas splits to a length-0 array and is
                // skipped by this check.
                if (split.length > 0) {
                    entity.setApplyDepartmentTreeName(baseDataUtil.comSelectValues(entity.getApplyDepartmentTree()));
                    entity.setApplyDepartmentOne(split[0]);
                    entity.setApplyDepartmentOneName(baseDataUtil.comSelectValues(entity.getApplyDepartmentOne()));
                    entity.setApplyDepartment(split[split.length - 1]);
                    entity.setApplyDepartmentName(baseDataUtil.comSelectValues(entity.getApplyDepartment()));
                }
            }
            entity.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), ""));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setBillNumber(entity.getBillNumber());
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCreatorTime(new Date());
            // Print date starts as the creation time. updatePrintDate can change it later.
            entity.setPrintDate(entity.getCreatorTime());
            // checkInvoice, exported as the amount awaiting write-off, starts equal to the full
            // invoice amount.
            entity.setCheckInvoice(entity.getInvoiceAmount());

            String procureId = rkProcureInvoiceCrForm.getProcureId();
            // Links the new invoice to the chosen procurement record. list and info later follow
            // this row to find the procurement data.
            RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
            relationEntity.setInvoiceId(entity.getId());
            relationEntity.setProcureId(procureId);
            relationEntity.setId(RandomUtil.uuId());
            relationEntity.setCreatorTime(new Date());
            relationEntity.setCreatorUserId(userInfo.getUserId());
            rkProcureInvoiceRelationService.save(relationEntity);

            // Loaded here because its flags and name are needed after the inserts for the workflow
            // form.
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(procureId);
            if (CollectionUtil.isNotEmpty(rkProcureInvoiceCrForm.getInvoiceDetailList())) {
                List<RkInvoiceDetailVO> invoiceDetailList = rkProcureInvoiceCrForm.getInvoiceDetailList();
                invoiceDetailList.stream().forEach(invoiceDetail -> {
                    // Each detail line gets a fresh id and the new invoice id. Its tax value is
                    // replaced by the dictionary name before anything is stored.
                    invoiceDetail.setId(RandomUtil.uuId());
                    invoiceDetail.setInvoiceId(entity.getId());
                    invoiceDetail.setInvoiceTax(baseDataUtil.getDictName(invoiceDetail.getInvoiceTax(), ""));
                    invoiceDetail.setGoodsId(invoiceDetail.getGoodsId());
                });
                // The detail lines are serialised onto the invoice after the tax-name
                // substitution, so the JSON snapshot and the detail rows hold the same values.
                String objectToString = JsonUtil.getObjectToString(invoiceDetailList);
                entity.setInvoiceDetailJson(objectToString);

                // Converts the same lines into detail-relation entities and stamps them with the
                // creator before the batch insert.
                List<RkProcureInvoiceDetailRelEntity> jsonToList = JsonUtil.getJsonToList(invoiceDetailList, RkProcureInvoiceDetailRelEntity.class);
                jsonToList.stream().forEach(t -> {
                    t.setCreatorTime(new Date());
                    t.setCreatorUserId(userInfo.getUserId());
                });
                rkProcureInvoiceDetailRelService.saveBatch(jsonToList);
            } else {
                // With no detail lines, a second relation row is saved that carries only the
                // invoice id and no procure id.
                RkProcureInvoiceRelationEntity invoiceRelationEntity = new RkProcureInvoiceRelationEntity();
                invoiceRelationEntity.setId(RandomUtil.uuId());
                invoiceRelationEntity.setInvoiceId(entity.getId());
                invoiceRelationEntity.setCreatorTime(new Date());
                invoiceRelationEntity.setCreatorUserId(userInfo.getUserId());
                rkProcureInvoiceRelationService.save(invoiceRelationEntity);
            }

            //附件
            List<RkAttachmentCrForm> attachmentList = rkProcureInvoiceCrForm.getAttachmentList();
            // Attachments are keyed by the invoice id through the contractId field and tagged with
            // the contract attachment type.
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(mainId);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            rkAttachmentService.saveBatch(attachmentEntityList);


            // The invoice row is inserted only after its relations, details and attachments have
            // been prepared and saved.
            rkProcureInvoiceService.save(entity);

            // Procurement flags and party A are copied onto the form so the workflow receives them
            // as part of the submitted data.
            rkProcureInvoiceCrForm.setIsInternalContract(procureInfo.getIsInternalContract());
            rkProcureInvoiceCrForm.setIsTrustSettlement(procureInfo.getIsTrustSettlement());
            rkProcureInvoiceCrForm.setInternalContractId(procureInfo.getInternalContractId());
            rkProcureInvoiceCrForm.setInternalContractRemarks(procureInfo.getInternalContractRemarks());
            rkProcureInvoiceCrForm.setPartyA(procureInfo.getPartyA());
            // 调用流程
            FlowUtil.saveOrSubmit(rkProcureInvoiceCrForm.getTaskId(), flowEngineId, rkProcureInvoiceCrForm.getTemplateId(), mainId, rkProcureInvoiceCrForm, rkProcureInvoiceCrForm.getStatus(), procureInfo.getProcureName());
            // Status 0 returns the TS reminder type. Any other status falls through to the SUCCEED
            // type after the lock is released.
            if (rkProcureInvoiceCrForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }
        }
        return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureInvoiceInfoVO> info(@PathVariable("id") String id) {
        // The invoice row is converted to the detail VO first. The dictionary names and related
        // records are then added to it.
        RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
        RkProcureInvoiceInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceInfoVO.class);
        if (StringUtils.isNotEmpty(entity.getApplyDepartmentTree())) {
            // Turns the stored array-like department string into a list, using the same
            // strip-and-split rule as create.
            String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            vo.setApplyDepartmentTree(Arrays.asList(split));
        }
        if (vo.getApplyDate() != null) {
            vo.setApplyDate(vo.getApplyDate());
        }
        vo.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
        vo.setInvoicePatternName(baseDataUtil.getDictName(entity.getInvoicePattern(), ""));

        // Detail lines come from the relation table, not from the JSON snapshot kept on the
        // invoice.
        List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(id);
        List<RkProcureInvoiceDetailRelListVO> jsonToList2 = JsonUtil.getJsonToList(listByInvoiceId, RkProcureInvoiceDetailRelListVO.class);
        vo.setInvoiceDetailList(jsonToList2);

        // Same lookup as in list: the relation rows for this invoice supply the ids of the linked
        // procurement records.
        List<RkProcureInvoiceRelationEntity> listByProcureId = rkProcureInvoiceRelationService.listByProcureId(id);
        List<String> collect = listByProcureId.stream().map(RkProcureInvoiceRelationEntity::getProcureId).collect(Collectors.toList());
        List<RkProcureManageEntity> procureList = rkProcureManageService.listByIds(collect);
        //关联采购合同信息
        procureList.stream().forEach(procure -> {
            // Fills display names on each procurement record, each from its own dictionary:
            // payment method, tax rate, applicant and invoice type.
            procure.setPaymentMethodTypeName(baseDataUtil.getDictName(procure.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
            procure.setInvoiceTaxName(baseDataUtil.getDictName(procure.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            procure.setApplyName(baseDataUtil.userSelectValueNoAccount(procure.getApplyId()));
            procure.setInvoiceTypeName(baseDataUtil.getDictName(procure.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(procure.getId());
            if (CollectionUtil.isNotEmpty(taxEntities)) {
                List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
                // An empty list is set when no tax rows exist, so clients receive [] rather than a
                // missing field.
                procure.setTaxList(taxInfoList);
            } else {
                procure.setTaxList(new ArrayList<>());
            }
            //附件
            List<RkAttachmentEntity> attachmentList = rkAttachmentService.getListByContractIdAndFileType(procure.getId(), "contract");
            procure.setAttachmentList(attachmentList);

            //采购付款方式列表
            List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(procure.getId());
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            procure.setPaymentMethodList(jsonToList);

            // Relation rows for the procurement record are read twice. The first pass collects
            // payIds to load payments; the second collects invoiceIds to load every invoice on
            // that record.
            List<RkProcureInvoiceRelationEntity> listByInvoice = rkProcureInvoiceRelationService.listByInvoice(procure.getId());
            List<String> collect2 = listByInvoice.stream().map(RkProcureInvoiceRelationEntity::getPayId).collect(Collectors.toList());
            List<RkProcurePaymentEntity> payList = rkProcurePaymentService.listByIds(collect2);
            procure.setPayList(payList);

            List<RkProcureInvoiceRelationEntity> listByInvoiceInfo = rkProcureInvoiceRelationService.listByInvoice(procure.getId());
            List<String> collect3 = listByInvoiceInfo.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
            List<RkProcureInvoiceEntity> invoiceList = rkProcureInvoiceService.listByIds(collect3);
            procure.setInvoiceList(invoiceList);

            if (ObjectUtil.isNotEmpty(procure.getProjectId())) {
                RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procure.getProjectId());
                procure.setProjectList(projectInfo);
            }
            // Invoice-level fields are copied from each procurement record in turn. With several
            // linked records, the last one's values remain.
            vo.setIsInternalContract(procure.getIsInternalContract());
            vo.setIsTrustSettlement(procure.getIsTrustSettlement());
            vo.setInternalContractId(procure.getInternalContractId());
            vo.setInternalContractRemarks(procure.getInternalContractRemarks());
            vo.setPartyA(procure.getPartyA());
            // Party A's display name is looked up in the "ContractInternalTransactionSignSubject"
            // dictionary.
            vo.setPartyAName(baseDataUtil.getDictName(procure.getPartyA(), "ContractInternalTransactionSignSubject"));

        });
        vo.setProcureList(procureList);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkProcureInvoiceUpForm
     * @return
     */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureInvoiceUpForm rkProcureInvoiceUpForm) throws DataException, WorkFlowException {
        // Runs under the same lock as create and invoiceCancel, inside a rollback-on-exception
        // transaction.
        synchronized (lock) {
            String flowEngineId = "496597110595178693";
            RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
            if (entity != null) {
                // Built from the form and given the stored apply date, but nothing below reads it.
                RkProcureInvoiceEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceUpForm, RkProcureInvoiceEntity.class);
                subentity.setApplyDate(entity.getApplyDate());
                // Sets the type name on the form itself before the form is handed to updateInvoice
                // and the workflow.
                rkProcureInvoiceUpForm.setInvoiceTypeName(baseDataUtil.getDictName(rkProcureInvoiceUpForm.getInvoiceType(), ""));

                String procureId = rkProcureInvoiceUpForm.getProcureId();
                // The procurement record is loaded before the update because its flags are added
                // to the form for the workflow.
                RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(procureId);

                // Persistence of the changed invoice is delegated entirely to the service, which
                // receives the form unchanged.
                rkProcureInvoiceService.updateInvoice(id, rkProcureInvoiceUpForm);

                // These flags are set after the update call, so only the workflow payload receives
                // them.
                rkProcureInvoiceUpForm.setIsInternalContract(procureInfo.getIsInternalContract());
                rkProcureInvoiceUpForm.setIsTrustSettlement(procureInfo.getIsTrustSettlement());
                rkProcureInvoiceUpForm.setInternalContractId(procureInfo.getInternalContractId());
                rkProcureInvoiceUpForm.setInternalContractRemarks(procureInfo.getInternalContractRemarks());
                rkProcureInvoiceUpForm.setPartyA(procureInfo.getPartyA());
                // 调用流程
                FlowUtil.saveOrSubmit(rkProcureInvoiceUpForm.getTaskId(), flowEngineId, rkProcureInvoiceUpForm.getTemplateId(), id, rkProcureInvoiceUpForm, rkProcureInvoiceUpForm.getStatus(), procureInfo.getProcureName());
                if (rkProcureInvoiceUpForm.getStatus() == 0) {
                    return ActionResult.success(CrmReminderEnum.TS.getType());
                }
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            } else {
                // An unknown id skips both the update and the workflow call.
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Not guarded by the lock. It returns the same success message whether or not the invoice
        // existed.
        RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
        if (entity != null) {
            rkProcureInvoiceService.delete(entity);
            // Removes relation rows using the invoice id, mirroring how list and info look up
            // relations by that id.
            rkProcureInvoiceRelationService.removeByProcureId(entity.getId());
        }
        return ActionResult.success("删除成功");
    }

    @PutMapping("/invoiceCancel/{id}")
    @DSTransactional
    public ActionResult invoiceCancel(@PathVariable("id") String id) {
        // Cancelling reverses the amounts this invoice added to the procurement record and its
        // goods lines, all under the shared lock.
        synchronized (lock) {
            RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
            // Already-cancelled invoices return success without touching any totals. Without this
            // check, a second call would subtract the amounts twice.
            if ("0".equals(entity.getInvoiceStatus())) {
                return ActionResult.success("作废成功");
            }
            // Status "0" is what the list, export and per-procurement endpoints display as
            // cancelled.
            entity.setInvoiceStatus("0");
            entity.setEnableMark("cancel");

            // Finds the invoice's relation row by invoice id through getInfoByPayId, then takes
            // its procure id.
            RkProcureInvoiceRelationEntity invoiceRelation = rkProcureInvoiceRelationService.getInfoByPayId(id);
            String procureId = invoiceRelation.getProcureId();

            RkProcureManageEntity procureEntity = rkProcureManageService.getInfo(procureId);

            // Reduces the procurement record's accumulated invoice amount by this invoice. For
            // example, 1000 minus 300 leaves 700.
            procureEntity.setAccumulateInvoiceAmount(MathUtils.substract(procureEntity.getAccumulateInvoiceAmount(), entity.getInvoiceAmount()));

            rkProcureManageService.updateById(procureEntity);

            // The invoice is saved with its cancelled status after the procurement total has been
            // updated.
            rkProcureInvoiceService.update(id, entity);

            List<RkProcureInvoiceDetailRelEntity> detailList = rkProcureInvoiceDetailRelService.listByInvoiceId(id);
            for (RkProcureInvoiceDetailRelEntity detail : detailList) {
                PurchaseGoodsListEntity purchaseGoodsListEntity = purchaseGoodsListService.getInfo(detail.getGoodsId());
                // A goods line with no invoice total is set to zero. Otherwise the detail's
                // tax-inclusive price is subtracted, for example 500 minus 120 leaves 380.
                if (ObjectUtil.isNull(purchaseGoodsListEntity.getInvoiceTotal())) {
                    purchaseGoodsListEntity.setInvoiceTotal(BigDecimal.ZERO);
                } else {
                    purchaseGoodsListEntity.setInvoiceTotal(MathUtils.substract(purchaseGoodsListEntity.getInvoiceTotal(), detail.getTotalPriceTax()));
                }
                purchaseGoodsListService.updateById(purchaseGoodsListEntity);
            }
            return ActionResult.success("作废成功");
        }
    }

    /**
     * 上传文件
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        // Only the first uploaded file is used. Its original name must end in .xlsx or .xls.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
        // The stored name is a random uuid plus the uploaded file's type, so a client-supplied
        // name never reaches the file system here.
        String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
        FileUtil.upFile(file, filePath, fileName);
        try {
            // After the local write, the file is also sent to the configured storage under
            // "temporary". ImportPreview fetches it back from there.
            UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
        } catch (IOException e) {
            log.error("上传文件失败：" + e.getMessage());
            return ActionResult.fail("上传文件失败");
        }
        DownloadVO vo = DownloadVO.builder().build();
        // Only the generated name is returned. The client passes it back to ImportPreview.
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    /**
     * 模板下载
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购发票导入模板.xlsx");
            // The download URL encodes the user id, template name and "Temporary", joined with
            // '#'.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#采购发票导入模板.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导入预览
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // Rejects names that resolve outside the temporary folder before the file is downloaded or
        // read.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // Copies the named file from storage into the local temporary folder, where the importer
        // reads it.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<RkProcureInvoiceImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, RkProcureInvoiceImportVO.class);
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }

        // Files with more than 100 data rows are refused. Exactly 100 rows are allowed.
        if (fileImportList.size() > 100) {
            return ActionResult.fail("最多导入数据100条");
        }
        Map<String, Object> map = rkProcureInvoiceService.importPreview(fileImportList);
        return ActionResult.success(map);
    }

    /**
     * Builds absolute, normalised paths for the folder and for folder+fileName, then accepts the
     * file only if it lies strictly below the folder. With folder "/tmp/up/", "../x" normalises to
     * /tmp/x and is rejected. "." normalises to the folder itself and is also rejected. Empty
     * names fail immediately. The folder is joined by plain concatenation, so it should end with a
     * separator.
     */
    private boolean isInsideFolder(String folder, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        Path base = new File(folder).toPath().toAbsolutePath().normalize();
        Path target = new File(folder + fileName).toPath().toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    /**
     * 导入数据
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<RkProcureInvoiceImportReturnVO> ImportData(@RequestBody RkProcureInvoiceImportVO data) throws DataException {
        // Re-reads the untyped row list through JSON into typed import rows before the service
        // validates and saves them.
        List<RkProcureInvoiceImportVO> dataList = JsonUtil.getJsonToList(data.getList(), RkProcureInvoiceImportVO.class);
        RkProcureInvoiceImportReturnVO result = rkProcureInvoiceService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 导出错误报告
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractImportVO data) {
        // Rows are passed on as plain objects. The fresh ContractImportVO passed with them gives
        // the service the row type to write.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkProcureInvoiceService.exportExceptionData(dataList, new ContractImportVO());
        // An empty URL from the service is reported as an export failure.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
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
    public ActionResult Export(RkProcureInvoicePaginationExportModel rkProcureInvoicePaginationExportModel) throws IOException {
        // At least one column key is required. The same comma-separated keys later select and
        // order the Excel columns.
        if (StringUtil.isEmpty(rkProcureInvoicePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkProcureInvoicePagination paymentPagination = JsonUtil.getJsonToBean(rkProcureInvoicePaginationExportModel, RkProcureInvoicePagination.class);
        String organizeId = userProvider.get().getOrganizeId();
        // Scopes the export query to the current user's organisation, overriding any organisation
        // id in the request.
        paymentPagination.setOrganizeId(organizeId);

        // dataType is passed alongside the pagination to choose which invoices getTypeList
        // returns.
        List<RkProcureInvoiceEntity> list = rkProcureInvoiceService.getTypeList(paymentPagination, rkProcureInvoicePaginationExportModel.getDataType());
        for (RkProcureInvoiceEntity entity : list) {
        }

        //列表返回VO对象，若无需转换，或者为全局转换可删除
        List<RkProcureInvoiceExportVO> listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceExportVO.class);
        // Loads the full relation, procurement, contract-relation and contract tables once and
        // joins them in memory for every exported row.
        List<RkProcureInvoiceRelationEntity> relationList = rkProcureInvoiceRelationService.list(new QueryWrapper<>());
        List<RkContractProcureEntity> procureList = rkContractProcureService.list(new QueryWrapper<>());
        List<RkContractProcureRelationEntity> contractRelationList = rkContractProcureRelationService.list(new QueryWrapper<>());
        List<RkContractEntity> contractList = contractService.list(new QueryWrapper<>());
        for (RkProcureInvoiceExportVO rkProcureInvoiceListVO : listVO) {
            // Status "0" is labelled as cancelled; any other value, including null, is labelled as
            // registered.
            rkProcureInvoiceListVO.setInvoiceStatus("0".equals(rkProcureInvoiceListVO.getInvoiceStatus()) ? "已作废" : "已登记");
            // Maps enableMark to an approval label: empty becomes not submitted, "history" becomes
            // historical data, "complete" becomes approved, and any other value also becomes not
            // submitted.
            rkProcureInvoiceListVO.setEnableMark(StringUtils.isEmpty(rkProcureInvoiceListVO.getEnableMark()) ? "未提交" : rkProcureInvoiceListVO.getEnableMark().equals("history") ? "历史数据" : rkProcureInvoiceListVO.getEnableMark().equals("complete") ? "审核通过" : "未提交");
            // Only the first relation row of an invoice is used to find its procurement record.
            List<RkProcureInvoiceRelationEntity> matchRelation = relationList.stream().filter(a -> a.getInvoiceId().equals(rkProcureInvoiceListVO.getId())).collect(Collectors.toList());
            if (!matchRelation.isEmpty()) {
                List<RkContractProcureEntity> matchProcure = procureList.stream().filter(a -> a.getId().equals(matchRelation.get(0).getProcureId())).collect(Collectors.toList());
                if (!matchProcure.isEmpty()) {
                    RkContractProcureEntity matchProcureEntity = matchProcure.get(0);
                    if (ObjectUtil.isNotEmpty(matchProcureEntity)) {
                        rkProcureInvoiceListVO.setProcureCode(matchProcureEntity.getProcureCode());
                        rkProcureInvoiceListVO.setProcureName(matchProcureEntity.getProcureName());
                        // Calls toString on the procurement amount, so the exported amount is
                        // text.
                        rkProcureInvoiceListVO.setProcureAmount(matchProcureEntity.getProcureAmount().toString());
                        rkProcureInvoiceListVO.setSupplierName(matchProcureEntity.getSupplierName());
                        // The contract fields are reset to "" so the loop below can append to
                        // them. agentName is left empty.
                        rkProcureInvoiceListVO.setContractCode("");
                        rkProcureInvoiceListVO.setContractAmount("");
                        rkProcureInvoiceListVO.setContractName("");
                        rkProcureInvoiceListVO.setAgentName("");
                        // 合同对象
                        contractRelationList.stream().filter(a -> a.getProcureId().equals(matchProcureEntity.getId())).forEach(a -> {
                            List<RkContractEntity> temp = contractList.stream().filter(b -> b.getId().equals(a.getContractId())).collect(Collectors.toList());
                            rkProcureInvoiceListVO.setContractCode(rkProcureInvoiceListVO.getContractCode() + temp.stream().map(RkContractEntity::getContractCode).collect(Collectors.joining()) + ";");
                            rkProcureInvoiceListVO.setContractName(rkProcureInvoiceListVO.getContractName() + temp.stream().map(RkContractEntity::getContractName).collect(Collectors.joining()) + ";");
                            rkProcureInvoiceListVO.setContractAmount(rkProcureInvoiceListVO.getContractAmount() + temp.stream().map(RkContractEntity::getContractAmount).map(BigDecimal::toString).collect(Collectors.joining()) + ";");
                        });
                    }
                }
            }
        }
        // Serialises with the date pattern before converting to maps, so date fields reach the
        // sheet as formatted strings.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkProcureInvoicePaginationExportModel.getSelectKey()) ? rkProcureInvoicePaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The export columns follow the order of the selected keys.
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出表单
     *
     * @param path 存储地址
     * @param list 导出数据
     * @param keys 选中的key
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // A vo left without a name makes Export report failure.
        DownloadVO vo = DownloadVO.builder().build();
        // Each known key adds one column in the order given. Unknown keys are ignored without
        // error.
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "applyName":
                        entitys.add(new ExcelExportEntity("采购员", "applyName"));
                        break;
                    case "applyDate":
                        entitys.add(new ExcelExportEntity("登记日期", "applyDate"));
                        break;
                    case "applyDepartmentName":
                        entitys.add(new ExcelExportEntity("登记人部门", "applyDepartmentName"));
                        break;
                    case "procureCode":
                        entitys.add(new ExcelExportEntity("采购合同号", "procureCode"));
                        break;
                    case "procureName":
                        entitys.add(new ExcelExportEntity("采购合同名称", "procureName"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));
                        break;
                    case "procureAmount":
                        entitys.add(new ExcelExportEntity("采购合同金额(元)", "procureAmount"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("销售合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("销售合同名称", "contractName"));
                        break;
                    case "invoiceAmount":
                        entitys.add(new ExcelExportEntity("本次发票合计(元)", "invoiceAmount"));
                        break;
                    case "billNumber":
                        entitys.add(new ExcelExportEntity("票据号", "billNumber"));
                        break;
                    case "invoiceStatus":
                        entitys.add(new ExcelExportEntity("发票状态", "invoiceStatus"));
                        break;
                    case "invoiceDate":
                        entitys.add(new ExcelExportEntity("开票日期", "invoiceDate"));
                        break;
                    case "invoiceTypeName":
                        entitys.add(new ExcelExportEntity("发票类型", "invoiceTypeName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同对象 ", "agentName"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("销售合同金额(元)", "contractAmount"));
                        break;
                    case "enableMark":
                        entitys.add(new ExcelExportEntity("审批状态 ", "enableMark"));
                        break;
                    case "checkInvoice":
                        entitys.add(new ExcelExportEntity("待核销金额(元) ", "checkInvoice"));
                        break;
                    case "invoiceCode":
                        entitys.add(new ExcelExportEntity("发票单据号 ", "invoiceCode"));
                        break;
                }
            }
        }
        // The exported sheet carries the title "采购付款信息".
        ExportParams exportParams = new ExportParams(null, "采购付款信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised keys, the blank workbook gets one empty sheet instead of an
                // easypoi export.
                if (entitys.size() > 0) workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                else workbook.createSheet("表单信息");
                // The date and uuid in the name keep concurrent exports from overwriting each
                // other's files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Uploads to storage only after the workbook has been written to the local
                    // file. Name and URL are set only if the upload returns normally.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Closes whichever workbook ended up in use, whether the blank one or the one
                // easypoi returned.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any error is logged and the vo is returned without a name, which the caller treats
            // as failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 通过采购合同ID获取发票列表
     *
     * @param id
     * @return
     */
    @GetMapping("/getInvoiceListByProcureId/{id}")
    public ActionResult getInvoiceListByProcureId(@PathVariable("id") String id) {
        // Looks up relation rows by procurement id, then loads the invoices they point to.
        List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.listByInvoice(id);
        if(CollectionUtil.isNotEmpty(list)) {
            List<String> invoiceIds = list.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
            List<RkProcureInvoiceEntity> invoiceList = rkProcureInvoiceService.listByIds(invoiceIds);
            List<RkProcureInvoiceListVO> listVO = JsonUtil.getJsonToList(invoiceList, RkProcureInvoiceListVO.class);

            for (RkProcureInvoiceListVO rkContractPaymentVO : listVO) {
                rkContractPaymentVO.setInvoiceTax(baseDataUtil.getDictName(rkContractPaymentVO.getInvoiceTax(), ""));
                rkContractPaymentVO.setInvoiceTypeName(baseDataUtil.getDictName(rkContractPaymentVO.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
                rkContractPaymentVO.setInvoicePattern(baseDataUtil.getDictName(rkContractPaymentVO.getInvoicePattern(), ""));
                // Converts the status to a display label here, the same way as in Export.
                rkContractPaymentVO.setInvoiceStatus("0".equals(rkContractPaymentVO.getInvoiceStatus()) ? "已作废" : "已登记");
                // Each invoice's flow state comes from its submitted workflow task. Invoices never
                // submitted get null.
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractPaymentVO.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    rkContractPaymentVO.setFlowState(flowTaskEntity.getStatus());
                } else {
                    rkContractPaymentVO.setFlowState(null);
                }
            }
            return ActionResult.success(listVO);
        }else {
            // Returns an empty list rather than null when the procurement record has no invoices.
            List<RkProcureInvoiceListVO> listVO = CollectionUtil.list(false);
            return ActionResult.success(listVO);
        }


    }

    /**
     * 更新打印日期
     * @param id
     * @param rkProcureInvoiceUpForm
     * @return
     */
    @PutMapping("/updatePrintDate/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult updatePrintDate(@PathVariable("id") String id, @RequestBody @Valid RkProcureInvoiceUpForm rkProcureInvoiceUpForm) {
        String flowEngineId = "496597110595178693";
        RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
        if (entity != null) {
            // The form is converted only to read printDate. All other submitted fields are
            // ignored.
            RkProcureInvoiceEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceUpForm, RkProcureInvoiceEntity.class);
            entity.setPrintDate(subentity.getPrintDate());
            // Saves the stored entity with only its print date changed. This endpoint does not
            // take the lock and does not call the workflow.
            rkProcureInvoiceService.updateById(entity);
            // Unlike create and update, this checks that status is present before comparing it
            // with 0.
            if (ObjectUtil.isNotEmpty(rkProcureInvoiceUpForm.getStatus()) && rkProcureInvoiceUpForm.getStatus() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

}
