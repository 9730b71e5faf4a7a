package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectReportPlanEntity;

/**
 * 项目计划作废报结
 *
 */
public interface RkProjectReportPlanMapper extends BaseMapper<RkProjectReportPlanEntity> {



}
