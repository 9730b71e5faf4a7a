/*
 * Exposes REST endpoints to list, create, read, update and delete procurement contract changes.
 * Create and update run under one shared monitor and a dynamic-datasource transaction. Each writes
 * the change row, sets the linked procurement contract's status to "execute" or "changing", and
 * passes the enriched form to the workflow engine keyed by the change id. A relation row links
 * each change to its procurement contract, and payment rows are stored with the change id as their
 * contract id, so info and getListByProcureId can read both back. The list endpoints add the
 * submitted workflow task's status to each row.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureChangeEntity;
import com.zenrelix.contract.entity.RkProcureChangeRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocure.OaContractInternalTransactionInfo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeCrForm;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeInfoVO;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeListVO;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangePagination;
import com.zenrelix.contract.model.rkprocurechange.RkProcureChangeUpForm;
import com.zenrelix.contract.service.OaContractInternalCrmService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkProcureChangeRelationService;
import com.zenrelix.contract.service.RkProcureChangeService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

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
 * 采购合同变更
 *
 */
@RestController
@Api(tags = "采购合同变更", value = "contract")
@RequestMapping("/api/contract/RkProcureChange")
public class RkProcureChangeController {
    private static final Logger log = LoggerFactory.getLogger(RkProcureChangeController.class);

    /**
     * Pages changes for the current user and organization, then adds the status of each row's
     * submitted workflow task.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureChangePagination rkProcureChangePagination) throws IOException {
        // The user and organization ids are written onto the pagination object, so any filter
        // values the client sent for them are replaced before the service query runs.
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkProcureChangePagination.setUserId(userInfo.getUserId());
        rkProcureChangePagination.setCompanyId(organizeId);
        List<RkProcureChangeEntity> list = rkProcureChangeService.getList(rkProcureChangePagination);
        List<RkProcureChangeListVO> listVO = JsonUtil.getJsonToList(list, RkProcureChangeListVO.class);
        // Runs one workflow lookup per row, so a page of 20 changes costs 20 lookups; rows with no
        // submitted task get a null flowState.
        for( RkProcureChangeListVO vo : listVO ) {
            // 获取流程状态
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The response echoes the pagination object that was handed to the service, converted
        // field by field into the generic PaginationVO.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureChangePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Shared monitor for create and update, so within this controller instance only one of those
     * calls runs at a time, for example while a bill number is drawn.
     */
    private final Object lock = new Object[0];
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcureChangeService rkProcureChangeService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkProcureChangeRelationService rkProcureChangeRelationService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private OaContractInternalCrmService oaContractInternalCrmService;

