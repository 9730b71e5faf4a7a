/*
 * Manages suspension records for procurement contracts over REST: listing with workflow state,
 * creating and updating records, reading details, deleting, and marking a record as broken. Create
 * and update set the linked contract to "breaking" in both the procure-manage and contract-procure
 * tables, save the record, then pass the form to the workflow engine under the record's id. Create
 * and procureBreak refuse to proceed when the accumulated or unpaid amount is above zero. Every
 * write endpoint runs under @DSTransactional and inside a monitor on the one shared lock field, so
 * writes in one process run one at a time.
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
import com.zenrelix.contract.entity.RkProcureBreakEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakCrForm;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakInfoVO;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakListVO;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakPagination;
import com.zenrelix.contract.model.rkprocurebreak.RkProcureBreakUpForm;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureBreakService;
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
 * 采购合同中止
 */
@RestController
@Api(tags = "采购合同中止", value = "contract")
@RequestMapping("/api/contract/RkProcureBreak")
public class RkProcureBreakController {

    private static final Logger log = LoggerFactory.getLogger(RkProcureBreakController.class);

    /**
     * The workflow state is not stored on the record, so it is looked up per row: the submitted
     * flow task for each record id supplies the status, and rows without a task get a null
     * flowState.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcureBreakPagination rkProcureBreakPagination) throws IOException {
        List<RkProcureBreakEntity> list = rkProcureBreakService.getList(rkProcureBreakPagination);
        List<RkProcureBreakListVO> listVO = JsonUtil.getJsonToList(list, RkProcureBreakListVO.class);
        for(RkProcureBreakListVO entity : listVO){
            // The method reference names the task field to be read; the record id is used as the
            // flow process id, matching the mainId passed to saveOrSubmit on create.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(entity.getId(),
                    FlowTaskEntity::getStatus);
            if (flowTaskEntity != null){
                entity.setFlowState(flowTaskEntity.getStatus());
            } else {
                entity.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination request is converted after getList has run, so whatever paging values it
        // holds at that point are what the response carries.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcureBreakPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * One instance per controller bean, shared by create, update, delete and procureBreak; it only
     * serializes requests within a single JVM.
     */
    private final Object lock = new Object[0];


    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private RkProcureBreakService rkProcureBreakService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private RkProcureManageService rkProcureManageService;

