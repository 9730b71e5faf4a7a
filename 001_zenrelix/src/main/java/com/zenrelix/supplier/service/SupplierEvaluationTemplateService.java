/*
 * MyBatis-Plus service contract for supplier evaluation templates. It adds list, lookup, create,
 * update and delete, and a lookup of templates by type.
 */
package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierEvaluationTemplateEntity;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateCrForm;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplatePagination;
import com.zenrelix.supplier.model.supplierEvaluationTemplate.SupplierEvaluationTemplateUpForm;

import java.util.List;

/**
 * 供应商评价模板
 */
public interface SupplierEvaluationTemplateService extends IService<SupplierEvaluationTemplateEntity> {

    List<SupplierEvaluationTemplateEntity> getList(SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination);

    /**
     * dataType chooses between a paged result and the full matching list.
     */
    List<SupplierEvaluationTemplateEntity> getTypeList(SupplierEvaluationTemplatePagination supplierEvaluationTemplatePagination, String dataType);

    SupplierEvaluationTemplateEntity getInfo(String id);

    /**
     * Unlike the other supplier services here, create and update take request forms rather than
     * entities, so mapping a form onto an entity falls to the implementation.
     */
    void create(SupplierEvaluationTemplateCrForm supplierEvaluationTemplateCrForm);

    void update(String id, SupplierEvaluationTemplateUpForm supplierEvaluationTemplateUpForm);

    void delete(SupplierEvaluationTemplateEntity entity);

    /**
     * 按类型获取模板
     */
    List<SupplierEvaluationTemplateEntity> getByTypeList(String type);
}
