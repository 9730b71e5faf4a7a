package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureTerminationEntity;

/**
 * 采购终止
 *
 */
public interface RkProcureTerminationMapper extends BaseMapper<RkProcureTerminationEntity> {
}
