package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkAgentManagerEntity;

/**
 * 供应商相关人员
 *
 */
public interface RkAgentManagerMapper extends BaseMapper<RkAgentManagerEntity> {

}
