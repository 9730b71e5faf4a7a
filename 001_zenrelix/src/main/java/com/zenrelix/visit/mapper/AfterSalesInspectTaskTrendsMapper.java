package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;

/**
 * 客户巡检外键表
 *
 **/
public interface AfterSalesInspectTaskTrendsMapper extends BaseMapper<AfterSalesInspectTaskTrendsEntity> {
}
