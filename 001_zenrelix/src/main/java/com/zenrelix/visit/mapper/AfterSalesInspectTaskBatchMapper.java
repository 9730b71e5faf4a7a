package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;

/**
 * 巡检任务批次表
 *
 **/
public interface AfterSalesInspectTaskBatchMapper extends BaseMapper<AfterSalesInspectTaskBatchEntity> {
}
