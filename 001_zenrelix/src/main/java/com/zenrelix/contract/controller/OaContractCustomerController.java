/*
 * Serves REST endpoints for the customer link records of contract applications. Each handler hands
 * the work to OaContractCustomerService and turns the returned entities into view objects with
 * JsonUtil before wrapping them in ActionResult. The handlers keep no state of their own beyond
 * the injected service, so they can be called in any order.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.OaContractCustomerEntity;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerCrForm;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerInfoVO;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerListVO;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerPagination;
import com.zenrelix.contract.model.oacontractcustomer.OaContractCustomerUpForm;
import com.zenrelix.contract.service.OaContractCustomerService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 合同申请-客户关联表
 *
 */
@Slf4j
@RestController
@Api(tags = "合同申请-客户关联表", value = "oa")
@RequestMapping("/api/oa/OaContractCustomer")
public class OaContractCustomerController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Does all querying and persistence for these records; this controller itself only converts
     * types and builds responses.
     */
    @Autowired
    private OaContractCustomerService oaContractCustomerService;

    /**
     * 列表
     *
     * @param oaContractCustomerPagination 分页模型
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OaContractCustomerPagination oaContractCustomerPagination) throws IOException {
        //查询所有数据
        List<OaContractCustomerEntity> list = oaContractCustomerService.getList(oaContractCustomerPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (OaContractCustomerEntity entity : list) {
        }
        // The entity list is converted as a whole into list view objects through JsonUtil, so the
        // response carries only what that conversion maps across.
        List<OaContractCustomerListVO> listVO = JsonUtil.getJsonToList(list, OaContractCustomerListVO.class);
        for (OaContractCustomerListVO vo : listVO) {

        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination object that was passed into getList is copied into the response. Whatever
        // paging values exist on it after the query are what the client receives.
        PaginationVO page = JsonUtil.getJsonToBean(oaContractCustomerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param oaContractCustomerCrForm 实体对象
     * @return ignore
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OaContractCustomerCrForm oaContractCustomerCrForm) throws DataException {
        // By this point @Valid has already checked the form. A DataException thrown by the service
        // leaves the method instead of reaching the success response.
        oaContractCustomerService.create(oaContractCustomerCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<OaContractCustomerInfoVO> info(@PathVariable("id") String id) {
        OaContractCustomerEntity entity = oaContractCustomerService.getInfo(id);
        OaContractCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, OaContractCustomerInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return ignore
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OaContractCustomerInfoVO> detailInfo(@PathVariable("id") String id){
        // Returns the same data as info, with the same conversion and nothing extra resolved.
        OaContractCustomerEntity entity = oaContractCustomerService.getInfo(id);
        OaContractCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, OaContractCustomerInfoVO.class);
		return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id                       主键值
     * @param oaContractCustomerUpForm 实体对象
     * @return ignore
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OaContractCustomerUpForm oaContractCustomerUpForm) throws DataException {
        // The id from the path and the validated form both go straight to the service; this method
        // does no existence check.
        oaContractCustomerService.update(id, oaContractCustomerUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return ignore
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is looked up first and delete runs only if it exists. An unknown id still
        // gets the same success message, so repeating a delete looks the same to the caller.
        OaContractCustomerEntity entity = oaContractCustomerService.getInfo(id);
        if (entity != null) {
            oaContractCustomerService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
