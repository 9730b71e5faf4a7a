package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;

/**
 * 合同回款计划表
 *
 */
public interface RkContractReturnPlanMapper extends BaseMapper<RkContractReturnPlanEntity> {
}
