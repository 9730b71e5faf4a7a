package com.zenrelix.supplier.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;

/**
 * 供应商变更产品信息表
 *
 */
public interface SupplierProductChangeMapper extends BaseMapper<SupplierProductChangeEntity>{

}
