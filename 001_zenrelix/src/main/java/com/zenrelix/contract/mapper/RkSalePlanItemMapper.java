package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;

/**
 * 销售计划明细表
 *
 */
public interface RkSalePlanItemMapper extends BaseMapper<RkSalePlanItemEntity> {
}
