/*
 * Handles requests to end a procurement contract: paged lists that carry the workflow state,
 * creation, detail, update, delete, and a final termination step. Creation and update both mark
 * the procure-contract record and the procure-manage record, which share the same procureId, as
 * "terminating". They then save the termination record and hand it to the workflow engine through
 * FlowUtil.saveOrSubmit. Detail assembles tax rows, payment methods, purchase-apply lines and
 * project data from several services. Every write endpoint runs inside synchronized on one shared
 * lock and under @DSTransactional, so within one instance these writes run one at a time.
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
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcureTerminationEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationCrForm;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationInfoVO;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationListVO;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationPagination;
import com.zenrelix.contract.model.rkprocuretermination.RkProcureTerminationUpForm;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcureTerminationService;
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
 * 采购合同终止
 */
@RestController
@Api(tags = "采购合同终止", value = "contract")
@RequestMapping("/api/contract/RkProcureTermination")
public class RkProcureTerminationController {

    /**
     * Used by delete to record a failure to remove the workflow process.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcureTerminationController.class);

    /**
     * 列表
     *
     * @param rkProcureTerminationPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureTerminationPagination rkProcureTerminationPagination) throws IOException {
        // The service applies the filters and paging; the request's pagination object is later
        // copied into the response as paging metadata.
        List<RkProcureTerminationEntity> list = rkProcureTerminationService.getList(rkProcureTerminationPagination);
        List<RkProcureTerminationListVO> listVO = JsonUtil.getJsonToList(list, RkProcureTerminationListVO.class);
        for (RkProcureTerminationListVO vo : listVO) {
            // For each row, looks up the submitted flow task keyed by the row id, fetching only
            // the status column. A row with no submitted task gets a null flowState.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Paging metadata comes from the request object, so any totals the service wrote into it
        // are returned.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureTerminationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * A single monitor shared by create, update, delete and procureTermination. It serializes
     * those calls within this JVM only; separate instances do not coordinate through it.
     */
    private final Object lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkProcureTerminationService rkProcureTerminationService;
    /**
     * Owns the procure-contract records, whose procureStatus is set to "terminating" and which
     * also supply project info.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkContractTaxService rkContractTaxService;

    /**
     * Owns the procure-manage records keyed by the same procureId; their procureName is passed on
     * to the workflow call.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Supplies the purchase-apply detail lines, looked up by procureCode.
     */
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;

