package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterInspectTaskTrendsEntity;

/**
 * 巡检购买外键表
 *
 **/
public interface AfterInspectTaskTrendsMapper extends BaseMapper<AfterInspectTaskTrendsEntity> {
}
