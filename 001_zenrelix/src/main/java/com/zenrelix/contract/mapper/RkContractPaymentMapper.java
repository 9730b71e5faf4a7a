package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractPaymentEntity;

/**
 * 合同付款计划表
 *
 */
public interface RkContractPaymentMapper extends BaseMapper<RkContractPaymentEntity> {
}
