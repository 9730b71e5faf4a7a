package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierChangeEntity;

/**
 * 变更申请
 *
 */
public interface SupplierChangeMapper extends BaseMapper<SupplierChangeEntity>{

}
