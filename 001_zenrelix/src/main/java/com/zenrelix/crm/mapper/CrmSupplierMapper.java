package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmSupplierEntity;

/**
 * 供应商
 *
 */
public interface CrmSupplierMapper extends BaseMapper<CrmSupplierEntity> {

}
