package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectPlanDetailEntity;

/**
 * 项目计划明细表
 *
 */
public interface RkProjectPlanDetailMapper extends BaseMapper<RkProjectPlanDetailEntity> {

}
