package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectPlanEntity;

/**
 * 项目计划主表
 *
 */
public interface RkProjectPlanMapper extends BaseMapper<RkProjectPlanEntity> {



}
