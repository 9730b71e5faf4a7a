/*
 * Declares the service for quotation templates: paged listing, lookup by id, delete, and create
 * and update from form objects. It also gives access to the modules attached to a template.
 * getSaleQuotationTemplateModuleList fetches those modules by template id, and getModulelist
 * searches them with SaleQuotationTemplateModulePagination. That filter covers template name, a
 * list of template ids, module name and category, product and product category, enabled mark,
 * company and hospital level. Generic CRUD comes from the MyBatis-Plus IService over
 * SaleQuotationTemplateEntity.
 */
package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.entity.SaleQuotationTemplateModuleEntity;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateCrForm;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplatePagination;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateUpForm;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModulePagination;

import java.util.List;

/**
 * 模板 Service
 *
 */
public interface SaleQuotationTemplateService extends IService<SaleQuotationTemplateEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<SaleQuotationTemplateEntity> getList(SaleQuotationTemplatePagination pagination);

    /**
     * Takes the same pagination filter as getList, plus a dataType string, matching the
     * getTypeList methods on the profit and quotation services.
     */
    List<SaleQuotationTemplateEntity> getTypeList(SaleQuotationTemplatePagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    SaleQuotationTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param saleQuotationTemplate
     */
    void delete(SaleQuotationTemplateEntity saleQuotationTemplate);

    /**
     * 新建
     *
     * @param saleQuotationTemplateCrForm
     * @return
     */
    void create(SaleQuotationTemplateCrForm saleQuotationTemplateCrForm);

    /**
     * 更新
     *
     * @param id
     * @param saleQuotationTemplateUpForm
     * @return
     */
    void update(String id, SaleQuotationTemplateUpForm saleQuotationTemplateUpForm);

    /**
     * 获取模板模块明细
     *
     * @param templateId 模板id
     * @return
     */
    List<SaleQuotationTemplateModuleEntity> getSaleQuotationTemplateModuleList(String templateId);

    /**
     * 模块列表
     *
     * @param saleQuotationTemplateModulePagination
     * @return
     */
    List<SaleQuotationTemplateModuleEntity> getModulelist(SaleQuotationTemplateModulePagination saleQuotationTemplateModulePagination);

}
