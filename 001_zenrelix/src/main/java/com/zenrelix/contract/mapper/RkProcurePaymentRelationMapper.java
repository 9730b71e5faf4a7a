package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;

/**
 *
 * 采购付款关联表
 */
public interface RkProcurePaymentRelationMapper extends BaseMapper<RkProcurePaymentRelationEntity> {
}
