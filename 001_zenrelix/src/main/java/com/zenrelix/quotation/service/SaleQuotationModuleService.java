package com.zenrelix.quotation.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.quotation.entity.SaleQuotationModuleEntity;

/**
 * 报价单模块
 */
public interface SaleQuotationModuleService extends IService<SaleQuotationModuleEntity> {}
