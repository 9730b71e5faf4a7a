/*
 * Writes trend rows for after-sales inspection tasks through MyBatis-Plus's generic save.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskTrendsMapper;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;

import org.springframework.stereotype.Service;

/**
 * 售后巡检趋势表
 */
@Service
public class AfterSalesInspectTaskTrendsServiceImpl extends ServiceImpl<AfterSalesInspectTaskTrendsMapper, AfterSalesInspectTaskTrendsEntity> implements AfterSalesInspectTaskTrendsService {

    /**
     * Passes the entity to save without checks or defaults, so the caller must fill in every field
     * the row needs.
     */
    @Override
    public void create(AfterSalesInspectTaskTrendsEntity entity) {
        this.save(entity);
    }
}
