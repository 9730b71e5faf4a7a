package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractDelEntity;

/**
 * 合同作废
 *
 */
public interface RkContractDelMapper extends BaseMapper<RkContractDelEntity> {

}
