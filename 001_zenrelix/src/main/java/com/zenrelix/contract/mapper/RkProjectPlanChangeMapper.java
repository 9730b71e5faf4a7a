package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;

/**
 * 项目计划变更日志
 *
 */
public interface RkProjectPlanChangeMapper extends BaseMapper<RkProjectPlanChangeEntity> {

}
