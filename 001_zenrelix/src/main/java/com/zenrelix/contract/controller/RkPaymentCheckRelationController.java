/*
 * Serves the REST endpoints for the relation rows that link a payment review to procurement
 * payments. Besides plain create, read, update and delete, it has a buyer-facing list and a
 * per-procurement list, which enrich each row from its linked payment, its parent review and a
 * workflow task found by id. The create, update and delete methods here make no workflow call and
 * no payment update themselves.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkPaymentCheckEntity;
import com.zenrelix.contract.entity.RkPaymentCheckRelationEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationCrForm;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationInfoVO;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationListForBuyerVO;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationListVO;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationPagination;
import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationUpForm;
import com.zenrelix.contract.service.RkPaymentCheckRelationService;
import com.zenrelix.contract.service.RkPaymentCheckService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.text.ParseException;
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
 * 复核关联付款
 *
 */
@RestController
@Api(tags = "复核关联付款", value = "contract")
@RequestMapping("/api/contract/RkPaymentCheckRelation")
public class RkPaymentCheckRelationController {

    private static final Logger log = LoggerFactory.getLogger(RkPaymentCheckRelationController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkPaymentCheckRelationService rkPaymentCheckRelationService;

    @Autowired
    private RkPaymentCheckService rkPaymentCheckService;

    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;


    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkPaymentCheckRelationPagination rkPaymentCheckRelationPagination) throws IOException, ParseException {
        List<RkPaymentCheckRelationEntity> list = rkPaymentCheckRelationService.getList(rkPaymentCheckRelationPagination);

        for (RkPaymentCheckRelationEntity entity : list) {

        }
        List<RkPaymentCheckRelationListVO> listVO = JsonUtil.getJsonToList(list, RkPaymentCheckRelationListVO.class);
        for (RkPaymentCheckRelationListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkPaymentCheckRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/buyerList")
    public ActionResult buyerList(@RequestBody RkPaymentCheckRelationPagination rkPaymentCheckRelationPagination) throws IOException {
        List<RkPaymentCheckRelationEntity> list = rkPaymentCheckRelationService.getList(rkPaymentCheckRelationPagination);
        List<RkPaymentCheckRelationListForBuyerVO> listVO = JsonUtil.getJsonToList(list, RkPaymentCheckRelationListForBuyerVO.class);
        for (RkPaymentCheckRelationListForBuyerVO rkPaymentCheckRelationVO : listVO) {
            // The payment is looked up by the row's payId for every row, and its creator time,
            // creator id, payer name and amount are copied onto the row.
            RkProcurePaymentEntity payment = rkProcurePaymentService.getInfo(rkPaymentCheckRelationVO.getPayId());
            rkPaymentCheckRelationVO.setPaymentCreatorTime(DateUtil.dateFormat(payment.getCreatorTime()));
            rkPaymentCheckRelationVO.setPaymentCreatorUserId(payment.getCreatorUserId());
            rkPaymentCheckRelationVO.setPaymentCreatorUser(payment.getPayName());
            rkPaymentCheckRelationVO.setPaymentAmount(payment.getPaymentAmount());
            if (ObjectUtil.isNotEmpty(rkPaymentCheckRelationVO.getActualPayDate())){
                // actualPayDate arrives as a numeric timestamp string and is parsed with
                // Long.parseLong before being rendered as a date string, so a non-numeric value
                // throws NumberFormatException.
                rkPaymentCheckRelationVO.setActualPayDate(DateUtil.date(Long.parseLong(rkPaymentCheckRelationVO.getActualPayDate())).toDateStr());
            }

            // The task is looked up by the parent review's id (checkId); its status becomes
            // enableMark, and with no task enableMark becomes an empty string.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkPaymentCheckRelationVO.getCheckId(), new SFunction[]{(SFunction<FlowTaskEntity, ?>) FlowTaskEntity::getStatus});
            if (flowTaskEntity != null) {
                rkPaymentCheckRelationVO.setEnableMark(flowTaskEntity.getStatus().toString());
            } else {
                rkPaymentCheckRelationVO.setEnableMark("");
            }
            // "2" maps to paid and "1" to under review; every other value, including the empty
            // string, maps to unpaid.
            if (rkPaymentCheckRelationVO.getEnableMark().equals("2")) {
                rkPaymentCheckRelationVO.setEnableMarkDesc("已支付");
            } else if(rkPaymentCheckRelationVO.getEnableMark().equals("1")) {
                rkPaymentCheckRelationVO.setEnableMarkDesc("复核中");
            }else {
                rkPaymentCheckRelationVO.setEnableMarkDesc("未支付");
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(rkPaymentCheckRelationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkPaymentCheckRelationCrForm rkPaymentCheckRelationCrForm) throws DataException {
        // Only the id is set here; every other field comes from the validated form through a JSON
        // copy, and the user lookup's result is not used.
        String mainId = RandomUtil.uuId();
        userProvider.get();

        RkPaymentCheckRelationEntity entity = JsonUtil.getJsonToBean(rkPaymentCheckRelationCrForm, RkPaymentCheckRelationEntity.class);
        entity.setId(mainId);
        rkPaymentCheckRelationService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<RkPaymentCheckRelationInfoVO> info(@PathVariable("id") String id) {
        RkPaymentCheckRelationEntity entity = rkPaymentCheckRelationService.getInfo(id);
        RkPaymentCheckRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkPaymentCheckRelationInfoVO.class);
        return ActionResult.success(vo);
    }
    @GetMapping("/detail/{id}")
    public ActionResult<RkPaymentCheckRelationInfoVO> detailInfo(@PathVariable("id") String id) {
        RkPaymentCheckRelationEntity entity = rkPaymentCheckRelationService.getInfo(id);
        RkPaymentCheckRelationInfoVO vo = JsonUtil.getJsonToBean(entity, RkPaymentCheckRelationInfoVO.class);
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkPaymentCheckRelationUpForm rkPaymentCheckRelationUpForm) throws DataException {
        userProvider.get();
        RkPaymentCheckRelationEntity entity = rkPaymentCheckRelationService.getInfo(id);
        if(entity!=null) {
            RkPaymentCheckRelationEntity subentity = JsonUtil.getJsonToBean(rkPaymentCheckRelationUpForm, RkPaymentCheckRelationEntity.class);
            rkPaymentCheckRelationService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkPaymentCheckRelationEntity entity = rkPaymentCheckRelationService.getInfo(id);
        if(entity!=null) {
            rkPaymentCheckRelationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @GetMapping("/getListByProcureId/{id}")
    public ActionResult getListByProcureId(@PathVariable("id") String id)throws IOException {
        // Lists the relation rows for a procurement id and adds the linked payment's description,
        // amount and pay date, plus the parent review's payment date.
        List<RkPaymentCheckRelationEntity> list = rkPaymentCheckRelationService.getListByProcureId(id);
        List<RkPaymentCheckRelationListVO> listVO = JsonUtil.getJsonToList(list, RkPaymentCheckRelationListVO.class);
        for (RkPaymentCheckRelationListVO vo : listVO) {
            if (StringUtils.isNotEmpty(vo.getPayId())) {
                RkProcurePaymentEntity payment = rkProcurePaymentService.getInfo(vo.getPayId());
                vo.setPaymentIllustrate(payment.getPaymentIllustrate());
                vo.setPaymentAmount(payment.getPaymentAmount());
                vo.setPayDate(payment.getPayDate());
            }
            if (StringUtils.isNotEmpty(vo.getCheckId())) {
               RkPaymentCheckEntity rkPaymentCheckEntity = rkPaymentCheckService.getInfo(vo.getCheckId());
               // A missing parent review leaves checkPaymentDate unset.
               if (rkPaymentCheckEntity != null){
                   vo.setCheckPaymentDate(rkPaymentCheckEntity.getCheckPaymentDate());
               }
            }
            // Unlike buyerList, the task is looked up by the payment id rather than the review id;
            // with no task, flowState stays null.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getPayId(), new SFunction[]{(SFunction<FlowTaskEntity, ?>) FlowTaskEntity::getStatus});
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }
        return ActionResult.success(listVO);
    }

}
