package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractSettlementRecordEntity;

/**
 * 收款登记信息表
 *
 */
public interface RkContractSettlementRecordMapper extends BaseMapper<RkContractSettlementRecordEntity> {

}
