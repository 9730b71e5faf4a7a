package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;

/**
 * 采购付款计划
 *
 */
public interface RkProcurePaymentPlanMapper extends BaseMapper<RkProcurePaymentPlanEntity> {
}
