/*
 * Serves REST endpoints under /api/supplier/SupplierEvaluationTemplate for supplier evaluation
 * templates. Create and update pass the validated form straight to
 * SupplierEvaluationTemplateService. List and listByType fetch entities from the service, replace
 * each creator id with a display value through BaseDataUtil, convert them to list VOs and echo the
 * pagination back. Info and detailInfo read one template and resolve its creator the same way.
 * Delete keeps the row and only sets its enabledMark to 0.
 */
package com.zenrelix.supplier.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.supplier.entity.SupplierEvaluationTemplateEntity;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateCrForm;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateInfoVO;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateListVO;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplatePagination;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateUpForm;
import com.zenrelix.supplier.service.SupplierEvaluationTemplateService;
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
 * 供应商评价模板
 *
 */
@Slf4j
@RestController
@Api(tags = "供应商评价模板", value = "supplier")
@RequestMapping("/api/supplier/SupplierEvaluationTemplate")
public class SupplierEvaluationTemplateController{
    /**
     * Resolves creator user ids into display values for list and detail responses.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    /**
     * Holds all template persistence; the controller only converts results and resolves creator
     * names.
     */
    @Autowired
    private SupplierEvaluationTemplateService supplierEvaluationTemplateService;

    /**
     * 列表
     *
     * @param supplierEvaluationTemplatePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination) throws IOException {
        // The creator id is replaced on the entity before conversion, so the VO's creatorUserId
        // holds a display value, not an id.
        List<SupplierEvaluationTemplateEntity> list = supplierEvaluationTemplateService.getList(supplierEvaluationTemplatePagination);
        for (SupplierEvaluationTemplateEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<SupplierEvaluationTemplateListVO> listVO = JsonUtil.getJsonToList(list, SupplierEvaluationTemplateListVO.class);
        for (SupplierEvaluationTemplateListVO supplierEvaluationTemplateListVO : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Page info is copied from the request pagination object after getList has used it.
        PaginationVO page = JsonUtil.getJsonToBean(supplierEvaluationTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 按类型获取模板
     *
     * @param supplierEvaluationTemplatePagination
     * @return
     */
    @PostMapping("/listByType")
    public ActionResult listByType(@RequestBody SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination) throws IOException {
        // The second argument to getTypeList is fixed to "1", while the pagination object supplies
        // the rest of the query; the response is built the same way as in list.
        List<SupplierEvaluationTemplateEntity> list = supplierEvaluationTemplateService.getTypeList(supplierEvaluationTemplatePagination, "1");
        for (SupplierEvaluationTemplateEntity entity : list) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<SupplierEvaluationTemplateListVO> listVO = JsonUtil.getJsonToList(list, SupplierEvaluationTemplateListVO.class);
        for (SupplierEvaluationTemplateListVO supplierEvaluationTemplateListVO : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(supplierEvaluationTemplatePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param supplierEvaluationTemplateCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid SupplierEvaluationTemplateCrForm supplierEvaluationTemplateCrForm) throws DataException {
        // All creation work, including filling the entity from the form, happens inside the
        // service.
        supplierEvaluationTemplateService.create(supplierEvaluationTemplateCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SupplierEvaluationTemplateInfoVO> info(@PathVariable("id") String id) {
        SupplierEvaluationTemplateEntity entity = supplierEvaluationTemplateService.getInfo(id);
        SupplierEvaluationTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, SupplierEvaluationTemplateInfoVO.class);
        // When no VO is produced, the endpoint still answers with success and empty data rather
        // than a failure.
        if (vo == null) {
            return ActionResult.success(vo);
        }
        // The creator id is turned into a display value before the VO is returned.
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SupplierEvaluationTemplateInfoVO> detailInfo(@PathVariable("id") String id) {
        // Reads the same template as info and resolves its creator the same way, returning success
        // with empty data when nothing is found.
        SupplierEvaluationTemplateEntity entity = supplierEvaluationTemplateService.getInfo(id);
        SupplierEvaluationTemplateInfoVO vo = JsonUtil.getJsonToBean(entity, SupplierEvaluationTemplateInfoVO.class);
        if (vo == null) {
            return ActionResult.success(vo);
        }
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id                               主键值
     * @param supplierEvaluationTemplateUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SupplierEvaluationTemplateUpForm supplierEvaluationTemplateUpForm) throws DataException {
        // The id from the path and the validated form go to the service, which does the whole
        // update.
        supplierEvaluationTemplateService.update(id, supplierEvaluationTemplateUpForm);
        return ActionResult.success("更新成功");
    }


    /**
     * 删除（置为禁用）
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // A soft delete: the row stays in storage with enabledMark set to 0 and is saved through
        // updateById.
        SupplierEvaluationTemplateEntity entity = supplierEvaluationTemplateService.getInfo(id);
        if (entity != null) {
            entity.setEnabledMark(0);
            supplierEvaluationTemplateService.updateById(entity);
        }
        // Success is returned even when no template matched the id.
        return ActionResult.success("删除成功");
    }

}
