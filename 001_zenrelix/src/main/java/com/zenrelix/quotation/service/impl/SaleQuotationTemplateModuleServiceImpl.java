package com.zenrelix.quotation.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.quotation.entity.SaleQuotationTemplateModuleEntity;
import com.zenrelix.quotation.mapper.SaleQuotationTemplateModuleMapper;
import com.zenrelix.quotation.service.SaleQuotationTemplateModuleService;

import org.springframework.stereotype.Service;

/**
 * 报价模板与方案模板关系
 *
 */
@Service
public class SaleQuotationTemplateModuleServiceImpl extends ServiceImpl<SaleQuotationTemplateModuleMapper, SaleQuotationTemplateModuleEntity> implements SaleQuotationTemplateModuleService {

}
