/*
 * Declares an entity-based create for inspect task trend records, in addition to the generic
 * IService operations.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;

/**
 * 回访任务动态表
 *
 */
public interface AfterSalesInspectTaskTrendsService extends IService<AfterSalesInspectTaskTrendsEntity> {
    void create(AfterSalesInspectTaskTrendsEntity afterSalesInspectTaskTrendsEntity);
}