    /**
     *新建
     *
     * @param rkProcureBreakCrForm 实体对象
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkProcureBreakCrForm rkProcureBreakCrForm) throws DataException, WorkFlowException {

        synchronized (lock) {

            // The same literal is used in update and procureBreak and is passed to
            // FlowUtil.saveOrSubmit as the flow engine id.
            String flowEngineId = "501646177666813765";

            // The id is generated up front so that the saved record and the workflow process share
            // it; list and delete later look up the flow task by this id.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            //创建实体
            RkProcureBreakEntity entity = JsonUtil.getJsonToBean(rkProcureBreakCrForm, RkProcureBreakEntity.class);
            // The project list must be present in the form, because its id is read below without a
            // null check.
            RkContractProjectListVO projectInfo = rkProcureBreakCrForm.getProjectList();

            entity.setId(mainId);

            // compareTo returning 1 means strictly greater than zero. For example, an amount of
            // 0.01 is rejected, while 0 or an empty value passes. Both checks use the amounts from
            // the submitted form, not amounts loaded from the database.
            if (entity != null) {
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())) {
                    if (entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能中止");
                    }
                }
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())) {
                    if (entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能中止");
                    }
                }
            }

            entity.setProcureType("1");
            entity.setProcureId(rkProcureBreakCrForm.getProcureId());
            entity.setProjectId(projectInfo.getId());
            entity.setCreatorTime(new Date());
            // userProvider.get() must return a user here, since its id is read directly.
            entity.setCreatorUserId(userInfo.getUserId());

            //修改合同状态为中止
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(entity.getProcureId());
            procureInfo.setProcureStatus("breaking");
            rkProcureManageService.updateById(procureInfo);

            // Both tables are keyed by the same procureId and both are set to "breaking"; other
            // code reading either table sees a consistent status only if both writes happen.
            RkContractProcureEntity info = rkContractProcureService.getById(entity.getProcureId());
            info.setProcureStatus("breaking");
            rkContractProcureService.updateById(info);

            // The readable stamp name is resolved from the dictionary only when a stamp type was
            // chosen; otherwise it stays as the form supplied it.
            if(ObjectUtil.isNotEmpty(entity.getStampType())){
                entity.setStampTypeName(baseDataUtil.getDictName(entity.getStampType(), Constants.STAMP_TYPE_DICT_ID));
            }

            rkProcureBreakService.save(entity);

            // The form, not the entity, is the payload handed to the workflow, so the resolved
            // stamp name is copied back onto it first.
            rkProcureBreakCrForm.setStampTypeName(entity.getStampTypeName());
            // The form status decides whether the workflow task is only saved or also submitted.
            // The procure name is taken from the manage record loaded above.
            FlowUtil.saveOrSubmit(rkProcureBreakCrForm.getTaskId(), flowEngineId,
                    rkProcureBreakCrForm.getTemplateId(), mainId, rkProcureBreakCrForm, rkProcureBreakCrForm.getStatus(), procureInfo.getProcureName());

            return ActionResult.success("保存成功");
        }
    }

    /**
     *详情
     *
     * @param id 主键值
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcureBreakInfoVO> info(@PathVariable("id") String id){
        // Builds the detail view by joining the stored record with data that belongs to its
        // contract: taxes and payment methods by procureId, purchase-apply lines by procureCode,
        // and the project by projectId.
        RkProcureBreakEntity entity = rkProcureBreakService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        //转换对象
        RkProcureBreakInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcureBreakInfoVO.class);
        vo.setProcureId(entity.getProcureId());
        //查询关联税率
        List<RkContractTaxEntity> taxEntities = rkContractTaxService.listByContractId(entity.getProcureId());

        //判断税率是否为空
        if( CollectionUtil.isNotEmpty(taxEntities)){
            List<RkContractTaxInfoVO> taxInfoList = JsonUtil.getJsonToList(taxEntities, RkContractTaxInfoVO.class);
            vo.setTaxList(taxInfoList);
        }else {
            // An empty list is set instead of null, so clients always receive a taxList array.
            vo.setTaxList(new ArrayList<>());
        }
        //查询付款方式组
        List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(entity.getProcureId());

        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);

        vo.setPaymentMethodList(jsonToList);

        //查询采购申请明细
        List<RkpurchaseapplydetaillistEntity> listByPurchaseApply = rkpurchaseapplydetaillistService.listByProcureCode(entity.getProcureCode());
        vo.setPurchaseApplyList(listByPurchaseApply);


        // Records saved without a project id are returned without projectList rather than failing.
        if(ObjectUtil.isNotEmpty(entity.getProjectId())){
            RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(entity.getProjectId());
            vo.setProjectList(projectInfo);
        }

        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                   主键值
     * @param rkProcureBreakUpForm  实体对象
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkProcureBreakUpForm rkProcureBreakUpForm) throws DataException, WorkFlowException {

        synchronized (lock) {

            String flowEngineId = "501646177666813765";

            // If the record does not exist, neither contract table is changed and a failure result
            // is returned.
            RkProcureBreakEntity entity = rkProcureBreakService.getInfo(id);
            if (entity != null) {
                //转换对象
                RkProcureBreakEntity subentity = JsonUtil.getJsonToBean(rkProcureBreakUpForm, RkProcureBreakEntity.class);

                //修改合同状态为中止
                RkProcureManageEntity procureInfo = rkProcureManageService.getById(rkProcureBreakUpForm.getProcureId());
                procureInfo.setProcureStatus("breaking");
                rkProcureManageService.updateById(procureInfo);

                RkContractProcureEntity info = rkContractProcureService.getById(entity.getProcureId());
                info.setProcureStatus("breaking");
                rkContractProcureService.updateById(info);

                // The converted form replaces the stored values. The stored entity is used only
                // for the existence check and its procureId.
                rkProcureBreakService.update(id, subentity);

                // Unlike create, the procure name passed to the workflow comes from the form, and
                // the existing id keeps the process tied to this record.
                FlowUtil.saveOrSubmit(rkProcureBreakUpForm.getTaskId(), flowEngineId,
                        rkProcureBreakUpForm.getTemplateId(), id,  rkProcureBreakUpForm, rkProcureBreakUpForm.getStatus(), rkProcureBreakUpForm.getProcureName());
                return ActionResult.success("保存成功");
            } else {
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     *删除
     *
     * @param id 主键值
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            // A missing record still returns success, so repeating a delete does not fail.
            RkProcureBreakEntity entity = rkProcureBreakService.getInfo(id);
            if (entity != null){
                // The workflow process is removed only if a submitted task exists. If that removal
                // fails, the record is kept and a failure result is returned.
                FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                        FlowTaskEntity::getId,
                        FlowTaskEntity::getStatus);
                if(taskEntity != null){
                    try {
                        FlowUtil.deleteByProcessId(id);
                    } catch (WorkFlowException e) {
                        log.error("删除流程失败", e);
                        return ActionResult.fail("删除失败");
                    }
                }
                // The record is deleted only after any workflow process has been removed.
                rkProcureBreakService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 将中止记录的状态置为中止（已关联付款时不允许）
     *
     * @param id                   主键值
     * @param rkProcureBreakUpForm  实体对象
     */
    @PutMapping("/break/{id}")
    @DSTransactional
    public ActionResult procureBreak(@PathVariable("id") String id, @RequestBody @Valid RkProcureBreakUpForm rkProcureBreakUpForm) throws DataException {
        synchronized (lock) {
            String flowEngineId = "501646177666813765";
            // Unlike create, this endpoint takes no action through the workflow engine. It only
            // persists the status change and picks a message.
            UserInfo userInfo = userProvider.get();

            RkProcureBreakEntity entity = rkProcureBreakService.getInfo(id);
            if (entity != null) {
                // The status is set before the amount checks. When a check fails, the method
                // returns before update, so "break" is never persisted for that record.
                entity.setProcureStatus("break");
                // These checks use the stored amounts, not the form values. A value strictly above
                // zero in either field blocks the break.
                if (!ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())) {
                    if (entity.getAccumulatePaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能中止");
                    }
                }
                if (!ObjectUtil.isEmpty(entity.getNotPaymentAmount())) {
                    if (entity.getNotPaymentAmount().compareTo(BigDecimal.ZERO) == 1) {
                        return ActionResult.fail("该合同已经关联付款，不能中止");
                    }
                }
            } else {
                return ActionResult.fail("更新失败，数据不存在");
            }
            //转换对象
            RkProcureBreakEntity subentity = JsonUtil.getJsonToBean(rkProcureBreakUpForm, RkProcureBreakEntity.class);
            // The loaded entity with its changed status is what gets saved, not the converted
            // form.
            rkProcureBreakService.update(id, entity);


            // The form status only selects the message. The Handle code yields the submit message;
            // any other value, including null, yields the void message.
            if (FlowTaskStatusEnum.Handle.getCode().equals(rkProcureBreakUpForm.getStatus())) {
                return ActionResult.success("提交成功，请耐心等待");
            } else {
                return ActionResult.success("作废成功");
            }
        }
    }
}
