/*
 * Serves the REST endpoints for records that adjust the contact person of a repayment plan. Create
 * and update pass the form straight to RkReturnPlanSalerService, and delete looks the record up
 * first. The list endpoint enriches each row by chaining lookups: the row's planId finds the
 * repayment plan, and that plan's contractId and projectId find the contract and the project. Code
 * fields are then swapped for dictionary or user display values. The list response is assembled as
 * a PageListVO holding the rows plus a pagination block copied from the request.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanSalerEntity;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerCrForm;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerInfoVO;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerListVO;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerPagination;
import com.zenrelix.contract.model.rkreturnplansaler.RkReturnPlanSalerUpForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkReturnPlanSalerService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * 回款计划对接人调整记录
 *
 */
@Api(tags = "回款计划对接人调整记录", value = "contract")
@RestController
@RequestMapping("/api/contract/RkReturnPlanSaler")
public class RkReturnPlanSalerController {
    private static final Logger log = LoggerFactory.getLogger(RkReturnPlanSalerController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkReturnPlanSalerService rkReturnPlanSalerService;
    /**
     * Only the list endpoint uses these three services, to resolve plan, contract and project
     * details for each row.
     */
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    /**
     * 列表
     *
     * @param rkReturnPlanSalerPagination 分页查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkReturnPlanSalerPagination rkReturnPlanSalerPagination) throws IOException {
        // The same pagination object is later copied into the response's pagination block, so
        // whatever paging fields it holds after this call are what the client receives.
        List<RkReturnPlanSalerEntity> list = rkReturnPlanSalerService.getList(rkReturnPlanSalerPagination);
        //处理id字段转名称，若需要本地数据需写sql语句
        List<RkReturnPlanSalerListVO> listVO = JsonUtil.getJsonToList(list, RkReturnPlanSalerListVO.class);
        // Each row costs up to three getById calls (plan, contract, project), so a page of N rows
        // makes up to 3N lookups.
        for (RkReturnPlanSalerListVO rkReturnPlanSalerVO : listVO) {
            //获取关联回款计划
            RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(rkReturnPlanSalerVO.getPlanId());
            // The contract lookup is skipped when the plan is missing or its contractId is empty.
            // In that case contractCode and contractAmount keep whatever the JSON copy produced.
            RkContractEntity rkContractEntity = null;
            if (ObjectUtil.isNotNull(byId) && StrUtil.isNotEmpty(byId.getContractId())) {
                rkContractEntity = rkContractService.getById(byId.getContractId());
            }
            if (ObjectUtil.isNotNull(rkContractEntity)) {
                rkReturnPlanSalerVO.setContractCode(rkContractEntity.getContractCode());
                rkReturnPlanSalerVO.setContractAmount(rkContractEntity.getContractAmount());
            }
            // The project is handled the same way as the contract: no plan or an empty projectId
            // leaves projectCode and projectAmount untouched.
            RkContractProjectEntity rkContractProjectEntity = null;
            if (ObjectUtil.isNotNull(byId) && StrUtil.isNotEmpty(byId.getProjectId())) {
                rkContractProjectEntity = rkContractProjectService.getById(byId.getProjectId());
            }
            if (ObjectUtil.isNotNull(rkContractProjectEntity)) {
                rkReturnPlanSalerVO.setProjectCode(rkContractProjectEntity.getProjectCode());
                rkReturnPlanSalerVO.setProjectAmount(rkContractProjectEntity.getProjectAmount());
            }
            // A missing plan yields an empty string rather than the raw value. Otherwise the
            // plan's payment-type code is replaced by its label from the dictionary identified by
            // Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID.
            rkReturnPlanSalerVO.setPaymentType(ObjectUtil.isNull(byId) ? "" : baseDataUtil.getDictName(byId.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
            // After this line creatorUserId holds a display value, not an id, so clients must not
            // send it back as an id.
            rkReturnPlanSalerVO.setCreatorUserId(baseDataUtil.userSelectValues(rkReturnPlanSalerVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is built by JSON-copying the request object, so only fields whose
        // names match PaginationVO carry over.
        PaginationVO page = JsonUtil.getJsonToBean(rkReturnPlanSalerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建回款计划对接人调整记录
     *
     * @param rkReturnPlanSalerCrForm 创建对象
     * @return
     */
    @PostMapping
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkReturnPlanSalerCrForm rkReturnPlanSalerCrForm) throws DataException {
        // All validation and persistence for a new adjustment lives in the service, and its
        // DataException propagates to the caller unchanged.
        rkReturnPlanSalerService.create(rkReturnPlanSalerCrForm);
        return ActionResult.success("变更成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkReturnPlanSalerInfoVO> info(@PathVariable("id") String id) {
        // Unlike detailInfo, this returns ids as stored, with no name resolution and no null check
        // on the converted object.
        RkReturnPlanSalerEntity entity = rkReturnPlanSalerService.getInfo(id);
        RkReturnPlanSalerInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanSalerInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkReturnPlanSalerInfoVO> detailInfo(@PathVariable("id") String id) {
        RkReturnPlanSalerEntity entity = rkReturnPlanSalerService.getInfo(id);
        RkReturnPlanSalerInfoVO vo = JsonUtil.getJsonToBean(entity, RkReturnPlanSalerInfoVO.class);
        // The guard lets an unknown id return a success result with no data instead of failing
        // while resolving salerId.
        if (ObjectUtil.isNotNull(vo)) {
            vo.setSalerId(baseDataUtil.userSelectValues(vo.getSalerId()));
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param rkReturnPlanSalerUpForm 修改对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkReturnPlanSalerUpForm rkReturnPlanSalerUpForm) throws DataException {
        // Because of @DSTransactional, every write updateSaler makes is rolled back together if it
        // throws.
        rkReturnPlanSalerService.updateSaler(id, rkReturnPlanSalerUpForm);
        return ActionResult.success("更新成功");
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
        // Deleting an id that does not exist still reports success, so repeated deletes are
        // harmless.
        RkReturnPlanSalerEntity entity = rkReturnPlanSalerService.getInfo(id);
        if (entity != null) {
            rkReturnPlanSalerService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
