package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractFileResponsePaymentEntity;

/**
 * 合同文件响应单对应付款计划
 *
 */
public interface RkContractFileResponsePaymentMapper extends BaseMapper<RkContractFileResponsePaymentEntity> {

}
