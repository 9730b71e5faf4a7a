/*
 * Data-access interface for quotation template entities: it inherits the standard MyBatis-Plus
 * BaseMapper CRUD operations and adds one custom query that lists modules.
 */
package com.zenrelix.quotation.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModuleModel;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModulePagination;

import java.util.List;

/**
 * 报价单模板设置
 *
 */
public interface SaleQuotationTemplateMapper extends BaseMapper<SaleQuotationTemplateEntity> {
    /**
     * Takes the pagination object as its only query parameter and returns module models, not
     * template entities, so its result does not follow the BaseMapper entity type.
     */
    List<SaleQuotationTemplateModuleModel> getModuleListByTemplateId(SaleQuotationTemplateModulePagination pagination);

}