    /**
     * 新建
     *
     * @param rkProcureTerminationCrForm
     * @return
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureTerminationCrForm rkProcureTerminationCrForm) throws DataException, WorkFlowException {
        // Holding the lock keeps the status changes, the save and the workflow call from
        // interleaving with another write endpoint on this instance.
        synchronized (lock) {
            // Workflow engine id passed to saveOrSubmit. update and procureTermination pass the
            // same value.
            String flowEngineId = "501643745805160261";
            // The current user is stamped as creator further down.
            UserInfo userInfo = userProvider.get();
            // This id is both the new record's key and the business key handed to
            // FlowUtil.saveOrSubmit.
            String mainId = RandomUtil.uuId();
            RkProcureTerminationEntity entity = JsonUtil.getJsonToBean(rkProcureTerminationCrForm, RkProcureTerminationEntity.class);

            //判断关联该采购是否有付款
            entity.setId(mainId);
            if (entity != null) {
                // A payment amount blocks termination only when it is strictly greater than zero.
                // For example, 0.00 passes and 0.01 fails, while a null amount skips the check.
                // Both amounts come from the client's form here.
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())) {
                    if (entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能终止");
                    }
                }
                // The same strictly-positive rule applies to the unpaid amount, so any positive
                // value also rejects the request before anything is written.
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())) {
                    if (entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能终止");
                    }
                }

            }
            // Every termination created through this endpoint gets procureType "1".
            entity.setProcureType("1");
            entity.setProcureId(rkProcureTerminationCrForm.getProcureId());
            // projectList must be present in the form, because its id is read directly.
            RkContractProjectListVO projectInfo = rkProcureTerminationCrForm.getProjectList();
            entity.setProjectId(projectInfo.getId());
            entity.setCreatorTime(new Date());
            entity.setCreatorUserId(userInfo.getUserId());
            // The contract is checked before any write, so a missing contract fails with nothing
            // saved.
            RkContractProcureEntity info = rkContractProcureService.getInfo(rkProcureTerminationCrForm.getProcureId());
            if (info == null) {
                return ActionResult.fail("保存失败，采购合同不存在");
            }
            // The procure-contract record and the procure-manage record with the same procureId
            // are both set to "terminating".
            info.setProcureStatus("terminating");
            rkContractProcureService.updateById(info);
            // The procure-manage record is fetched by the same procureId. Its procureName becomes
            // the last argument of the workflow call.
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(entity.getProcureId());
            procureInfo.setProcureStatus("terminating");
            rkProcureManageService.updateById(procureInfo);

            // When a stamp type is set, its display name is resolved from the stamp-type
            // dictionary. The name is then copied back onto the form, so the workflow data
            // includes it.
            if (!ObjectUtil.isEmpty(entity.getStampType())) {
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
            }
            // The record is saved before the workflow call, so it already exists under mainId when
            // FlowUtil runs.
            rkProcureTerminationService.save(entity);

            //调用流程
            rkProcureTerminationCrForm.setStampTypeName(entity.getStampTypeName());


            // Passes the task id, engine id and template id, the new record id, the whole form as
            // data, the form's status, and the procurement name.
            FlowUtil.saveOrSubmit(rkProcureTerminationCrForm.getTaskId(), flowEngineId, rkProcureTerminationCrForm.getTemplateId(),
                    mainId, rkProcureTerminationCrForm, rkProcureTerminationCrForm.getStatus(),
                    procureInfo.getProcureName());
            return ActionResult.success("保存成功");
        }
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureTerminationInfoVO> info(@PathVariable("id") String id) {
        // A missing id fails at once instead of building an empty VO.
        RkProcureTerminationEntity entity = rkProcureTerminationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        RkProcureTerminationInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureTerminationInfoVO.class);
        // procureId is set explicitly on the VO after the bulk copy.
        vo.setProcureId(entity.getProcureId());
        // Tax rows are keyed by this termination record's id, not by procureId. An empty result
        // becomes an empty list, not null.
        List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(id);
        if (CollectionUtil.isNotEmpty(taxEntities)) {
            List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
            vo.setTaxList(taxInfoList);
        } else {
            vo.setTaxList(new ArrayList<>());
        }

        //付款方式
        List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(entity.getProcureId());
        // Payment methods are read from the original procure contract, keyed by procureId.
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        vo.setPaymentMethodList(jsonToList);
        //采购申请
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        // Purchase-apply lines matched by procureCode are returned as entities, without conversion
        // to a VO.
        vo.setPurchaseApplyList(listByPurchaseApply);
        // Project details are loaded only when the record has a projectId.
        if (ObjectUtil.isNotEmpty(entity.getProjectId())) {
            RkContractProjectListVO projectInfo1 = rkContractProcureService.getProjectInfo(entity.getProjectId());
            vo.setProjectList(projectInfo1);
        }
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id                              主键
     * @param rkProcureTerminationUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureTerminationUpForm rkProcureTerminationUpForm) throws DataException, WorkFlowException {
        // Shares the lock with the other write endpoints.
        synchronized (lock) {
            String flowEngineId = "501643745805160261";
            // The stored record only guards existence; the new values all come from the form.
            RkProcureTerminationEntity entity = rkProcureTerminationService.getInfo(id);
            if (entity != null) {
                RkProcureTerminationEntity subentity = JsonUtil.getJsonToBean(rkProcureTerminationUpForm, RkProcureTerminationEntity.class);
                // The "terminating" status is reapplied using the procureId from the form, not the
                // one already stored on the record.
                RkContractProcureEntity info = rkContractProcureService.getInfo(rkProcureTerminationUpForm.getProcureId());
                info.setProcureStatus("terminating");
                rkContractProcureService.updateById(info);
                RkProcureManageEntity procureInfo = rkProcureManageService.getById(rkProcureTerminationUpForm.getProcureId());
                procureInfo.setProcureStatus("terminating");
                rkProcureManageService.updateById(procureInfo);
                // The termination record is updated only after both related records are marked.
                rkProcureTerminationService.update(id, subentity);
                //调用流程
                FlowUtil.saveOrSubmit(rkProcureTerminationUpForm.getTaskId(), flowEngineId, rkProcureTerminationUpForm.getTemplateId(),
                        id, rkProcureTerminationUpForm, rkProcureTerminationUpForm.getStatus(),
                        procureInfo.getProcureName());
                return ActionResult.success("保存成功");
            } else {
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            RkProcureTerminationEntity entity = rkProcureTerminationService.getInfo(id);
            if (entity != null) {
                // Fetches only the id and status of a submitted flow task, if one exists.
                FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
                if (taskEntity != null) {
                    // 如果有流程，删除流程
                    try {
                        // The workflow process is removed before the record. If that fails, the
                        // error is logged and the record is kept.
                        FlowUtil.deleteByProcessId(id);
                    } catch (WorkFlowException e) {
                        log.error("删除流程失败", e);
                        return ActionResult.fail(e.getMessage());
                    }
                }
                // Reached only when there is no submitted task or its process was deleted.
                rkProcureTerminationService.delete(entity);
            }
            // A missing id is still answered with success.
            return ActionResult.success("删除成功");
        }
    }


    /**
     * 主合同终止
     *
     * @param id                             主键
     * @param rkProcureTerminationUpForm
     * @return
     */
    @PutMapping("/termination/{id}")
    @DSTransactional
    public ActionResult procureTermination(@PathVariable("id") String id, @RequestBody @Valid RkProcureTerminationUpForm rkProcureTerminationUpForm) throws DataException, WorkFlowException {
        // Same lock as create, update and delete.
        synchronized (lock) {
            String flowEngineId = "501643745805160261";
            userProvider.get();
            // A missing id fails before the payment checks.
            RkProcureTerminationEntity entity = rkProcureTerminationService.getInfo(id);
            if (entity == null) {
                return ActionResult.fail("更新失败，数据不存在");
            }
            entity.setEnableMark(entity.getEnableMark());
            if (entity != null) {
                //判断关联该采购是否有付款
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())) {
                    // The strictly-positive rule from create applies here too, but it reads the
                    // amounts from the stored record instead of the request.
                    if (entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能终止");
                    }
                }
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())) {
                    if (entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能终止");
                    }
                }

            }
            // The form's values are written to the record whatever its status, before the workflow
            // decision.
            RkProcureTerminationEntity subentity = JsonUtil.getJsonToBean(rkProcureTerminationUpForm, RkProcureTerminationEntity.class);
            rkProcureTerminationService.update(id, subentity);
            // The workflow is called only when the form's status equals the Handle code; any other
            // status only updates the record. This call passes the converted entity rather than
            // the form, and no procurement name.
            if (FlowTaskStatusEnum.Handle.getCode().equals(rkProcureTerminationUpForm.getStatus())) {
                FlowUtil.saveOrSubmit(rkProcureTerminationUpForm.getTaskId(), flowEngineId, rkProcureTerminationUpForm.getTemplateId(),
                        id, subentity, rkProcureTerminationUpForm.getStatus());
            }
            // This success message is returned whether or not the workflow was called.
            return ActionResult.success("作废成功");
        }
    }
}
