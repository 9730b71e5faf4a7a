/*
 * Exposes REST endpoints under /api/contract/RkProcureInvoiceManage for registering purchase
 * invoices against procurement records: listing, creating, viewing, updating, deleting, voiding,
 * Excel import and export, and print-date changes. Each handler takes the current user from
 * UserProvider and hands persistence to the injected services. Before replying with ActionResult,
 * it turns stored dictionary codes and user ids into display names through BaseDataUtil. An
 * invoice is tied to its procurement by relation rows, and its line items are kept both as detail
 * rows and as a JSON copy on the invoice. Import takes three calls: Uploader stores the
 * spreadsheet under a random name, ImportPreview parses it from the temporary folder, and
 * ImportData saves the rows the client sends back.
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
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceExportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceListVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePagination;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePaginationExportModel;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceUpForm;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelListVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceDetailVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageCrForm;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageInfoVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageListVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManagePagination;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageUpForm;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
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
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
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
@RequestMapping("/api/contract/RkProcureInvoiceManage")
public class RkProcureInvoiceManageController {
    /**
     * Records failures that the upload and export paths swallow instead of returning to the
     * client.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcureInvoiceManageController.class);

    /**
     * Monitor shared by create, update, delete and invoiceCancel. The controller is a Spring
     * singleton, so requests to those handlers queue on this one object. Within this process,
     * bill-number generation, relation writes and amount adjustments from two requests therefore
     * do not interleave.
     */
    private final Object $lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;
    /**
     * Owns the invoice registrations that this controller lists, creates, updates, deletes and
     * voids.
     */
    @Autowired
    private RkProcureInvoiceManageService rkProcureInvoiceManageService;
    /**
     * Reads and writes the rows that link an invoice to its procurement and payments. The handlers
     * call listByProcureId with an invoice id and listByInvoice with a procure id, then read the
     * other side's ids from the returned rows.
     */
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
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    /**
     * Holds the invoice records that invoiceCancel, Export and updatePrintDate work on.
     * invoiceCancel writes this record under the same id as the manage record.
     */
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    @Autowired
    private RkProcureManageService rkProcureManageService;


    /**
     * 采购发票列表
     *
     * @param rkProcureInvoiceManagePagination 分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureInvoiceManagePagination rkProcureInvoiceManagePagination) throws IOException {
        //获取分页数据
        UserInfo userInfo = userProvider.get();
        // The session user's id and organization are written onto the pagination object before the
        // query. Any values the client sent for them are overwritten, so the service filters by
        // session data.
        String organizeId = userInfo.getOrganizeId();
        rkProcureInvoiceManagePagination.setUserId(userInfo.getUserId());
        rkProcureInvoiceManagePagination.setCompanyId(organizeId);
        List<RkProcureInvoiceManageEntity> list = rkProcureInvoiceManageService.getList(rkProcureInvoiceManagePagination);
        // Replaces codes in place with display text: applyId becomes the user's name, and
        // invoiceTax and invoicePattern become dictionary names. The invoice type name goes into
        // the separate invoiceTypeName field, and the type code itself stays.
        for (RkProcureInvoiceManageEntity entity : list) {
            entity.setApplyId(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
            entity.setInvoiceTax(baseDataUtil.getDictName(entity.getInvoiceTax(), ""));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
            entity.setInvoicePattern(baseDataUtil.getDictName(entity.getInvoicePattern(), ""));
        }
        // The conversion to list VOs happens after the in-place renaming, so the VOs carry display
        // values rather than codes.
        List<RkProcureInvoiceManageListVO> listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceManageListVO.class);
        for (RkProcureInvoiceManageListVO rkProcureInvoiceManageVO : listVO) {
            // For each row, detail lines are loaded by invoice id. The relation rows found with
            // that same invoice id supply the procure ids, and the matching procurement records
            // are attached.
            List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(rkProcureInvoiceManageVO.getId());
            rkProcureInvoiceManageVO.setInvoiceDetailList(listByInvoiceId);
            List<RkProcureInvoiceRelationEntity> listByProcureId = rkProcureInvoiceRelationService.listByProcureId(rkProcureInvoiceManageVO.getId());
            List<String> collect = listByProcureId.stream().map(RkProcureInvoiceRelationEntity::getProcureId).collect(Collectors.toList());
            List<RkProcureManageEntity> procureList = rkProcureManageService.listByIds(collect);
            rkProcureInvoiceManageVO.setProcureInfoList(procureList);
            // When several linked procurements carry a project id, each one overwrites
            // projectInfo. The VO therefore keeps the project of the last such procurement in
            // procureList order.
            procureList.stream().forEach(procure -> {
                if (ObjectUtil.isNotEmpty(procure.getProjectId())) {
                    RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procure.getProjectId());
                    rkProcureInvoiceManageVO.setProjectInfo(projectInfo);
                }
            });
        }

        for (RkProcureInvoiceManageListVO vo : listVO) {
            // FlowUtil is asked for the submitted workflow task keyed by the invoice id, selecting
            // only its status. When no such task exists, the flow state is set to null explicitly.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Pagination is copied from the request object after getList has run, so the response
        // carries whatever state the query left on it.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureInvoiceManagePagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    /**
     * 保存采购发票
     *
     * @param rkProcureInvoiceManageCrForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureInvoiceManageCrForm rkProcureInvoiceManageCrForm) throws DataException, WorkFlowException {
        // Everything below runs under the shared monitor. The new id is generated first because
        // the relation, detail and attachment rows reference it before the invoice row itself is
        // saved.
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();

            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            // Company comes from the session and invoiceCode from the InvoiceCode bill-number
            // rule, replacing anything the client sent.
            rkProcureInvoiceManageCrForm.setCompanyId(organizeId);

            rkProcureInvoiceManageCrForm.setInvoiceCode(baseDataUtil.getBillNumber("InvoiceCode", false));

            RkProcureInvoiceManageEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceManageCrForm, RkProcureInvoiceManageEntity.class);
            entity.setId(mainId);

            // Example: an applyDepartmentTree of ["a","b","c"] loses its quotes and brackets to
            // become a,b,c and splits into three ids. That yields a as the top-level department
            // and c as the applying department; the full tree, the first id and the last id are
            // each resolved to names. A tree of [] still produces one empty element, because
            // splitting an empty string returns a one-element array.
            if (ObjectUtil.isEmpty(entity.getApplyDepartmentTree()) != true) {
                String[] split = entity.getApplyDepartmentTree()
                        .replace("\"", "")
                        .replace("[", "").replace("]", "").split(",");

                if (split.length > 0) {
                    entity.setApplyDepartmentTreeName(baseDataUtil.comSelectValues(entity.getApplyDepartmentTree()));
                    entity.setApplyDepartmentOne(split[0]);
                    entity.setApplyDepartmentOneName(baseDataUtil.comSelectValues(entity.getApplyDepartmentOne()));
                    entity.setApplyDepartment(split[split.length - 1]);
                    entity.setApplyDepartmentName(baseDataUtil.comSelectValues(entity.getApplyDepartment()));
                }
            }
            // The type name is looked up in the PROCURE_INVOICE_CODE dictionary. The tax name is
            // stored in invoiceTaxName while the tax code stays.
            entity.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), ""));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setBillNumber(entity.getBillNumber());
            entity.setCreatorUserId(userInfo.getUserId());
            // The print date starts equal to the creation time; updatePrintDate can change it
            // later.
            entity.setCreatorTime(new Date());
            entity.setPrintDate(entity.getCreatorTime());
            //设置待核销金额和发票金额是一样的
            entity.setCheckInvoice(entity.getInvoiceAmount());
            // The procure id from the form is linked to the new invoice by a relation row that is
            // saved immediately.
            String procureId = rkProcureInvoiceManageCrForm.getProcureId();

            RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
            relationEntity.setInvoiceId(entity.getId());
            relationEntity.setProcureId(procureId);
            relationEntity.setId(RandomUtil.uuId());
            relationEntity.setCreatorTime(new Date());
            relationEntity.setCreatorUserId(userInfo.getUserId());
            rkProcureInvoiceRelationService.save(relationEntity);

            // With detail lines, each line gets a fresh id and the invoice id, and its tax code is
            // replaced by the dictionary name. The list is then serialized into invoiceDetailJson
            // and also copied into detail-relation rows stamped with creator and time. Both copies
            // therefore store the tax display name, not the code.
            if (CollectionUtil.isNotEmpty(rkProcureInvoiceManageCrForm.getInvoiceDetailList())) {
                List<RkInvoiceDetailVO> invoiceDetailList = rkProcureInvoiceManageCrForm.getInvoiceDetailList();
                invoiceDetailList.stream().forEach(invoiceDetail -> {
                    invoiceDetail.setId(RandomUtil.uuId());
                    invoiceDetail.setInvoiceId(entity.getId());
                    invoiceDetail.setInvoiceTax(baseDataUtil.getDictName(invoiceDetail.getInvoiceTax(), ""));
                    invoiceDetail.setGoodsId(invoiceDetail.getGoodsId());
                });
                String objectToString = JsonUtil.getObjectToString(invoiceDetailList);
                entity.setInvoiceDetailJson(objectToString);
                List<RkProcureInvoiceDetailRelEntity> jsonToList = JsonUtil.getJsonToList(invoiceDetailList, RkProcureInvoiceDetailRelEntity.class);
                jsonToList.stream().forEach(t -> {
                    t.setCreatorTime(new Date());
                    t.setCreatorUserId(userInfo.getUserId());
                });
                rkProcureInvoiceDetailRelService.saveBatch(jsonToList);
            } else {
                // Without detail lines, a second relation row is saved that carries only the
                // invoice id and no procure id, so this invoice ends up with two relation rows.
                RkProcureInvoiceRelationEntity invoiceRelationEntity = new RkProcureInvoiceRelationEntity();
                invoiceRelationEntity.setId(RandomUtil.uuId());
                invoiceRelationEntity.setInvoiceId(entity.getId());
                invoiceRelationEntity.setCreatorTime(new Date());
                invoiceRelationEntity.setCreatorUserId(userInfo.getUserId());
                rkProcureInvoiceRelationService.save(invoiceRelationEntity);
            }

            // 采购附件列表
            List<RkAttachmentCrForm> attachmentList = rkProcureInvoiceManageCrForm.getAttachmentList();
            // Each attachment is pointed at the new invoice id through contractId and tagged with
            // the contract attachment type before the batch save.
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(mainId);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());//设置合同属性
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            rkAttachmentService.saveBatch(attachmentEntityList);

            // The invoice row is saved last, after its relation, detail and attachment rows; all
            // of these writes sit inside the handler's @DSTransactional boundary.
            rkProcureInvoiceManageService.save(entity);

            return ActionResult.success("保存成功");
        }
    }

    /**
     * 采购发票信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureInvoiceManageInfoVO> info(@PathVariable("id") String id) {
        // An unknown id returns a failure result instead of throwing.
        RkProcureInvoiceManageEntity entity = rkProcureInvoiceManageService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkProcureInvoiceManageInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureInvoiceManageInfoVO.class);
        // The stored tree string becomes a list using the same quote and bracket stripping as
        // create, so ["a","b"] becomes the list a, b.
        if (StringUtils.isNotEmpty(entity.getApplyDepartmentTree())) {
            String[] split = entity.getApplyDepartmentTree()
                    .replace("\"", "")
                    .replace("[", "").replace("]", "")
                    .split(",");
            vo.setApplyDepartmentTree(Arrays.asList(split));
        }

        if(vo.getApplyDate() != null){
            vo.setApplyDate(vo.getApplyDate());
        }

        // Type and pattern names go into the VO's separate name fields, leaving the codes in
        // place.
        vo.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
        vo.setInvoicePatternName(baseDataUtil.getDictName(entity.getInvoicePattern(),""));

        // Details are read from the detail-relation rows, not from invoiceDetailJson.
        List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(id);
        List<RkProcureInvoiceDetailRelListVO> jsonToList2 = JsonUtil.getJsonToList(listByInvoiceId, RkProcureInvoiceDetailRelListVO.class);
        vo.setInvoiceDetailList(jsonToList2);

        // Relation rows found with the invoice id yield the procure ids. Each loaded procurement
        // is then filled in place with dictionary names, applicant name, tax rows, attachments,
        // payment methods, linked payments, linked invoices and project info.
        List<RkProcureInvoiceRelationEntity> listByProcureId = rkProcureInvoiceRelationService.listByProcureId(id);
        List<String> collect = listByProcureId.stream().map(RkProcureInvoiceRelationEntity::getProcureId).collect(Collectors.toList());
        List<RkProcureManageEntity> procureList = rkProcureManageService.listByIds(collect);
        procureList.stream().forEach(procure -> {
            procure.setPaymentMethodTypeName(baseDataUtil.getDictName(procure.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
            procure.setInvoiceTaxName(baseDataUtil.getDictName(procure.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            procure.setApplyName(baseDataUtil.userSelectValueNoAccount(procure.getApplyId()));
            procure.setInvoiceTypeName(baseDataUtil.getDictName(procure.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            // Tax rows, attachments and payment methods are looked up by the procurement id
            // through the contract-keyed service methods. An empty tax result becomes an empty
            // list rather than null.
            List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(procure.getId());
            if (CollectionUtil.isNotEmpty(taxEntities)) {
                List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
                procure.setTaxList(taxInfoList);
            } else {
                procure.setTaxList(new ArrayList<>());
            }

            List<RkAttachmentEntity> attachmentList = rkAttachmentService.getListByContractId(procure.getId());
            procure.setAttachmentList(attachmentList);

            List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(procure.getId());

            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);

            procure.setPaymentMethodList(jsonToList);
            // This procurement's relation rows are read twice: once for their pay ids to load
            // payments, and once for their invoice ids to load invoice records.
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

        });

        vo.setProcureList(procureList);

        return ActionResult.success(vo);
    }

    /**
     * 修改采购发票
     *
     * @param id             主键值
     * @param rkProcureInvoiceManageUpForm 实体对象
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
            @RequestBody @Valid RkProcureInvoiceManageUpForm rkProcureInvoiceManageUpForm) throws DataException, WorkFlowException {
        synchronized ($lock) {
            // An update proceeds only when the invoice exists. The form's invoiceTypeName is
            // filled from the dictionary first, and updateInvoice then persists the id and the
            // form.
            RkProcureInvoiceManageEntity entity = rkProcureInvoiceManageService.getInfo(id);
            if (entity != null) {
                RkProcureInvoiceManageEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceManageUpForm, RkProcureInvoiceManageEntity.class);
                subentity.setApplyDate(entity.getApplyDate());

                rkProcureInvoiceManageUpForm.setInvoiceTypeName(baseDataUtil.getDictName(rkProcureInvoiceManageUpForm.getInvoiceType(), ""));

                rkProcureInvoiceManageService.updateInvoice(id, rkProcureInvoiceManageUpForm);
                return ActionResult.success("保存成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除采购发票
     *
     * @param id 主键值
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            // Deletion goes through the service's delete, then relation rows are removed by the
            // invoice id. An unknown id still answers success, so repeated deletes of one id get
            // the same reply.
            RkProcureInvoiceManageEntity entity = rkProcureInvoiceManageService.getInfo(id);
            if (entity != null) {
                rkProcureInvoiceManageService.delete(entity);
                rkProcureInvoiceRelationService.removeByProcureId(entity.getId());
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 采购发票作废
     *
     * @param id 主键值
     * @return
     */
    @RepeatSubmit
    @PutMapping("/invoiceCancel/{id}")
    @DSTransactional
    public ActionResult invoiceCancel(@PathVariable("id") String id) {
        synchronized ($lock) {
            // Status "0" marks a voided invoice. A second void request fails here before any
            // amount changes, so the procurement total is not reduced twice.
            RkProcureInvoiceManageEntity entity = rkProcureInvoiceManageService.getInfo(id);
            if ("0".equals(entity.getInvoiceStatus())) {
                return ActionResult.fail("发票已作废");
            }
            // Voiding sets status "0" and enableMark "cancel". It then reaches the procurement
            // through the relation that getInfoByPayId returns for this invoice id.
            entity.setInvoiceStatus("0");
            entity.setEnableMark("cancel");
            RkProcureInvoiceRelationEntity invoiceRelation = rkProcureInvoiceRelationService.getInfoByPayId(id);
            String procureId = invoiceRelation.getProcureId();
            RkProcureManageEntity procureEntity = rkProcureManageService.getInfo(procureId);
            // The procurement's accumulated invoice amount and this invoice's amount go through
            // MathUtils.substract, and the result is stored back on the procurement.
            procureEntity.setAccumulateInvoiceAmount(MathUtils.substract(procureEntity.getAccumulateInvoiceAmount(), entity.getInvoiceAmount()));
            rkProcureManageService.updateById(procureEntity);
            // The changed invoice is copied into the invoice entity type and written by id, then
            // written through the manage service as well, so the void shows in both services.
            RkProcureInvoiceEntity jsonToBean = JsonUtil.getJsonToBean(entity, RkProcureInvoiceEntity.class);
            rkProcureInvoiceService.updateById(jsonToBean);
            rkProcureInvoiceManageService.update(id, entity);
            return ActionResult.success("作废成功");
        }
    }

    /**
     * 上传文件
     *
     * @return
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        // Only the first uploaded file is used. Its original name must end in .xlsx or .xls, and
        // String.endsWith is case-sensitive, so a name ending in .XLSX is rejected.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // The file is written to the temporary folder under a random id plus its type, such as
        // <uuid>.xlsx, then pushed to the configured file storage's temporary area. A storage
        // IOException is only logged; the name is still returned, and the client passes it to
        // ImportPreview.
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
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The download URL comes from UploaderUtil, given the model-download path and the user id,
        // template file name and Temporary joined by #. Any exception yields a failure result.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购发票导入模板.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=",
                    userInfo.getId() + "#采购发票导入模板.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导入预览
     *
     * @return
     */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        // The client-supplied fileName must resolve to a path inside the temporary folder before
        // it is fetched from storage and opened locally.
        String filePath = configValueUtil.getTemporaryFilePath();
        if (!isWithinFolder(filePath, fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));

        // The sheet is parsed into import VOs with the arguments 0 and 1 as passed to ExcelUtil.
        // An empty result or more than 100 rows is rejected before the service builds the preview
        // map.
        List<RkInvoiceManageImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, RkInvoiceManageImportVO.class);
        //导入数据验证
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        } else if (fileImportList.size() > 100) {
            return ActionResult.fail("最多导入数据100条");
        }
        Map<String, Object> map = rkProcureInvoiceManageService.importPreview(fileImportList, new RkInvoiceManageImportVO());
        return ActionResult.success(map);
    }

    /**
     * 导入数据
     *
     * @param data
     * @return
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<RkInvoiceManageImportReturnVO> ImportData(@RequestBody RkInvoiceManageImportVO data) throws DataException {
        // The list returned by the preview is re-read as import VOs and saved by the service,
        // whose result object is returned unchanged.
        List<RkInvoiceManageImportVO> dataList = JsonUtil.getJsonToList(data.getList(), RkInvoiceManageImportVO.class);
        RkInvoiceManageImportReturnVO result = rkProcureInvoiceManageService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * 导出错误报告
     *
     * @param data
     * @return
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractImportVO data) {
        // Error rows are passed as plain objects to the invoice service's exporter; an empty URL
        // on the result means the export failed.
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = rkProcureInvoiceService.exportExceptionData(dataList, new ContractImportVO());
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
        List<RkProcureInvoiceExportVO> listVO;
        List<Map<String, Object>> mapList;
        // Export needs at least one selected field name. The comma-separated selectKey also fixes
        // the column order in creatModelExcel.
        if (StringUtil.isEmpty(rkProcureInvoicePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into invoice pagination, restricted to the user's
        // organization, and queried by data type through the invoice service.
        RkProcureInvoicePagination paymentPagination = JsonUtil.getJsonToBean(rkProcureInvoicePaginationExportModel, RkProcureInvoicePagination.class);

        //关联组织过滤
        String organizeId = userProvider.get().getOrganizeId();
        paymentPagination.setOrganizeId(organizeId);
        List<RkProcureInvoiceEntity> list = rkProcureInvoiceService.getTypeList(paymentPagination, rkProcureInvoicePaginationExportModel.getDataType());
        for (RkProcureInvoiceEntity entity : list) {
        }
        listVO = JsonUtil.getJsonToList(list, RkProcureInvoiceExportVO.class);
        // Relations, procurements, procurement-contract links and sales contracts are each loaded
        // in full with empty query wrappers, then matched in memory for each exported row.
        QueryWrapper<RkProcureInvoiceRelationEntity> queryWrapper = new QueryWrapper<>();
        List<RkProcureInvoiceRelationEntity> relationList = rkProcureInvoiceRelationService.list(queryWrapper);

        List<RkContractProcureEntity> procureList = rkContractProcureService.list(new QueryWrapper<>());
        List<RkContractProcureRelationEntity> contractRelationList = rkContractProcureRelationService.list(new QueryWrapper<>());
        List<RkContractEntity> contractList = contractService.list(new QueryWrapper<>());
        for( RkProcureInvoiceExportVO rkProcureInvoiceListVO : listVO){
            //获取发票和采购的对应关系
            List<RkProcureInvoiceRelationEntity> matchRelation = relationList.stream().filter(a -> a.getInvoiceId().equals(rkProcureInvoiceListVO.getId())).collect(Collectors.toList());
            if(!matchRelation.isEmpty()) {
                //获取采购合同
                List<RkContractProcureEntity> matchProcure = procureList.stream().filter(a -> a.getId().equals(matchRelation.get(0).getProcureId())).collect(Collectors.toList());
                if(!matchProcure.isEmpty()){
                    RkContractProcureEntity matchProcureEntity = matchProcure.get(0);
                    if(ObjectUtil.isNotEmpty(matchProcureEntity)) {
                        rkProcureInvoiceListVO.setProcureCode(matchProcureEntity.getProcureCode());
                        rkProcureInvoiceListVO.setProcureName(matchProcureEntity.getProcureName());
                        // The procurement amount is written as text through BigDecimal.toString.
                        rkProcureInvoiceListVO.setProcureAmount(matchProcureEntity.getProcureAmount().toString());
                        rkProcureInvoiceListVO.setSupplierName(matchProcureEntity.getSupplierName());
                        //获取销售合同
                        rkProcureInvoiceListVO.setContractCode("");
                        rkProcureInvoiceListVO.setContractAmount("");
                        rkProcureInvoiceListVO.setContractName("");
                        rkProcureInvoiceListVO.setAgentName("");

                        // An invoiceStatus of "0" shows as 已作废 and anything else as 已登记.
                        // enableMark maps empty to 未提交, history to 历史数据, complete to 审核通过, and
                        // every other value to 未提交.
                        rkProcureInvoiceListVO.setInvoiceStatus("0".equals(rkProcureInvoiceListVO.getInvoiceStatus())?"已作废":"已登记");
                        rkProcureInvoiceListVO.setEnableMark(StringUtils.isEmpty(rkProcureInvoiceListVO.getEnableMark()) ? "未提交" : rkProcureInvoiceListVO.getEnableMark().equals("history") ? "历史数据" : rkProcureInvoiceListVO.getEnableMark().equals("complete") ? "审核通过" : "未提交");

                        // Example: a procurement linked to contracts C1 (amount 100) and C2
                        // (amount 250) ends with contractCode C1;C2; and contractAmount 100;250;.
                        // A link whose contract is absent from contractList still appends a lone
                        // semicolon.
                        contractRelationList.stream().filter(a -> a.getProcureId().equals(matchProcureEntity.getId())).forEach(a->{
                            List<RkContractEntity> temp = contractList.stream().filter(b -> b.getId().equals(a.getContractId())).collect(Collectors.toList());
                            rkProcureInvoiceListVO.setContractCode(rkProcureInvoiceListVO.getContractCode()+temp.stream().map(RkContractEntity::getContractCode).collect(Collectors.joining())+";");
                            rkProcureInvoiceListVO.setContractName(rkProcureInvoiceListVO.getContractName()+temp.stream().map(RkContractEntity::getContractName).collect(Collectors.joining())+";");
                            rkProcureInvoiceListVO.setContractAmount(rkProcureInvoiceListVO.getContractAmount()+temp.stream().map(RkContractEntity::getContractAmount).map(BigDecimal::toString).collect(Collectors.joining())+";");
                        });
                    }
                }
            }
        }
        // Rows go through JSON with dates formatted as yyyy-MM-dd HH:mm:ss and come back as maps
        // keyed by VO field name, which are the keys the Excel columns read.
        mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(rkProcureInvoicePaginationExportModel.getSelectKey()) ? rkProcureInvoicePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        // An empty URL here means creatModelExcel caught an error while building or uploading the
        // file.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Resolves name against the absolute, normalized folder and accepts it only if the result
     * stays strictly inside. Example with folder /tmp/up/: a.xlsx gives /tmp/up/a.xlsx and passes,
     * ../x.xlsx normalizes to /tmp/x.xlsx and fails, and . resolves to the folder itself and
     * fails. A null folder counts as the working directory; null, empty or malformed names return
     * false.
     */
    private static boolean isWithinFolder(String folder, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            Path base = Paths.get(folder == null ? "" : folder).toAbsolutePath().normalize();
            Path target = base.resolve(name).normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * Builds an xlsx from row maps. Each recognized key adds a column with its Chinese header, in
     * the order given, and unknown keys are skipped. With no recognized key, an empty workbook
     * with one 表单信息 sheet is written instead. The file is saved as 表单信息<yyyyMMdd>_<uuid>.xlsx in
     * the temporary folder and uploaded, and its name and URL are set on the result. Any exception
     * is logged and the result comes back without a URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            //注意excel表头顺序的设置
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
                        entitys.add(new ExcelExportEntity("待核销金额(元)", "checkInvoice"));
                        break;
                    case "invoiceCode":
                        entitys.add(new ExcelExportEntity("发票单据号 ", "invoiceCode"));
                        break;
                }
            }
        }
        // 创建参数对象（用来设定excel得sheet得内容等信息）
        ExportParams exportParams = new ExportParams(null, "采购付款信息");
        exportParams.setType(ExcelType.XSSF);
        Workbook workbook = null;
        try {
            // A blank workbook is created first so the no-column branch has something to write.
            // When there are columns, it is replaced by the one easypoi builds.
            workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                // The output stream and the workbook are closed in nested finally blocks, so they
                // are released even when writing or uploading throws.
                try {
                    workbook.write(output);
                    // 上传到文件存储
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 根据采购单id获取发票信息
     */
    @GetMapping("/getInvoiceListByProcureId/{id}")
    public ActionResult getInvoiceListByProcureId(@PathVariable("id") String id) {
        // Relations for the procurement id give the invoice ids. Each invoice then gets dictionary
        // names in place of codes, status text 已作废 for "0" or else 已登记, and its submitted workflow
        // status or null. With no relations, an empty list is returned rather than a failure.
        List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.listByInvoice(id);
        if (CollectionUtil.isNotEmpty(list)) {
            List<String> invoiceIds = list.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
            List<RkProcureInvoiceManageEntity> invoiceList = rkProcureInvoiceManageService.listByIds(invoiceIds);
            List<RkProcureInvoiceListVO> listVO = JsonUtil.getJsonToList(invoiceList, RkProcureInvoiceListVO.class);
            for (RkProcureInvoiceListVO rkContractPaymentVO : listVO) {
                rkContractPaymentVO.setInvoiceTax(baseDataUtil.getDictName(rkContractPaymentVO.getInvoiceTax(), ""));
                rkContractPaymentVO.setInvoiceTypeName(baseDataUtil.getDictName(rkContractPaymentVO.getInvoiceType(), Constants.INVOICE_REGISTER_CODE));
                rkContractPaymentVO.setInvoicePattern(baseDataUtil.getDictName(rkContractPaymentVO.getInvoicePattern(), ""));
                rkContractPaymentVO.setInvoiceStatus("0".equals(rkContractPaymentVO.getInvoiceStatus())?"已作废":"已登记");
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractPaymentVO.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    rkContractPaymentVO.setFlowState(flowTaskEntity.getStatus());
                } else {
                    rkContractPaymentVO.setFlowState(null);
                }
            }
            return ActionResult.success(listVO);
        } else {
            List<RkProcureInvoiceListVO> listVO = CollectionUtil.list(false);
            return ActionResult.success(listVO);
        }
    }

    /**
     * 更新打印时间
     *
     * @param id
     * @param rkProcureInvoiceUpForm
     * @return
     */
    @PutMapping("/updatePrintDate/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult updatePrintDate(@PathVariable("id") String id, @RequestBody @Valid RkProcureInvoiceUpForm rkProcureInvoiceUpForm) {
        // Only the print date is taken from the form; the rest of the stored invoice record is
        // written back unchanged. This handler uses the invoice service and does not take the
        // shared monitor.
        RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);
        if (entity != null) {
            RkProcureInvoiceEntity subentity = JsonUtil.getJsonToBean(rkProcureInvoiceUpForm, RkProcureInvoiceEntity.class);
            entity.setPrintDate(subentity.getPrintDate());

            rkProcureInvoiceService.updateById(entity);
            return ActionResult.success("保存成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }
}
