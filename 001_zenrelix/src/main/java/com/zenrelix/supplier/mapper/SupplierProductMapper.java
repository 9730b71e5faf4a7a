package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierProductEntity;

/**
 * 供应商产品信息表
 *
 */
public interface SupplierProductMapper extends BaseMapper<SupplierProductEntity>{

}
