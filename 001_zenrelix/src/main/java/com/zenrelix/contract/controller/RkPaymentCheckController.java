/*
 * Serves the REST endpoints for purchase payment review records: list, create, read, update and
 * delete. A review is one main row plus relation rows, each linking it to one procurement payment.
 * Creation fills company, date, bill number and reviewer from the current user, saves the main row
 * and its relations, and, unless the enable mark is "save", subtracts each relation's check amount
 * from the linked payment. Create and update then pass the form to the workflow helper, keyed by
 * the review id, and list and delete look up the submitted task by that same id.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckCrForm;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckInfoVO;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckListVO;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckPagination;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentCheckUpForm;
import com.zenrelix.contract.model.rkpaymentcheck.RkPaymentVo;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationListVO;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkPaymentCheckRelationService;
import com.zenrelix.contract.service.RkPaymentCheckService;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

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
 * 采购付款复核
 *
 */
@RestController
@Api(tags = "采购付款复核", value = "contract")
@RequestMapping("/api/contract/RkPaymentCheck")
public class RkPaymentCheckController {

    private static final Logger log = LoggerFactory.getLogger(RkPaymentCheckController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkPaymentCheckService rkPaymentCheckService;

    @Autowired
    private RkPaymentCheckRelationService rkPaymentCheckRelationService;

    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;

    @Autowired
    private RkProcurePaymentRelationService rkProcurePaymentRelationService;

    @Autowired
    private RkContractProcureService rkContractProcureService;


    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkPaymentCheckPagination rkPaymentCheckPagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkPaymentCheckPagination.setUserId(userInfo.getUserId());
        rkPaymentCheckPagination.setCompanyId(organizeId);
        List<RkPaymentCheckEntity> list = rkPaymentCheckService.getList(rkPaymentCheckPagination);

        for (RkPaymentCheckEntity entity : list) {
                // Replaces the raw checker id with the value userSelectValue returns, so the list
                // VO's checkerId field carries that value rather than the id.
                entity.setCheckerId(baseDataUtil.userSelectValue(entity.getCheckerId()));

        }
        List<RkPaymentCheckListVO> listVO = JsonUtil.getJsonToList(list, RkPaymentCheckListVO.class);
        for (RkPaymentCheckListVO vo : listVO) {
            // Finds the submitted workflow task whose business key is the review id, fetching only
            // its status; rows with no task get a null flowState.
            FlowTaskEntity flowTaskEntity =FlowUtil.getFlowTaskSubmited(vo.getId(),new SFunction[]{(SFunction<FlowTaskEntity, ?>) FlowTaskEntity::getStatus});
            if (flowTaskEntity!=null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else{
                vo.setFlowState(null);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkPaymentCheckPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody RkPaymentCheckCrForm rkPaymentCheckCrForm) throws DataException, WorkFlowException {
        // Engine id handed to FlowUtil.saveOrSubmit; update passes the same value.
        String flowEngineId = "496225111603593797";
        // One id serves as the review's primary key, each relation's checkId and the workflow
        // business key, so it is generated before anything is saved.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkPaymentCheckCrForm.setCompanyId(organizeId);
        rkPaymentCheckCrForm.setCheckDate(DateUtil.getNow());
        // Company, check date, bill number and checker are set on the server and override whatever
        // the client sent.
        rkPaymentCheckCrForm.setCheckCode(baseDataUtil.getBillNumber("checkCode",false));
        rkPaymentCheckCrForm.setCheckerId(userInfo.getUserId());
        // The form is copied by a JSON round trip, so only fields whose names match the entity
        // carry over.
        RkPaymentCheckEntity entity = JsonUtil.getJsonToBean(rkPaymentCheckCrForm, RkPaymentCheckEntity.class);
        entity.setId(mainId);
        entity.setCheckPaymentDate(entity.getCheckPaymentDate());
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(new Date());
        entity.setEnableMark(entity.getEnableMark());
        rkPaymentCheckService.save(entity);

        List<RkPaymentVo> payList = rkPaymentCheckCrForm.getPayList();
        List<RkPaymentCheckRelationEntity> jsonToList = JsonUtil.getJsonToList(payList, RkPaymentCheckRelationEntity.class);

        // Each relation gets a fresh id and the new review's id as checkId, plus creator audit
        // fields; the other fields come from the payList items as sent.
        jsonToList.stream().forEach(payment->{
            payment.setPayId(payment.getPayId());
            payment.setId(RandomUtil.uuId());
            payment.setCheckId(entity.getId());
            payment.setSupplierId(payment.getSupplierId());
            payment.setProcureCode(payment.getProcureCode());
            payment.setProcureId(payment.getProcureId());
            payment.setSupplierName(payment.getSupplierName());
            payment.setCreatorTime(new Date());
            payment.setCreatorUserId(userInfo.getUserId());

        });
        rkPaymentCheckRelationService.saveBatch(jsonToList);

        // a draft save does not deduct the checked amounts from the payments
        if(!"save".equals(entity.getEnableMark())) {
            // Reloads the just-saved relations by review id, gathers their payment ids and loads
            // those payments in one call.
            List<RkPaymentCheckRelationEntity> listByPayId = rkPaymentCheckRelationService.listByPayId(entity.getId());
            List<String> collect = listByPayId.stream().map(RkPaymentCheckRelationEntity::getPayId).collect(Collectors.toList());
            List<RkProcurePaymentEntity> list = rkProcurePaymentService.listByIds(collect);
            list.stream().forEach(payment -> {
                // Finds the relation for this review and payment and subtracts its amount, e.g. a
                // payment check amount of 1000 with a relation amount of 300 becomes 700, then all
                // payments are written back in one batch.
                RkPaymentCheckRelationEntity checkInfo = rkPaymentCheckRelationService.getInfoByCheckId(entity.getId(), payment.getId());
                payment.setCheckAmount(MathUtils.substract(payment.getCheckAmount(),checkInfo.getCheckAmount()));
            });
            rkProcurePaymentService.updateBatchById(list);
        }
            // Saves or submits the workflow for this review according to the form's status.
            FlowUtil.saveOrSubmit(rkPaymentCheckCrForm.getTaskId(),flowEngineId,rkPaymentCheckCrForm.getTemplateId(),mainId,rkPaymentCheckCrForm,rkPaymentCheckCrForm.getStatus());

            // Status 0 answers with the TS reminder type; any other status answers with SUCCEED.
            if (rkPaymentCheckCrForm.getStatus()==0){
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }else {
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }

    }

    @GetMapping("/{id}")
    public ActionResult<RkPaymentCheckInfoVO> info(@PathVariable("id") String id){
        RkPaymentCheckEntity entity = rkPaymentCheckService.getInfo(id);
        RkPaymentCheckInfoVO vo = JsonUtil.getJsonToBean(entity, RkPaymentCheckInfoVO.class);
        if (vo.getCheckDate() !=null){
            vo.setCheckDate(vo.getCheckDate());

        }
        if(vo.getCheckPaymentDate()!=null) {
            vo.setCheckPaymentDate(vo.getCheckPaymentDate());
        }
        vo.setCheckerName(baseDataUtil.userSelectValueNoAccount(vo.getCheckerId()));
        List<RkPaymentCheckRelationEntity> listByPayId = rkPaymentCheckRelationService.listByPayId(id);
        List<RkPaymentCheckRelationListVO> jsonToList = JsonUtil.getJsonToList(listByPayId, RkPaymentCheckRelationListVO.class);

        for (RkPaymentCheckRelationListVO r : jsonToList) {
            if (StringUtils.isNotEmpty(r.getPayId())) {
                RkProcurePaymentEntity p = rkProcurePaymentService.getInfo(r.getPayId());
                // A relation whose payment is no longer found keeps its paymentAmount unset.
                if (p != null) {
                    r.setPaymentAmount(p.getPaymentAmount());
                }
            }
        }
        vo.setPayList(jsonToList);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody RkPaymentCheckUpForm rkPaymentCheckUpForm) throws DataException, WorkFlowException {
        String flowEngineId="496225111603593797";
        UserInfo userInfo = userProvider.get();
        RkPaymentCheckEntity entity = rkPaymentCheckService.getInfo(id);
        if(entity!=null) {
            RkPaymentCheckEntity subentity = JsonUtil.getJsonToBean(rkPaymentCheckUpForm, RkPaymentCheckEntity.class);
            subentity.setCheckDate(entity.getCheckDate());
            subentity.setCheckPaymentDate(entity.getCheckPaymentDate());
            subentity.setCheckerId(entity.getCheckerId());
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setLastModifyTime(new Date());
            // The service receives the raw form together with the review id.
            rkPaymentCheckService.updateCheck(id, rkPaymentCheckUpForm);
            FlowUtil.saveOrSubmit(rkPaymentCheckUpForm.getTaskId(),flowEngineId,rkPaymentCheckUpForm.getTemplateId(),id,rkPaymentCheckUpForm,rkPaymentCheckUpForm.getStatus());
            if (rkPaymentCheckUpForm.getStatus()==0){
                return ActionResult.success(CrmReminderEnum.TS.getType());
            }else {
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            }
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkPaymentCheckEntity entity = rkPaymentCheckService.getInfo(id);
        if(entity!=null) {
            FlowTaskEntity taskEntity =FlowUtil.getFlowTaskSubmited(id,new SFunction[]{(SFunction<FlowTaskEntity, ?>) FlowTaskEntity::getId,(SFunction<FlowTaskEntity, ?>) FlowTaskEntity::getStatus});
            if (taskEntity!= null) {
                try {
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    log.error("删除流程失败", e);
                    return ActionResult.fail("删除失败");
                }
            }
            rkPaymentCheckService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
