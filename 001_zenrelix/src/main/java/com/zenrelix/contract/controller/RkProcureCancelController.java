/*
 * REST endpoints for voiding procurement contracts, where each cancellation record is tied to a
 * workflow process. Create and update set both the referenced procurement contract and its
 * management record to "canceling", then save the cancellation record and pass it to
 * FlowUtil.saveOrSubmit, using the record id as the process id. Delete removes any submitted flow
 * task before the record. The cancel endpoint re-checks the stored payment amounts and only hands
 * the record to the workflow when the form status equals the Handle code. Every writing method
 * holds one shared monitor and runs under @DSTransactional, so writes through this controller
 * instance run one at a time. The read methods add flow state, dictionary names and tax, payment,
 * purchase-apply and project data to the stored records.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkProcureCancelEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelCrForm;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelInfoVO;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelListVO;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelPagination;
import com.zenrelix.contract.model.rkprocurecancel.RkProcureCancelUpForm;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureCancelService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 *
 * 采购合同作废
 */
@RestController
@Api(tags = "采购合同作废", value = "contract")
@RequestMapping("/api/contract/RkProcureCancel")
public class RkProcureCancelController {

    private static final Logger log = LoggerFactory.getLogger(RkProcureCancelController.class);

    /**
     * Monitor held by create, update, delete and procureCancel. Writes through this controller
     * instance therefore run one at a time, but the lock does nothing across separate instances or
     * processes.
     */
    private final Object lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcureCancelService rkProcureCancelService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;

