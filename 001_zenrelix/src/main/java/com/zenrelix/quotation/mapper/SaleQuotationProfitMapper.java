package com.zenrelix.quotation.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;

/**
 * 报价利润
 *
 */
public interface SaleQuotationProfitMapper extends BaseMapper<SaleQuotationProfitEntity> {

}