    /**
     * 新建
     * @param rkProcureChangeCrForm
     * @return
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureChangeCrForm rkProcureChangeCrForm) throws DataException, WorkFlowException {
        // Everything up to the workflow call, including drawing the change code, happens inside
        // the monitor, so two concurrent creates do not interleave.
        synchronized (lock) {
            // 使用有工作流的id
            final String flowEngineId = "499198694076388869";
            // 主键id
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            // The change code comes from the "changeCode" bill-number rule, and the change owner
            // is the calling user, whatever the client sent.
            rkProcureChangeCrForm.setChangeCode(baseDataUtil.getBillNumber("changeCode",false));
            rkProcureChangeCrForm.setChangeId(userInfo.getUserId());
            String procureId = rkProcureChangeCrForm.getProcureId();
            // Both the contract-side record and the manage-side record are loaded with the same
            // procureId; later steps use the manage record's fields for the change and its
            // before-change snapshot.
            RkContractProcureEntity procureInfo = rkContractProcureService.getInfo(procureId);
            RkProcureManageEntity info = rkProcureManageService.getById(procureId);
            RkProcureChangeEntity entity = JsonUtil.getJsonToBean(rkProcureChangeCrForm, RkProcureChangeEntity.class);
            entity.setManagerApplyUser(info.getManagerApplyUser());
            RkContractProjectListVO projectInfo = rkProcureChangeCrForm.getProjectList();
            entity.setId(mainId);
            // The project id and, when present, the project head and that head's display name are
            // copied from the project object embedded in the form.
            entity.setProjectId(projectInfo.getId());
            entity.setSalesPerson(rkProcureChangeCrForm.getSalesPerson());
            if(ObjectUtil.isNotEmpty(projectInfo.getProjectHeader())){
             entity.setProjectManager(projectInfo.getProjectHeader());
             entity.setProjectManagerName(baseDataUtil.userSelectValue(entity.getProjectManager()));
            }
            // 更新采购合同状态
            if(ObjectUtil.isNotEmpty(procureInfo)){
                if(entity.getEnableMark().equals("save")){
                    procureInfo.setProcureStatus("execute");
                    info.setProcureStatus("execute");
                } else {
                    procureInfo.setProcureStatus("changing");
                    info.setProcureStatus("changing");
                }
                rkContractProcureService.updateById(procureInfo);
            }
            rkProcureManageService.updateById(info);
            // 变更部门（最终归属）,变更部门（第一级）
            if(!ObjectUtil.isEmpty(entity.getChangeDepartmentTree())){
                // The tree arrives as JSON-like text. For example, ["a","b","c"] becomes a,b,c and
                // then three ids: "a" is stored as the first-level department and "c" as the final
                // owning department, and each id is also resolved to a display name.
                String[] split = entity.getChangeDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
                if( split.length > 0 ) {
                    entity.setChangeDepartmentTreeName(baseDataUtil.comSelectValues(entity.getChangeDepartmentTree()));
                    entity.setChangeDepartmentOne(split[0]);
                    entity.setChangeDepartmentOneName(baseDataUtil.comSelectValues(entity.getChangeDepartmentOne()));
                    entity.setChangeDepartment(split[split.length - 1]);
                    entity.setChangeDepartmentName(baseDataUtil.comSelectValues(entity.getChangeDepartment()));
                }
            }
            // 用章类型
            if(!ObjectUtil.isEmpty(entity.getCStampType())){
                // Code fields are paired with display names looked up in their dictionaries, so
                // list views can show the names without another lookup.
                entity.setCStampTypeName(baseDataUtil.getDictName(entity.getCStampType(), Constants.STAMP_TYPE_DICT_ID));
            }
            // 销售人员
            entity.setSalesPerson(entity.getSalesPerson());
            entity.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
            entity.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
            entity.setPaymentMethodTypeName(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
            // The edited form object is stored as a JSON string on the entity.
            String objectToString1 = JsonUtil.getObjectToString(rkProcureChangeCrForm.getEditNewForm());
            entity.setEditNewForm(objectToString1);
            //主合同业务类型
            entity.setManagerType(info.getManagerType());
            // The row is saved here. Later values such as paymentJson reach the database only
            // through the snapshot update further down.
            rkProcureChangeService.save(entity);
            // These values are copied back onto the form because the form, not the entity, is the
            // payload handed to the workflow engine.
            rkProcureChangeCrForm.setCStampTypeName(entity.getCStampTypeName());
            rkProcureChangeCrForm.setSalesPerson(entity.getSalesPerson());
            rkProcureChangeCrForm.setProcureAmount(entity.getProcureAmount());
            rkProcureChangeCrForm.setProjectManager(entity.getProjectManager());
            rkProcureChangeCrForm.setManagerApplyUser(entity.getManagerApplyUser());
            //主合同业务类型
            rkProcureChangeCrForm.setManagerType(info.getManagerType());
            //收款方式
            if(CollectionUtil.isNotEmpty(rkProcureChangeCrForm.getPaymentMethodList())){
                List<RkContractPaymentVO> paymentMethodList = rkProcureChangeCrForm.getPaymentMethodList();
                // A payment type that is blank but has a name is derived from the name:
                // getFirstLetter joins the pinyin initial of each character with no separator, and
                // the result is upper-cased, so a three-character name yields a three-letter code.
                paymentMethodList.stream().forEach(payment -> {
                    // 如果类型为空，用名称的拼音首字母生成
                    if(!ObjectUtil.isEmpty(payment.getPaymentName()) && ObjectUtil.isEmpty(payment.getPaymentType())){
                        payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(),"").toUpperCase());
                    }
                });
                // The payments, now carrying their derived types, are kept as JSON on the entity
                // and also written as separate rows.
                String objectToString = JsonUtil.getObjectToString(paymentMethodList);
                entity.setPaymentJson(objectToString);
                // Each payment row gets a fresh uuid and uses the change id as its contractId;
                // info() relies on this to reload the payments by change id.
                List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
                jsonToList.stream().forEach(payment -> {
                    payment.setContractId(entity.getId());
                    payment.setId(RandomUtil.uuId());
                });
                rkContractPaymentService.saveBatch(jsonToList);
            }
            // 附件
            if(CollectionUtil.isNotEmpty(rkProcureChangeCrForm.getAttachmentList())) {
                // Any contract-type attachments already stored under this new id are cleared
                // before the list is re-bound to mainId and saved.
                attachmentService.deleteByContractId(entity.getId(), AttachmentTypeEnum.CONTRACT_TYPE.getType());
                List<RkAttachmentCrForm> attachmentList = rkProcureChangeCrForm.getAttachmentList();
                attachmentList.stream().forEach(attach -> {
                    attach.setContractId(mainId);
                    attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
                });
                List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
                attachmentService.saveOrUpdateBatch(attachmentEntityList);
            }
            //保存合同关联
            RkProcureChangeRelationEntity changeRelationEntity = new RkProcureChangeRelationEntity();
            changeRelationEntity.setProcureId(procureId);
            changeRelationEntity.setChangeId(entity.getId());
            changeRelationEntity.setId(RandomUtil.uuId());
            changeRelationEntity.setCreatorUserId(userInfo.getUserId());
            changeRelationEntity.setCreatorTime(new Date());
            rkProcureChangeRelationService.save(changeRelationEntity);
            // 合同信息（变更前信息）
            if(ObjectUtil.isNotNull(info) && (!ObjectUtil.isEmpty(info))){
                // Re-reads the saved change, copies the procurement contract's current values into
                // the C-prefixed fields as a before-change snapshot, and writes it back.
                // paymentJson travels with this update.
                RkProcureChangeEntity changInfo = rkProcureChangeService.getInfo(entity.getId());
                changInfo.setCDeliveryTime(info.getDeliveryTime());
                changInfo.setCInvoiceTax(info.getInvoiceTax());
                changInfo.setCInvoiceTaxName(info.getInvoiceTaxName());
                changInfo.setCProcureAmount(info.getProcureAmount());
                changInfo.setCProcureAmountBig(info.getProcureAmountBig());
                changInfo.setCProcureName(info.getProcureName());
                changInfo.setProcureCode(info.getProcureCode());
                changInfo.setCSupplierId(info.getSupplierId());
                changInfo.setCSupplierName(info.getSupplierName());
                changInfo.setCSupplierBank(info.getSupplierBank());
                changInfo.setCSupplierAccount(info.getSupplierAccount());
                changInfo.setCInvoiceType(info.getInvoiceType());
                changInfo.setCInvoiceTypeName(info.getInvoiceTypeName());
                changInfo.setCInvoiceTax(info.getInvoiceTax());
                changInfo.setCInvoiceTaxName(info.getInvoiceTaxName());
                changInfo.setCWarranty(info.getWarranty());
                changInfo.setAccumulatePaymentAmount(info.getAccumulatePaymentAmount());
                changInfo.setNotPaymentAmount(info.getNotPaymentAmount());
                changInfo.setPaymentJson(entity.getPaymentJson());
                rkProcureChangeService.updateById(changInfo);
            }
            //内部服务合同带出来的
            if(ObjectUtil.isNotEmpty(info.getInternalContractId())){
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(info.getInternalContractId());
                OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                if(ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                    rkProcureChangeCrForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                    rkProcureChangeCrForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                }
            }
            // 打开工作流
            FlowUtil.saveOrSubmit(
                    rkProcureChangeCrForm.getTaskId(),
                    flowEngineId,
                    rkProcureChangeCrForm.getTemplateId(),
                    mainId,
                    rkProcureChangeCrForm,
                    rkProcureChangeCrForm.getStatus(),
                    rkProcureChangeCrForm.getProcureName());
            // The success message is returned only after the workflow call, which gets the task
            // id, template id, change id, form, status and procure name.
            return ActionResult.success("保存成功");
        }
    }

    /**
     * 表单信息
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureChangeInfoVO> info(@PathVariable("id") String id) {
        // Builds the detail view from the stored change, resolving ids to names and attaching
        // payments, the linked procurement contract, purchase-apply lines and project data.
        RkProcureChangeEntity entity = rkProcureChangeService.getInfo(id);
        RkProcureChangeInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureChangeInfoVO.class);
        if (ObjectUtil.isNotEmpty(entity.getChangeDepartmentTree())) {
            // Converts the stored tree text back into a list. For example, ["a","b"] becomes the
            // list a, b.
            String[] split1 = entity.getChangeDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            vo.setChangeDepartmentTree(Arrays.asList(split1));
        }
        // Unlike the change tree, the apply tree is parsed with no emptiness check.
        String[] split2 = entity.getApplyDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
        vo.setApplyDepartmentTree(Arrays.asList(split2));
        vo.setChangeId(baseDataUtil.userSelectValue(vo.getChangeId()));
        if (vo.getChangeDate() != null) {
            vo.setChangeDate(vo.getChangeDate());
        }
        vo.setChangeId(entity.getChangeId());
        vo.setChangeDepartmentTreeName(baseDataUtil.comSelectValues(entity.getChangeDepartmentTree()));
        // changeName holds the owner's display name, resolved without the account.
        vo.setChangeName(baseDataUtil.userSelectValueNoAccount(entity.getChangeId()));
        vo.setPaymentMethodTypeName(baseDataUtil.getDictName(entity.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));
        vo.setChangeContent(vo.getChangeContent());
        vo.setChangeReason(vo.getChangeReason());
        vo.setInvoiceTaxName(baseDataUtil.getDictName(vo.getInvoiceTax(), Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setChangeCode(vo.getChangeCode());
        vo.setInvoiceTypeName(baseDataUtil.getDictName(vo.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
        vo.setProcureAmount(vo.getProcureAmount());
        vo.setDeliveryTime(vo.getDeliveryTime());
        vo.setSupplierName(entity.getSupplierName());
        vo.setSupplierBank(vo.getSupplierBank());
        vo.setSupplierAccount(vo.getSupplierAccount());
        vo.setWarranty(vo.getWarranty());
        vo.setEditNewForm(vo.getEditNewForm());
        // 根据变更id获取收款方式信息
        List<RkContractPaymentEntity> listByChangeId = rkContractPaymentService.getListByContractId(id);
        List<RkContractPaymentListVO> changeList = JsonUtil.getJsonToList(listByChangeId, RkContractPaymentListVO.class);
        vo.setPaymentMethodList(changeList);

        // 获取关联的采购合同
        RkProcureChangeRelationEntity byProcureId = rkProcureChangeRelationService.getByProcureId(id);
        String procureId = byProcureId.getProcureId();
        vo.setProcureId(procureId);
        // 采购申请明细
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        vo.setPurchaseApplyList(listByPurchaseApply);
        // 获取项目信息。
        if(ObjectUtil.isNotEmpty(entity.getProjectId())){
            RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(entity.getProjectId());
            vo.setProjectList(projectInfo);
        }
        // The party A code is resolved through a dictionary named inline rather than through
        // Constants.
        vo.setPartyAName(baseDataUtil.getDictName(entity.getPartyA(),  "ContractInternalTransactionSignSubject"));

        // The current procurement contract supplies the internal-contract people, the business
        // handler and the business type, so these reflect the contract now rather than values
        // stored on the change.
        RkProcureManageEntity procureManager = rkProcureManageService.getById(procureId);
        // 内部服务合同 返回对应的服务负责人|客户服务合同申请人
        if(ObjectUtil.isNotEmpty(procureManager.getInternalContractId())){
            Map<String, Object> temp = oaContractInternalCrmService.getInfoById(procureManager.getInternalContractId());
            OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
            // 服务部门负责人
            if(ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                vo.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
            }
        }
        //业务经办人（录入功能获取采购合同的业务经办人）
        vo.setManagerApplyUser(procureManager.getManagerApplyUser());
        //业务类型
        vo.setManagerType(procureManager.getManagerType());
        return ActionResult.success(vo);
    }

    /**
     * 更新
     * @param id
     * @param rkProcureChangeUpForm
     * @return
     */
    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureChangeUpForm rkProcureChangeUpForm) throws DataException, WorkFlowException {
        // Runs under the same monitor as create, so an update and a create never run at the same
        // time in this controller.
        synchronized (lock) {
            // 使用有工作流的id
            final String flowEngineId = "499198694076388869";
            userProvider.get();
            RkProcureChangeEntity entity = rkProcureChangeService.getInfo(id);
            if (entity != null) {
                // The form is converted only to read its enableMark; the actual write goes through
                // updateChange with the form itself.
                RkProcureChangeEntity subentity = JsonUtil.getJsonToBean(rkProcureChangeUpForm, RkProcureChangeEntity.class);
                subentity.setChangeId(entity.getChangeId());
                subentity.setChangeDate(entity.getChangeDate());
                String procureId = rkProcureChangeUpForm.getProcureId();
                RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(procureId);
                // As in create, "save" puts the contract back to "execute" and any other value
                // marks it "changing"; the status is saved before the change row is updated.
                if (subentity.getEnableMark().equals("save")) {
                    procureInfo.setProcureStatus("execute");
                } else {
                    procureInfo.setProcureStatus("changing");
                }
                // 保存状态
                rkProcureManageService.updateById(procureInfo);
                rkProcureChangeUpForm.setManagerApplyUser(procureInfo.getManagerApplyUser());
                // The form, now carrying the contract's business handler, is persisted, and the
                // change is re-read so its stored values can be copied onto the form sent to the
                // workflow.
                rkProcureChangeService.updateChange(id, rkProcureChangeUpForm);
                entity = rkProcureChangeService.getInfo(id);
                //主合同业务类型
                rkProcureChangeUpForm.setManagerType(procureInfo.getManagerType());
                rkProcureChangeUpForm.setProcureAmount(entity.getProcureAmount());
                rkProcureChangeUpForm.setCStampTypeName(entity.getCStampTypeName());
                rkProcureChangeUpForm.setSalesPerson(entity.getSalesPerson());
                //项目经理
                rkProcureChangeUpForm.setProjectManager(entity.getProjectManager());
                //内部服务合同 返回对应的服务负责人|客户服务合同申请人
                if(ObjectUtil.isNotEmpty(procureInfo.getInternalContractId())){
                    Map<String, Object> temp = oaContractInternalCrmService.getInfoById(procureInfo.getInternalContractId());
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp, OaContractInternalTransactionInfo.class);
                    // 服务部门负责人
                    if(ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)) {
                        rkProcureChangeUpForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());
                        rkProcureChangeUpForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());
                    }
                }
                // The existing change id is reused as the business key, so the workflow is saved
                // or submitted against the same record.
                FlowUtil.saveOrSubmit(
                        rkProcureChangeUpForm.getTaskId(),
                        flowEngineId,
                        rkProcureChangeUpForm.getTemplateId(),
                        id,
                        rkProcureChangeUpForm,
                        rkProcureChangeUpForm.getStatus(),
                        rkProcureChangeUpForm.getProcureName());
                return ActionResult.success("保存成功");
            } else {
                // No contract status is changed and no workflow call is made when the change id
                // does not exist.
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
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An id that matches nothing still returns success, so deleting twice looks the same as
        // deleting once.
        RkProcureChangeEntity entity = rkProcureChangeService.getInfo(id);
        if (entity != null) {
            // 已有流程任务时先删除流程
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
            if(taskEntity != null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail("删除失败");
                }
            }
            rkProcureChangeService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 根据采购合同id获取变更信息列表
     *
     * @param procureId
     * @return
     */
    @GetMapping("/getListByProcureId/{id}")
    public ActionResult getListByProcureId(@PathVariable("id") String procureId) throws IOException {
        // Collects the change ids linked to the procurement contract, then loads those changes in
        // one batch.
        List<RkProcureChangeRelationEntity> list = rkProcureChangeRelationService.getListByProcureId(procureId);
        List<String> changeids = list.stream().map(RkProcureChangeRelationEntity::getChangeId).collect(Collectors.toList());
        if(CollectionUtil.isNotEmpty(changeids)) {
            List<RkProcureChangeEntity> changeList = rkProcureChangeService.listByIds(changeids);
            // Code fields are overwritten in place with display names, so the returned rows carry
            // names, not codes, in changeId, invoiceTax, invoiceType, paymentMethodType, stampType
            // and supplierId.
            for (RkProcureChangeEntity entity : changeList) {
                entity.setChangeId(baseDataUtil.userSelectValue(entity.getChangeId()));
                entity.setInvoiceTax(baseDataUtil.getDictName(entity.getInvoiceTax(), ""));
                entity.setInvoiceType(baseDataUtil.getDictName(entity.getInvoiceType(), ""));
                entity.setPaymentMethodType(baseDataUtil.getDictName(entity.getPaymentMethodType(), ""));
                entity.setStampType(baseDataUtil.getDictName(entity.getStampType(), ""));
                entity.setSupplierId(baseDataUtil.userSelectValueNoAccount(entity.getSupplierId()));
            }
            List<RkProcureChangeListVO> listVO = JsonUtil.getJsonToList(changeList, RkProcureChangeListVO.class);
            // As in the paged list, each row gets the status of its submitted workflow task, or
            // null when there is none.
            for (RkProcureChangeListVO vo : listVO) {
                // 获取流程状态
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    vo.setFlowState(flowTaskEntity.getStatus());
                } else {
                    vo.setFlowState(null);
                }
            }
            return ActionResult.success(listVO);
        }
        // A contract with no linked changes gets an empty list rather than null.
        List<RkProcureChangeListVO> listVO = CollectionUtil.list(false);
        return ActionResult.success(listVO);
    }
}
