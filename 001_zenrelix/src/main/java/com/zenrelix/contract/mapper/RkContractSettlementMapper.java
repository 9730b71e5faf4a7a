package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractSettlementEntity;

/**
 * 项目结算表
 *
 */
public interface RkContractSettlementMapper extends BaseMapper<RkContractSettlementEntity> {

}
