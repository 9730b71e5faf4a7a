/*
 * Exposes REST endpoints under /api/contract/SaleContractCustomer for records that link contracts
 * to customers: a paged list, create, read by id, update and delete. Each endpoint hands its work
 * to SaleContractCustomerService and wraps the outcome in ActionResult. The list and read
 * endpoints turn entities into view objects through JsonUtil's JSON round trip. That copy keeps
 * only fields whose names match in the target class. The controller keeps no state of its own
 * beyond its injected beans, so the endpoints can be called in any order.
 */
package com.zenrelix.contract.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.SaleContractCustomerEntity;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerCrForm;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerInfoVO;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerListVO;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerPagination;
import com.zenrelix.contract.model.salecontractcustomer.SaleContractCustomerUpForm;
import com.zenrelix.contract.service.SaleContractCustomerService;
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

@Api(tags = "合同-客户关联表", value = "contract")
@RestController
@RequestMapping("/api/contract/SaleContractCustomer")
public class SaleContractCustomerController {

    private static final Logger log = LoggerFactory.getLogger(SaleContractCustomerController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private SaleContractCustomerService saleContractCustomerService;

    /**
     * 列表
     *
     * @param saleContractCustomerPagination 分页model
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleContractCustomerPagination saleContractCustomerPagination) throws IOException {
        // The same pagination object is copied into the response after this call, so any paging
        // values the service writes onto it during the query are reported back to the caller.
        List<SaleContractCustomerEntity> list = saleContractCustomerService.getList(saleContractCustomerPagination);
        for (SaleContractCustomerEntity saleContractCustomerEntity:list) {

        }
        // The JSON round trip carries over only the entity fields that have a field of the same
        // name in SaleContractCustomerListVO; other fields are dropped without error.
        List<SaleContractCustomerListVO> listVO = JsonUtil.getJsonToList(list, SaleContractCustomerListVO.class);


        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination model is reused as the response's paging block, so filters sent
        // in by the client are echoed back alongside the page settings.
        PaginationVO page = JsonUtil.getJsonToBean(saleContractCustomerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param saleContractCustomerCrForm 实体
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid SaleContractCustomerCrForm saleContractCustomerCrForm) throws DataException {
        // The @Valid check on the form runs before this body, so a form that fails validation
        // never reaches the service; a DataException from the service propagates to the caller.
        saleContractCustomerService.create(saleContractCustomerCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 获取信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SaleContractCustomerInfoVO> info(@PathVariable("id") String id) {
            // The entity is copied by field name into the info view object, so fields with no
            // counterpart in SaleContractCustomerInfoVO are not returned.
            SaleContractCustomerEntity entity = saleContractCustomerService.getInfo(id);

            SaleContractCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, SaleContractCustomerInfoVO.class); 
            return ActionResult.success(vo);
    }

    /**
     * 获取实体详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleContractCustomerInfoVO> detailInfo(@PathVariable("id") String id) {
        // Performs the same lookup and mapping as the info endpoint, so both routes return
        // identical content for the same id.
        SaleContractCustomerEntity entity = saleContractCustomerService.getInfo(id);

        SaleContractCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, SaleContractCustomerInfoVO.class); 
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @param saleContractCustomerUpForm 实体
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleContractCustomerUpForm saleContractCustomerUpForm) throws DataException {
        // All field mapping and persistence for the update happen in the service; the controller
        // only passes the path id and the validated form through.
        saleContractCustomerService.update(id, saleContractCustomerUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is looked up first and deleted only if found, so deleting an unknown or
        // already deleted id still answers with success.
        SaleContractCustomerEntity entity = saleContractCustomerService.getInfo(id);
        if (entity != null) {
            saleContractCustomerService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
