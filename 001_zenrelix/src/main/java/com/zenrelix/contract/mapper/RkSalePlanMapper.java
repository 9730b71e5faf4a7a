package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkSalePlanEntity;

/**
 * 销售计划主表
 *
 */
public interface RkSalePlanMapper extends BaseMapper<RkSalePlanEntity> {
}
