package com.zenrelix.quotation.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.quotation.entity.SaleQuotationProductEntity;

/**
 * 报价产品
 *
 */
public interface SalequotationproductMapper extends BaseMapper<SaleQuotationProductEntity> {

}
