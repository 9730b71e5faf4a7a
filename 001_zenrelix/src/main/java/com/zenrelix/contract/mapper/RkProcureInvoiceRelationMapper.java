package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;

/**
 * 发票关联表
 *
 */
public interface RkProcureInvoiceRelationMapper extends BaseMapper<RkProcureInvoiceRelationEntity> {

}
