package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;

/**
 * 采购付款
 *
 */
public interface RkProcurePaymentMapper extends BaseMapper<RkProcurePaymentEntity> {
}
