package com.zenrelix.quotation.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.quotation.entity.SaleQuotationModuleEntity;

/**
 * 报价管理维护
 *
 */
public interface SalequotationmoduleMapper extends BaseMapper<SaleQuotationModuleEntity> {

}
