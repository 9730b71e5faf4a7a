/*
 * Serves REST endpoints for collection invoice records: a paged list, a single-record lookup under
 * two paths, and create, update and delete. These map request forms to
 * RkContractCollectionInvoiceEntity via JsonUtil and pass storage work to
 * RkContractCollectionInvoiceService. Writes run in a DSTransactional transaction. Unlike the
 * change and payment controllers in this package, they take no shared lock and carry no
 * RepeatSubmit annotation, so concurrent writes reach the service without being serialized here.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractCollectionInvoiceEntity;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoiceCrForm;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoiceInfoVO;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoiceListVO;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoicePagination;
import com.zenrelix.contract.model.rkcontractcollectioninvoice.RkContractCollectionInvoiceUpForm;
import com.zenrelix.contract.service.RkContractCollectionInvoiceService;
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
 * 回款发票记录
 *
 */
@Slf4j
@RestController
@Api(tags = "回款发票记录", value = "contract")
@RequestMapping("/api/contract/RkContractCollectionInvoice")
public class RkContractCollectionInvoiceController {
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Paged list: the service queries with the pagination object, JSON mapping turns the entities
     * into list VOs, and the pagination object is copied afterwards into a PaginationVO that goes
     * out beside the list.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractCollectionInvoicePagination rkContractCollectionInvoicePagination) throws IOException {
        List<RkContractCollectionInvoiceEntity> list = rkContractCollectionInvoiceService.getList(rkContractCollectionInvoicePagination);
        
        List<RkContractCollectionInvoiceListVO> listVO = JsonUtil.getJsonToList(list, RkContractCollectionInvoiceListVO.class);
        
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // This copy runs after getList, so any paging values the service sets on the object during
        // the query are the ones returned; copying earlier would miss them.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractCollectionInvoicePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }



    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractCollectionInvoiceService rkContractCollectionInvoiceService;



    /**
     * Creates a record whose id is a new UUID. The id is set after the form is copied, so it
     * overrides any id the mapping filled in. The save runs within the DSTransactional boundary,
     * so an exception thrown from it rolls the transaction back.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractCollectionInvoiceCrForm rkContractCollectionInvoiceCrForm) throws DataException {
            String mainId = RandomUtil.uuId();
            userProvider.get();
            RkContractCollectionInvoiceEntity entity = JsonUtil.getJsonToBean(rkContractCollectionInvoiceCrForm, RkContractCollectionInvoiceEntity.class);
            entity.setId(mainId);
            rkContractCollectionInvoiceService.save(entity);
            return ActionResult.success("创建成功");
    }

    /**
     * Returns the stored record mapped to the info VO; detailInfo at /detail/{id} repeats the same
     * lookup and mapping.
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractCollectionInvoiceInfoVO> info(@PathVariable("id") String id){
        RkContractCollectionInvoiceEntity entity = rkContractCollectionInvoiceService.getInfo(id);
        RkContractCollectionInvoiceInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractCollectionInvoiceInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractCollectionInvoiceInfoVO> detailInfo(@PathVariable("id") String id){
        RkContractCollectionInvoiceEntity entity = rkContractCollectionInvoiceService.getInfo(id);
        RkContractCollectionInvoiceInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractCollectionInvoiceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Checks existence with getInfo first. Only when a record exists is the update form mapped to
     * a fresh entity and passed to the service with the path id. Otherwise the not-found failure
     * comes back and nothing is written.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractCollectionInvoiceUpForm rkContractCollectionInvoiceUpForm) throws DataException {
            userProvider.get();
            RkContractCollectionInvoiceEntity entity = rkContractCollectionInvoiceService.getInfo(id);
            if (entity != null) {
                RkContractCollectionInvoiceEntity subentity = JsonUtil.getJsonToBean(rkContractCollectionInvoiceUpForm, RkContractCollectionInvoiceEntity.class);
                rkContractCollectionInvoiceService.update(id, subentity);
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * Passes the loaded entity, not the id, to the service. A missing id skips the delete but
     * still answers with the success message, so deleting the same id twice reports success both
     * times.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
            RkContractCollectionInvoiceEntity entity = rkContractCollectionInvoiceService.getInfo(id);
            if (entity != null) {
                rkContractCollectionInvoiceService.delete(entity);
            }
            return ActionResult.success("删除成功");
    }



}
