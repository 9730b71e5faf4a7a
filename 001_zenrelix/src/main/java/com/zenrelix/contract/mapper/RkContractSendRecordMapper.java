package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractSendRecordEntity;

/**
 * 报表寄送记录
 *
 */
public interface RkContractSendRecordMapper extends BaseMapper<RkContractSendRecordEntity> {

}