    /**
     * 列表
     *
     * @param rkProcureCancelPagination 分页对象
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureCancelPagination rkProcureCancelPagination) throws IOException {
        // The service applies the filters carried by the pagination object. The same object is
        // then copied into the returned page info.
        List<RkProcureCancelEntity> list = rkProcureCancelService.getList(rkProcureCancelPagination);
        List<RkProcureCancelListVO> listVO = JsonUtil.getJsonToList(list, RkProcureCancelListVO.class);
        // Each row gets the status of its submitted flow task, looked up by record id with only
        // the status column requested. When no submitted task exists, flowState is set to null
        // explicitly.
        for(RkProcureCancelListVO vo : listVO) {
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(),
                    FlowTaskEntity::getStatus);
            if (flowTaskEntity!=null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureCancelPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param rkProcureCancelCrForm 实体对象
     * @return 操作结果
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureCancelCrForm rkProcureCancelCrForm) throws DataException, WorkFlowException {
        synchronized (lock) {
            // Workflow engine id for this cancellation form. The same literal is repeated in
            // update and procureCancel, so all three must change together.
            String flowEngineId = "501391198511122565";

            // Generated once and used both as the cancellation record key and as the process id
            // given to saveOrSubmit, which is what links the flow to this record.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            //赋值主表
            RkProcureCancelEntity entity = JsonUtil.getJsonToBean(rkProcureCancelCrForm, RkProcureCancelEntity.class);
            entity.setEnableMark(entity.getEnableMark());
            entity.setId(mainId);
            // 保存前校验：付款字段是否有付款
            if (entity != null) {
                // compareTo(...) == 1 means strictly greater than zero. A null or zero amount
                // passes, so 0 and null proceed while 0.01 is rejected. Here both amounts are read
                // from the submitted form, not from a stored contract.
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())
                        && entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("该合同已经关联付款，不能作废");
                }
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())
                        && entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("该合同已经关联付款，不能作废");
                }
            }
            // The form must carry the project list, because its id becomes the record's projectId.
            RkContractProjectListVO projectInfo = rkProcureCancelCrForm.getProjectList();
            // Records created through this endpoint always get procureType "1".
            entity.setProcureType("1");
            entity.setProcureId(rkProcureCancelCrForm.getProcureId());
            entity.setProjectId(projectInfo.getId());
            entity.setCreatorTime(new Date());
            entity.setCreatorUserId(userInfo.getUserId());
            //额外的改动
            RkContractProcureEntity procureInfo = rkContractProcureService.getInfo(rkProcureCancelCrForm.getProcureId());

            entity.setProcureId(rkProcureCancelCrForm.getProcureId());
            procureInfo.setProcureStatus("canceling");
            rkContractProcureService.updateById(procureInfo);
            RkProcureManageEntity info = rkProcureManageService.getById(entity.getProcureId());
            info.setProcureStatus("canceling");
            rkProcureManageService.updateById(info);
            //填充印花税类型名称
            if (!ObjectUtil.isEmpty(entity.getStampType())){
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
            }
            rkProcureCancelService.save(entity);
            rkProcureCancelCrForm.setStampTypeName(entity.getStampTypeName());
            // The form's taskId, templateId and status are passed through unchanged, together with
            // the procurement contract's name. The form object itself is passed as the flow data.
            FlowUtil.saveOrSubmit(rkProcureCancelCrForm.getTaskId(), flowEngineId, rkProcureCancelCrForm.getTemplateId(),
                    mainId, rkProcureCancelCrForm, rkProcureCancelCrForm.getStatus(), procureInfo.getProcureName());
            return ActionResult.success("保存成功");
        }
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 操作结果
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureCancelInfoVO> info(@PathVariable("id") String id){
        // Returns a failure result instead of an empty VO when the id is unknown.
        RkProcureCancelEntity entity = rkProcureCancelService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkProcureCancelInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureCancelInfoVO.class);
        vo.setProcureId(entity.getProcureId());
        // Invoice tax rate and invoice type codes are turned into display names from two different
        // dictionaries.
        vo.setInvoiceTaxName(baseDataUtil.getDictName(entity.getInvoiceTax(),Constants.CONTRACT_TAX_RATE_DICT_ID));
        vo.setInvoiceTypeName(baseDataUtil.getDictName(entity.getInvoiceType(), Constants.PROCURE_INVOICE_CODE));
        // 关联税额子表
        List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(id);
        if(CollectionUtil.isNotEmpty(taxEntities)) {
            List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities,RkContractTaxInfoVO.class);
            vo.setTaxList(taxInfoList);
        } else {
            vo.setTaxList(new ArrayList<>());
        }
        // 关联付款方式子表
        List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(entity.getProcureId());
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        vo.setPaymentMethodList(jsonToList);
        //关联原申请单数据
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        vo.setPurchaseApplyList(listByPurchaseApply);
        // The project is loaded only when projectId is set; otherwise projectList keeps whatever
        // the JSON conversion produced.
        if (ObjectUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(entity.getProjectId());
            vo.setProjectList(projectInfo);
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param rkProcureCancelUpForm 实体对象
     * @return 操作结果
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
            @RequestBody @Valid RkProcureCancelUpForm rkProcureCancelUpForm) throws DataException, WorkFlowException {
        synchronized (lock) {
            String flowEngineId = "501391198511122565";

            userProvider.get();
            //赋值主表
            RkProcureCancelEntity entity = rkProcureCancelService.getInfo(id);
            if (entity != null){
                RkProcureCancelEntity subentity = JsonUtil.getJsonToBean(rkProcureCancelUpForm, RkProcureCancelEntity.class);
                //额外的改动
                RkContractProcureEntity procureInfo = rkContractProcureService.getInfo(rkProcureCancelUpForm.getProcureId());

                procureInfo.setProcureStatus("canceling");
                rkContractProcureService.updateById(procureInfo);
                RkProcureManageEntity info = rkProcureManageService.getById(rkProcureCancelUpForm.getProcureId());
                info.setProcureStatus("canceling");
                rkProcureManageService.updateById(info);
                // The service applies the form's values to the stored record with this id.
                rkProcureCancelService.update(id,subentity);
                // The existing record id is reused as the process id, so the same flow process is
                // saved or resubmitted.
                FlowUtil.saveOrSubmit(rkProcureCancelUpForm.getTaskId(), flowEngineId, rkProcureCancelUpForm.getTemplateId(),
                        id, rkProcureCancelUpForm, rkProcureCancelUpForm.getStatus(), procureInfo.getProcureName());
                return ActionResult.success("保存成功");
            }
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return 操作结果
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            // When the id is unknown, nothing is deleted but success is still returned, so
            // repeated deletes look the same to the client.
            RkProcureCancelEntity entity = rkProcureCancelService.getInfo(id);
            if (entity !=null){
                // The id and status of a submitted task are fetched. When one exists, its process
                // is deleted first; if that fails, the record is kept and a failure result is
                // returned.
                FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                        FlowTaskEntity::getId, FlowTaskEntity::getStatus);
                if (taskEntity!=null){
                    try {
                        FlowUtil.deleteByProcessId(id);
                    } catch (WorkFlowException e) {
                        log.error("删除流程失败", e);
                        return ActionResult.fail("删除失败");
                    }
                }
                rkProcureCancelService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 合同作废
     *
     * @param id 主键
     * @param rkProcureCancelUpForm 实体对象
     * @return 操作结果
     */
    @PutMapping("/cancel/{id}")
    @DSTransactional
    public ActionResult procureCancel(@PathVariable("id") String id, @RequestBody @Valid RkProcureCancelUpForm rkProcureCancelUpForm) throws DataException, WorkFlowException {
        synchronized (lock) {
            String flowEngineId = "501391198511122565";

            userProvider.get();
            // Unlike create, this check reads the payment amounts from the stored record. A
            // positive accumulated or unpaid amount, such as 100, blocks the cancellation.
            RkProcureCancelEntity entity = rkProcureCancelService.getInfo(id);
            if (entity != null) {
                // 保存前校验：付款字段是否有付款
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())
                        && entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("该合同已经关联付款，不能作废");
                }
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())
                        && entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                    return ActionResult.fail("该合同已经关联付款，不能作废");
                }
            } else {
                return ActionResult.fail("更新失败，数据不存在");
            }
                // The form values are saved on every path that reaches here, before the status
                // branch.
                RkProcureCancelEntity subentity = JsonUtil.getJsonToBean(rkProcureCancelUpForm, RkProcureCancelEntity.class);
                rkProcureCancelService.update(id, subentity);
                // The workflow is started only when the form status equals the Handle code. Any
                // other status, including null, saves the record and returns "作废成功" without
                // touching the workflow. The flow is given the stored record's procure name.
                if (FlowTaskStatusEnum.Handle.getCode().equals(rkProcureCancelUpForm.getStatus())) {
                    FlowUtil.saveOrSubmit(rkProcureCancelUpForm.getTaskId(), flowEngineId, rkProcureCancelUpForm.getTemplateId(),
                            id, rkProcureCancelUpForm, rkProcureCancelUpForm.getStatus(), entity.getProcureName());
                    return ActionResult.success("提交成功，请耐心等待");
                }else {
                    return ActionResult.success("作废成功");
                }

        }
    }
}
