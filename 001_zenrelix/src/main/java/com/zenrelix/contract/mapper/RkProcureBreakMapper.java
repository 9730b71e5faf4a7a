package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureBreakEntity;

/**
 * 采购中断
 *
 */
public interface RkProcureBreakMapper extends BaseMapper<RkProcureBreakEntity> {
}
