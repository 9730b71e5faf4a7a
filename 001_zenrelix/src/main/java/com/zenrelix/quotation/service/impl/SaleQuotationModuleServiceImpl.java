package com.zenrelix.quotation.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.quotation.entity.SaleQuotationModuleEntity;
import com.zenrelix.quotation.mapper.SalequotationmoduleMapper;
import com.zenrelix.quotation.service.SaleQuotationModuleService;

import org.springframework.stereotype.Service;

/**
 * 报价单与方案模板关系
 *
 */
@Service
public class SaleQuotationModuleServiceImpl extends ServiceImpl<SalequotationmoduleMapper, SaleQuotationModuleEntity> implements SaleQuotationModuleService {

}
