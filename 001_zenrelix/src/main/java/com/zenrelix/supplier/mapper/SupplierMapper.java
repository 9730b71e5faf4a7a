package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierEntity;

/**
 * 供应商管理
 *
 */
public interface SupplierMapper extends BaseMapper<SupplierEntity>{

}
