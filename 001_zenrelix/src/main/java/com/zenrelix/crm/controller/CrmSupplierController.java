/*
 * Provides REST endpoints for supplier records: a paged list, create, two read routes, update and
 * delete, each handing the work to CrmSupplierService. Request forms, entities and response VOs
 * are converted into one another with JsonUtil rather than by copying fields by hand. Create,
 * update and delete carry @DSTransactional, so their service calls run inside one transaction.
 * Update and delete both look the record up by id first and branch on whether it was found. The
 * controller holds no per-request state; its fields are only injected collaborators.
 */
package com.zenrelix.crm.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmSupplierEntity;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierCrForm;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierInfoVO;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierListVO;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierPagination;
import com.zenrelix.crm.model.crmsupplier.CrmSupplierUpForm;
import com.zenrelix.crm.service.CrmSupplierService;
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
 * 供应商信息
 */
@RestController
@Api(tags = "供应商信息", value = "crm")
@RequestMapping("/api/crm/CrmSupplier")
public class CrmSupplierController {

    private static final Logger log = LoggerFactory.getLogger(CrmSupplierController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmSupplierService crmSupplierService;

    /**
     * 列表
     *
     * @param crmSupplierPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmSupplierPagination crmSupplierPagination) throws IOException {
        // The service receives the whole pagination object, filters included.
        List<CrmSupplierEntity> list = crmSupplierService.getList(crmSupplierPagination);
        List<CrmSupplierListVO> listVO = JsonUtil.getJsonToList(list, CrmSupplierListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination echoed to the client is copied from the request object after the service
        // call, so it carries whatever values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(crmSupplierPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param crmSupplierCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmSupplierCrForm crmSupplierCrForm) throws DataException {
        // 主键
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // The entity is built only from the fields the form and entity have in common.
        CrmSupplierEntity entity = JsonUtil.getJsonToBean(crmSupplierCrForm, CrmSupplierEntity.class);
        // The key is set after the conversion, so the generated UUID replaces any id the form
        // mapping carried over.
        entity.setId(mainId);
        crmSupplierService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmSupplierInfoVO> info(@PathVariable("id") String id) {
        // The entity is converted to the info VO with no null check here; the service decides what
        // a missing id returns.
        CrmSupplierEntity entity = crmSupplierService.getInfo(id);
        // 模型转换
        CrmSupplierInfoVO vo = JsonUtil.getJsonToBean(entity, CrmSupplierInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmSupplierInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info, so both routes currently return identical data.
        CrmSupplierEntity entity = crmSupplierService.getInfo(id);
        // 模型转换
        CrmSupplierInfoVO vo = JsonUtil.getJsonToBean(entity, CrmSupplierInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param crmSupplierUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmSupplierUpForm crmSupplierUpForm) throws DataException {
        userProvider.get();
        // The record is loaded only to check that it exists; its values are not merged into the
        // update.
        CrmSupplierEntity entity = crmSupplierService.getInfo(id);
        if (entity != null) {
            // A fresh entity is built from the form alone, and the row to change is named by the
            // path id passed alongside it.
            CrmSupplierEntity subentity = JsonUtil.getJsonToBean(crmSupplierUpForm, CrmSupplierEntity.class);
            crmSupplierService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            // A missing id yields a failure response, and the service update is never called.
            return ActionResult.fail("更新失败，数据不存在");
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
        CrmSupplierEntity entity = crmSupplierService.getInfo(id);
        // A missing record is skipped, so deleting an unknown or already-deleted id still reports
        // success.
        if (entity != null) {
            crmSupplierService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
