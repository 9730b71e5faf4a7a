/*
 * Serves REST endpoints for procurement contracts: a paged list enriched with display names,
 * completed invoices, project data and workflow status; create and update, which persist the
 * contract with its payment terms, attachments and links to purchase-request detail rows and then
 * save or submit an approval flow; delete, which also removes the flow; and Excel template
 * download, upload, preview, import and column-selectable export. Create, update and delete each
 * run inside one shared monitor and a dynamic-datasource transaction. Import takes two requests:
 * Uploader stores the sheet under a generated name and returns it, and ImportPreview reads that
 * name back and hands the rows to the service, while ImportData receives the reviewed rows.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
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
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocure.OaContractInternalTransactionInfo;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportReturnVO;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureCrForm;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureInfoVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureListVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcurePagination;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcurePaginationExportModel;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.service.OaContractInternalCrmService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.util.CrmReminderEnum;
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
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * Every handler wraps its result in ActionResult, and failures that are expected by the code come
 * back as ActionResult.fail with a message rather than as exceptions.
 */
@Slf4j
@RestController
@Api(tags = "采购合同审批", value = "contract")
@RequestMapping("/api/contract/RkContractProcure")
public class RkContractProcureController {

    /**
     * Shared monitor for create, update and delete. As an instance field of a singleton Spring
     * controller it makes those three handlers run one at a time within this JVM only.
     */
    private final Object $lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractPaymentService contractPaymentService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProcureRelationService contractProcureRelationService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private OaContractInternalCrmService oaContractInternalCrmService;

    /**
     * Gets the matching entities from the service and overwrites applyId and supplierId in place
     * with the value returned by userSelectValueNoAccount, so the list VOs carry those converted
     * values instead of the raw ids.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProcurePagination rkContractProcurePagination) throws IOException{
        List<RkContractProcureEntity> list = rkContractProcureService.getList(rkContractProcurePagination);
        for (RkContractProcureEntity rkContractProcureEntity : list) {
            rkContractProcureEntity.setApplyId(baseDataUtil.userSelectValueNoAccount(rkContractProcureEntity.getApplyId()));
            rkContractProcureEntity.setSupplierId(baseDataUtil.userSelectValueNoAccount(rkContractProcureEntity.getSupplierId()));
        }
        // The VOs are produced by a JSON round trip of the entities, so they hold whatever the
        // loop above wrote into applyId and supplierId.
        List<RkContractProcureListVO> listVO = JsonUtil.getJsonToList(list, RkContractProcureListVO.class);
        for (RkContractProcureListVO rkContractProcureVO : listVO) {
            // Invoices are reached through the relation table keyed by the contract id. Only
            // invoices whose enableMark equals "complete" are kept, and a contract with no
            // relation rows gets an empty list rather than null.
            List<RkProcureInvoiceRelationEntity> listByInvoice = rkProcureInvoiceRelationService.listByInvoice(rkContractProcureVO.getId());
            List<String> collect = listByInvoice.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                List<RkProcureInvoiceEntity> list1 = rkProcureInvoiceService.listByIds(collect);
                List<RkProcureInvoiceEntity> complete = list1.stream().filter(invoice -> invoice.getEnableMark().equals("complete")).collect(Collectors.toList());
                rkContractProcureVO.setInvoiceList(complete);
            } else {
                rkContractProcureVO.setInvoiceList(new ArrayList<>());
            }
            // Project data is looked up only when a projectId is present; otherwise projectList
            // stays as the JSON copy left it.
            if (ObjectUtil.isNotEmpty(rkContractProcureVO.getProjectId())) {
                RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(rkContractProcureVO.getProjectId());
                rkContractProcureVO.setProjectList(projectInfo);
            }
        }

        //流程信息
        for (RkContractProcureListVO vo : listVO) {
            // The flow state is read from the submitted task for this business id. When there is
            // no such task the state is set to null explicitly, so the client can tell "no flow"
            // apart from any status value.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),FlowTaskEntity::getStatus);
            if(flowTaskEntity != null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else{
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is copied from the same request object that was passed to getList.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProcurePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * Saves the contract first, then its payment terms, attachments and purchase-request links,
     * and finally hands the form to the workflow engine. The form object doubles as the workflow
     * payload, which is why several resolved values are written back onto it after the entity is
     * built.
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractProcureCrForm rkContractProcureCrForm) throws DataException, WorkFlowException  {
        synchronized ($lock){
            // Fixed workflow engine id, also used by update; both must stay equal or create and
            // update would target different flows.
            String flowEngineId = "484638330001034437";
            // Generated once because it serves as the entity id, the contractId of every
            // attachment, the contract id of the purchase-request links and the business key of
            // the flow.
            String mainId=RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            // The company is always the current user's organization, overriding whatever the form
            // sent.
            rkContractProcureCrForm.setCompanyId(organizeId);
            // Only when isInternalContract is not "1" is a new code drawn from the bill-number
            // sequence keyed by organizeId plus "procureCode" (organization "A" uses key
            // "AprocureCode"); internal contracts keep the code supplied in the form.
            if(!StrUtil.equals("1",rkContractProcureCrForm.getIsInternalContract())){
                String procureCode =baseDataUtil.getBillNumber(organizeId+"procureCode", false);
                rkContractProcureCrForm.setProcureCode(procureCode );
            }
            // Read from the form before conversion; the project id and manager are set on the
            // entity explicitly below.
            RkContractProjectListVO projectInfo = rkContractProcureCrForm.getProjectList();
            RkContractProcureEntity entity = JsonUtil.getJsonToBean(rkContractProcureCrForm,RkContractProcureEntity.class);
            entity.setId(mainId);
            // Every contract created here gets procureType "0".
            entity.setProcureType("0");
            // When the project has a header, that header becomes the project manager and its
            // display name is resolved. The sales department is written to the form only, after
            // the entity was already converted, so it reaches the workflow payload but not the
            // saved entity.
            if (ObjectUtil.isNotEmpty(projectInfo)) {
                entity.setProjectId(projectInfo.getId());
                if (ObjectUtil.isNotEmpty(projectInfo.getProjectHeader())) {
                    entity.setProjectManager(projectInfo.getProjectHeader());
                    entity.setProjectManagerName(baseDataUtil.userSelectValue(entity.getProjectManager()));
                    rkContractProcureCrForm.setSalesDepartment(projectInfo.getSaleDepartment());
                }
            }
            entity.setSalesPerson(rkContractProcureCrForm.getSalesPerson());
            entity.setApplyName(userInfo.getRealName());
            if (!ObjectUtil.isEmpty(entity.getApplyDepartmentTree())) {
                // The tree arrives as an array-like string; quotes and brackets are stripped
                // before splitting. For example "[\"d1\",\"d2\",\"d3\"]" becomes d1, d2, d3, so
                // applyDepartmentOne is d1 and applyDepartment is d3, each with its resolved name.
                String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                if (split.length>0) {
                    entity.setApplyDepartmentTreeName(baseDataUtil.comSelectValues(entity.getApplyDepartmentTree()));
                    entity.setApplyDepartmentOne(split[0]);
                    entity.setApplyDepartmentOneName(baseDataUtil.comSelectValues(entity.getApplyDepartmentOne()));
                    entity.setApplyDepartment(split[split.length - 1]);
                    entity.setApplyDepartmentName(baseDataUtil.comSelectValues(entity.getApplyDepartment()));
                }
            }
            // The stored enableMark becomes the dictionary name of the form's code, while the
            // "save" checks further down compare against the form's untranslated value.
            entity.setEnableMark(baseDataUtil.getDictName(entity.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            if (!ObjectUtil.isEmpty(entity.getStampType())) {
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(),Constants.STAMP_TYPE_DICT_ID));
            }
            entity.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            // A new contract starts with paid, invoiced and unpaid accumulators at zero.
            entity.setAccumulatePaymentAmount(BigDecimal.ZERO);
            entity.setAccumulateInvoiceAmount(BigDecimal.ZERO);
            entity.setNotPaymentAmount(BigDecimal.ZERO);
            List<RkpurchaseapplydetaillistEntity> purchaseApplyList = rkContractProcureCrForm.getPurchaseApplyList();
            if (CollectionUtil.isNotEmpty(purchaseApplyList)) {
                // The manager apply user is the first distinct creator among the selected
                // purchase-request rows in list order; other creators are ignored. It is copied
                // onto the form so the workflow sees it.
                List<String> applyUserList = purchaseApplyList.stream().map(RkpurchaseapplydetaillistEntity::getCreatorUserId).distinct().collect(Collectors.toList());
                entity.setManagerApplyUser(CollectionUtil.isNotEmpty(applyUserList) ? applyUserList.get(0) : "");
                rkContractProcureCrForm.setManagerApplyUser(entity.getManagerApplyUser());
            }
            // The entity is inserted here; the fields set on it after this call are not written by
            // any later save in this method.
            rkContractProcureService.save(entity);
            // Values resolved on the entity are copied back onto the form so the workflow payload
            // carries them.
            rkContractProcureCrForm.setStampTypeName(entity.getStampTypeName());
            rkContractProcureCrForm.setSalesPerson(entity.getSalesPerson());
            rkContractProcureCrForm.setProjectManager(entity.getProjectManager());
            rkContractProcureCrForm.setContractLevel(entity.getContractLevel());
            if (CollectionUtil.isNotEmpty(rkContractProcureCrForm.getPaymentMethodList())) {
                List<RkContractPaymentVO> paymentMethodList = rkContractProcureCrForm.getPaymentMethodList();
                paymentMethodList.stream().forEach(payment->{
                    // A payment term with a name but no type gets the upper-cased pinyin initials
                    // of the name, e.g. "预付款" gives "yfk" and then "YFK".
                    if (!ObjectUtil.isEmpty(payment.getPaymentName()) && ObjectUtil.isEmpty(payment.getPaymentType())) {
                        payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(), "").toUpperCase());
                    }
                });
                String objectToString = JsonUtil.getObjectToString(paymentMethodList);
                // This runs after the entity was saved above, and this method does not save the
                // entity again.
                entity.setPaymentJson( objectToString);
                // Each payment row is linked to the new contract id and given its own fresh id
                // before the batch insert.
                List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
                jsonToList.stream().forEach(payment->{
                    payment.setContractId(entity.getId());
                    payment.setId(RandomUtil.uuId());
                });
                contractPaymentService.saveBatch(jsonToList);
            }

            List<RkAttachmentCrForm> attachmentList = rkContractProcureCrForm.getAttachmentList();
            // The form must supply a list here, since it is iterated without a null check. Each
            // attachment is bound to mainId and tagged with the contract attachment type.
            attachmentList.stream().forEach(attach->{
                attach.setContractId(mainId);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);

            // Rows are linked in one of two ways. If the form's enableMark is anything but "save",
            // each detail row goes through addHtCode with the contract id, code and status text.
            // On "save" the htCode is written onto the submitted rows and they are batch-updated
            // as sent.
            if (CollectionUtil.isNotEmpty(purchaseApplyList)) {
                if(!"save".equals(rkContractProcureCrForm.getEnableMark())) {
                    purchaseApplyList.stream().forEach(purchaseApply -> rkpurchaseapplydetaillistService.addHtCode(mainId, rkContractProcureCrForm.getProcureCode(), String.valueOf(rkContractProcureCrForm.getStatus()), purchaseApply.getId()));
                }else {
                    purchaseApplyList.stream().forEach(purchaseApply -> purchaseApply.setHtCode(entity.getProcureCode()));
                    rkpurchaseapplydetaillistService.updateBatchById(purchaseApplyList);
                }
            }

            // Details of the internal contract are copied onto the form only, to feed the
            // workflow, and are not stored on the procurement entity.
            if (ObjectUtil.isNotEmpty(entity.getInternalContractId())) {
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(entity.getInternalContractId());
                OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                    rkContractProcureCrForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                    rkContractProcureCrForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                }
            }

            // Title is code, a dash, then supplier name, e.g. code "PC0001" and supplier "S1" give
            // "PC0001-S1". A null code gives "-S1", and a null supplier name is appended as the
            // text "null".
            String flowTitle=(rkContractProcureCrForm.getProcureCode()==null?"":rkContractProcureCrForm.getProcureCode())+"-"+rkContractProcureCrForm.getSupplierName();
            // 发起审批
            FlowUtil.saveOrSubmit(rkContractProcureCrForm.getTaskId(), flowEngineId, rkContractProcureCrForm.getTemplateId(), mainId, rkContractProcureCrForm, rkContractProcureCrForm.getStatus(),flowTitle);
            // Status 0 answers with the TS reminder type and every other status with SUCCEED.
            if (rkContractProcureCrForm.getStatus().intValue() == 0) {
                return ActionResult.success(CrmReminderEnum.TS.getType());
            } else  {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
        }
    }

    /**
     * Builds the detail view from the stored entity and fills in dictionary names, tax rows,
     * payment terms, completed invoices, linked purchase-request rows, project data and
     * internal-contract details.
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProcureInfoVO> info(@PathVariable("id") String id) {
        RkContractProcureEntity entity = rkContractProcureService.getInfo(id);
        RkContractProcureInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProcureInfoVO.class);
        if(StrUtil.isNotEmpty(entity.getApplyDepartmentTree())) {
            // The stored tree string is split back into a list of department ids, the reverse of
            // the parsing in create.
            String[] split = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            vo.setApplyDepartmentTree(Arrays.asList(split));
        }
        // The VO's applyDepartment receives the full tree name rather than the last department's
        // name.
        vo.setApplyDepartment(entity.getApplyDepartmentTreeName());
        vo.setProcureName(entity.getProcureName());
        vo.setApplyName(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
        vo.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
        vo.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(),Constants.STAMP_TYPE_DICT_ID));
        vo.setPaymentMethodTypeName(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
        vo.setApplyName(baseDataUtil.userSelectValueNoAccount(entity.getApplyId()));
        // Party A is resolved against the dictionary with code
        // "ContractInternalTransactionSignSubject".
        vo.setPartyAName(baseDataUtil.getDictName(entity.getPartyA(),"ContractInternalTransactionSignSubject"));


        // The tax list is never null in the response; no tax rows give an empty list.
        List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(id);
        if (CollectionUtil.isNotEmpty(taxEntities)) {
            List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
            vo.setTaxList(taxInfoList);
        } else {
            vo.setTaxList(new ArrayList<>());
        }


        // Without a procureId, payment terms are loaded under this contract's own id; with one,
        // they are loaded under the procureId, so such a contract shows the terms saved for that
        // other record.
        if(ObjectUtil.isEmpty(entity.getProcureId())) {
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            vo.setPaymentMethodList(jsonToList);
        }else{
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(entity.getProcureId());
            List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
            vo.setPaymentMethodList(jsonToList);
        }
        List<RkProcureInvoiceRelationEntity> listByInvoice = rkProcureInvoiceRelationService.listByInvoice(id);
        List<String> collect1 = listByInvoice.stream().map(RkProcureInvoiceRelationEntity::getInvoiceId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect1)) {
            List<RkProcureInvoiceEntity> invoiceInfo = rkProcureInvoiceService.listByIds(collect1);
            List<RkProcureInvoiceEntity> complete = invoiceInfo.stream().filter(invoice -> invoice.getEnableMark().equals("complete")).collect(Collectors.toList());
            vo.setInvoiceList(complete);;
        } else {
            List<RkProcureInvoiceEntity> list = new ArrayList<>();
            vo.setInvoiceList(list);
        }
        // Purchase-request rows are found by procureCode, the key that create and update write
        // through addHtCode or htCode, not by contract id.
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        listByPurchaseApply.stream().forEach(purchase -> {
                // Amount is count times price via MathUtils, e.g. 3 units at 12.50 give 37.50.
                purchase.setPurchaseAmount(MathUtils.multiply(purchase.getApplyCount(), purchase.getApplyPrice()));
            if (ObjectUtil.isNotEmpty(purchase.getArrivalDate())) {
                // arrivalDate must hold digits only, because Long.parseLong throws
                // NumberFormatException on any other text.
                purchase.setArrivalDateTime(Long.parseLong(purchase.getArrivalDate()));
            }
            purchase.setApplyTaxRateName(baseDataUtil.getDictName(purchase.getApplyTaxRate(), "contractRate"));
            // One lookup of the parent purchase request per row supplies the project name and, as
            // parentCode, its formId.
            RkPurchaseApplyEntity info = rkPurchaseApplyService.getInfo(purchase.getParentId());
            if (ObjectUtil.isNotEmpty(info)) {
                purchase.setProjectName(info.getProjectName());
                purchase.setParentCode(info.getFormId());
            }
       } );
        vo.setPurchaseApplyList(listByPurchaseApply);
        if (ObjectUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(entity.getProjectId());
            vo.setProjectList(projectInfo);
        }
        if (ObjectUtil.isNotEmpty(entity.getInternalContractId())) {
            Map<String, Object> temp = oaContractInternalCrmService.getInfoById(entity.getInternalContractId());
            OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
            if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                vo.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
            }
        }
        return ActionResult.success(vo);
    }


    /**
     * Updates the stored contract through the service, relinks purchase-request rows and then
     * saves or submits the flow under the path id. A missing record returns a failure without
     * touching anything.
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractProcureUpForm rkContractProcureUpForm) throws DataException, WorkFlowException  {
        synchronized ($lock){
            String flowEngineId = "484638330001034437";
            RkContractProcureEntity entity = rkContractProcureService.getInfo(id);
            RkContractProjectListVO projectList = rkContractProcureUpForm.getProjectList();
            // The project entity is fetched from the project service by the id inside the form's
            // project list; a null project list leaves it null.
            RkContractProjectEntity projectInfo = projectList == null ? null : rkContractProjectService.getById(projectList.getId());
            if(entity!= null){
                // This copy of the form is used only to compute stamp type name and manager apply
                // user; the write itself goes through updateForm with the form.
                RkContractProcureEntity subentity = JsonUtil.getJsonToBean(rkContractProcureUpForm,RkContractProcureEntity.class);
                subentity.setStampTypeName(baseDataUtil.getDictName(subentity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
                subentity.setSalesPerson(subentity.getSalesPerson());
                List<RkpurchaseapplydetaillistEntity> purchaseApplyList = rkContractProcureUpForm.getPurchaseApplyList();
                if (CollectionUtil.isNotEmpty(purchaseApplyList)) {
                    List<String> applyUserList = purchaseApplyList.stream().map(RkpurchaseapplydetaillistEntity::getCreatorUserId).distinct().collect(Collectors.toList());
                    subentity.setManagerApplyUser(CollectionUtil.isNotEmpty(applyUserList) ? applyUserList.get(0) : "");
                }
                // Copied unconditionally: with no purchase rows the value is just the form's own
                // managerApplyUser carried through the JSON copy.
                rkContractProcureUpForm.setManagerApplyUser(subentity.getManagerApplyUser());
                rkContractProcureService.updateForm(id,rkContractProcureUpForm);
                rkContractProcureUpForm.setStampTypeName(subentity.getStampTypeName());
                rkContractProcureUpForm.setSalesPerson(subentity.getSalesPerson());
                // Contract level is taken from the stored record, not from the form.
                rkContractProcureUpForm.setContractLevel(entity.getContractLevel());
                // Project manager on the payload comes from the freshly loaded project's header.
                if (ObjectUtil.isNotEmpty(projectInfo)) {
                    rkContractProcureUpForm.setProjectManager(projectInfo.getProjectHeader());
                }

                // All links under the form's code are cleared first, so rows no longer selected
                // lose their link before the current selection is added again. The "save" branch
                // below writes the stored entity's code, while addHtCode receives the form's code
                // and the id carried in the form.
                rkpurchaseapplydetaillistService.removeHtCode(rkContractProcureUpForm.getProcureCode());
                if (CollectionUtil.isNotEmpty(purchaseApplyList)) {
                    if(!"save".equals(rkContractProcureUpForm.getEnableMark())){
                    purchaseApplyList.stream().forEach(purchaseApply -> rkpurchaseapplydetaillistService.addHtCode(subentity.getId(), rkContractProcureUpForm.getProcureCode(), String.valueOf(rkContractProcureUpForm.getStatus()), purchaseApply.getId()));
                    }else {
                        purchaseApplyList.stream().forEach(purchaseApply -> purchaseApply.setHtCode(entity.getProcureCode()));
                        rkpurchaseapplydetaillistService.updateBatchById(purchaseApplyList);
                    }
                }
                //根据内部合同编号获取服务部长和其申请人信息
                if (ObjectUtil.isNotEmpty(entity.getInternalContractId())) {
                    Map<String, Object> temp = oaContractInternalCrmService.getInfoById(entity.getInternalContractId());
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                    if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                        rkContractProcureUpForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                        rkContractProcureUpForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                    }
                }
                // Same title rule and status-based reply as in create.
                String flowTitle=(rkContractProcureUpForm.getProcureCode()==null?"":rkContractProcureUpForm.getProcureCode())+"-"+rkContractProcureUpForm.getSupplierName();
                FlowUtil.saveOrSubmit(rkContractProcureUpForm.getTaskId(), flowEngineId, rkContractProcureUpForm.getTemplateId(), id, rkContractProcureUpForm, rkContractProcureUpForm.getStatus(),flowTitle);
                if (rkContractProcureUpForm.getStatus().intValue() == 0) {
                    return ActionResult.success(CrmReminderEnum.TS.getType());
                } else  {
                    return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
                }

            }
            // Reached only when no record exists for the id.
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * Removes the flow task, if one was submitted for this id, and then the contract. A
     * WorkFlowException from the flow removal is printed and the contract is deleted anyway. The
     * reply is success even when no record exists.
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock){
            RkContractProcureEntity entity = rkContractProcureService.getInfo(id);
            if(entity!= null){
                //删除流程任务
                FlowTaskEntity taskEntity=FlowUtil.getFlowTaskSubmited(id,
                        FlowTaskEntity::getId, FlowTaskEntity::getStatus);
                if(taskEntity != null){
                    try {
                        FlowUtil.deleteByProcessId(id);
                    } catch (WorkFlowException e) {
                        e.printStackTrace();
                    }
                }
                rkContractProcureService.delete(entity);
            }
            return ActionResult.success("删除成功");

        }
    }


    /**
     * Only the first uploaded file is used. The extension check is case-sensitive, so ".XLSX" is
     * rejected. The file is stored under a random name in the temporary folder and copied to the
     * "temporary" storage area.
     */
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        if (!(file.getOriginalFilename().endsWith(".xlsx") || file.getOriginalFilename().endsWith(".xls"))) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
        String fileName = XSSEscape.escape(RandomUtil.uuId()+"."+ UpUtil.getFileType(file));
        FileUtil.upFile(file, filePath, fileName);
        try {
            UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
        } catch (IOException e) {
            // A storage failure is only logged; the generated name is still returned, and
            // ImportPreview then reads from that storage area by this name.
            log.error("上传文件失败：" + e.getMessage());
        }
        DownloadVO vo = DownloadVO.builder().build();
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload(){
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购合同模板.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#采购合同模板.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }


    /*
      导入采购合同预览
    */
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        // The name comes from the client, so it is checked to resolve inside the temporary folder
        // before anything is downloaded or read.
        String filePath = configValueUtil.getTemporaryFilePath();
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名不合法");
        }
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<ProcureImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, ProcureImportVO.class);
        // Both an empty sheet and one with more than 200 rows are refused before the service
        // builds the preview.
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        if (fileImportList.size() > 200) {
            return ActionResult.fail("最多导入数据200条");
        }

        Map<String, Object> map = rkContractProcureService.importPreview(fileImportList);

        return ActionResult.success(map);
    }

    /**
     * Joins folder and name as plain text, so the folder is expected to end with a separator. With
     * folder "/tmp/up/", "a.xlsx" resolves inside and passes, "../x.xlsx" normalizes to
     * "/tmp/x.xlsx" and fails, and an empty name equals the folder itself and fails. A name the
     * platform cannot parse as a path also gives false.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            Path base = Paths.get(folder).toAbsolutePath().normalize();
            Path target = Paths.get(folder + fileName).toAbsolutePath().normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractProcurePaginationExportModel rkContractProcurePaginationExportModel) throws IOException {
        // A comma-separated list of field keys is required; it also fixes the column order in
        // creatModelExcel.
        if (StringUtil.isEmpty(rkContractProcurePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractProcurePagination procurePagination = JsonUtil.getJsonToBean(rkContractProcurePaginationExportModel, RkContractProcurePagination.class);
        userProvider.get().getOrganizeId();
        // The dataType parameter picks which set the service returns for the same filters.
        List<RkContractProcureEntity> list = rkContractProcureService.getTypeList(procurePagination, rkContractProcurePaginationExportModel.getDataType());
        for(RkContractProcureEntity entity: list) {
            // applyId is overwritten with the applicant name, so the "applyId" column shows names;
            // invoice type, tax rate and payment method codes become dictionary names.
            entity.setApplyId(entity.getApplyName());
            entity.setInvoiceType(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setInvoiceTax(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            entity.setPaymentMethodType(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
        }
        List<RkContractProcureListVO> listVO = JsonUtil.getJsonToList(list, RkContractProcureListVO.class);
        for(RkContractProcureListVO rkContractProcureListVO: listVO) {
           // Contract codes are resolved in one of two ways. With a project, the code comes from
           // the project's contract and the project code is set as well. Without one, the distinct
           // codes of all related contracts are joined with commas, e.g. "C1,C2".
           List<RkContractProcureRelationEntity> listByContractId1 = contractProcureRelationService.listByContractId1(rkContractProcureListVO.getId());
            List<String> collect1 = listByContractId1.stream().map(RkContractProcureRelationEntity::getContractId).collect(Collectors.toList());
            RkContractProjectEntity projectInfoEntity = rkContractProjectService.getById(rkContractProcureListVO.getProjectId());
            if (ObjectUtil.isNotEmpty(projectInfoEntity)) {
                RkContractEntity contractInfo = rkContractService.getById(projectInfoEntity.getContractId());
                if (ObjectUtil.isNotEmpty(contractInfo)) {
                    rkContractProcureListVO.setContractCode(contractInfo.getContractCode());
                }
                rkContractProcureListVO.setProjectCode(projectInfoEntity.getProjectCode());
            } else {
                if (CollectionUtil.isNotEmpty(collect1)) {
                    List<RkContractEntity> list1 = rkContractService.listByIds(collect1);
                    rkContractProcureListVO.setContractCode(list1.stream().map(RkContractEntity::getContractCode).distinct().collect(Collectors.joining(",")));
                }
            }
        }

        // Serializing with the given pattern and parsing back into maps makes every date appear as
        // "yyyy-MM-dd HH:mm:ss" text in the sheet.
        List<Map<String,Object>> mapList=JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        //excel标题数组
        String[] keys = !StringUtil.isEmpty(rkContractProcurePaginationExportModel.getSelectKey()) ? rkContractProcurePaginationExportModel.getSelectKey().split(",")
                : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the URL empty when export or upload throws, which is turned into
        // a failure reply here.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }


    /**
     * Maps each selected key to a header title in the order given; keys not listed in the switch
     * are ignored. For example "procureCode,foo,procureAmount" yields two columns, code then
     * amount.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys,UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key: keys) {
                switch (key) {
                    case "procureName":
                        entitys.add( new ExcelExportEntity("采购合同名称", "procureName"));
                        break;
                    case "procureCode":
                        entitys.add(new ExcelExportEntity("采购合同编号", "procureCode"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("销售合同编号", "contractCode"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "supplierName":
                        entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));
                        break;
                    case "supplierBank":
                        entitys.add(new ExcelExportEntity("供应商卡号", "supplierBank"));
                        break;
                    case "supplierAccount":
                        entitys.add(new ExcelExportEntity("供应商账户", "supplierAccount"));
                        break;
                    case "procureAmount":
                        entitys.add(new ExcelExportEntity("采购合同金额", "procureAmount"));
                        break;
                    case "applyId":
                        entitys.add(new ExcelExportEntity("采购员", "applyId"));
                        break;
                    case "applyDate":
                        entitys.add(new ExcelExportEntity("采购日期", "applyDate"));
                        break;
                    case "warranty":
                        entitys.add(new ExcelExportEntity("质保期", "warranty"));
                        break;
                    case "deliveryTime":
                        entitys.add(new ExcelExportEntity("货期", "deliveryTime"));
                        break;
                    case "accumulatePaymentAmount":
                        entitys.add(new ExcelExportEntity("累计付款", "accumulatePaymentAmount"));
                        break;
                    case "accumulateInvoiceAmount":
                        entitys.add(new ExcelExportEntity("累计发票", "accumulateInvoiceAmount"));
                        break;
                }
            }
        }

        // All columns go to one sheet titled "采购合同信息" in xlsx format.
        ExportParams exportParams = new ExportParams(null, "采购合同信息");
        exportParams.setType(ExcelType.XSSF);

        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matches, the workbook created above is written with one blank sheet.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is "表单信息", today's date as yyyyMMdd, an underscore and a uuid. It
                // is written to the temporary folder, uploaded to temporary storage and linked for
                // the current user.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output=new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName,"temporary",name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The inner finally closes the output stream before the outer one closes the
                    // workbook.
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
            // Any failure is logged and the VO is returned as built so far, usually without a URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ProcureImportReturnVO> ImportData( @RequestBody ProcureImportVO data) throws DataException {
        List<ProcureImportVO> dataList = JsonUtil.getJsonToList(data.getList(), ProcureImportVO.class);
        ProcureImportReturnVO result = rkContractProcureService.importData(dataList);
        return ActionResult.success(result);
    }



}
