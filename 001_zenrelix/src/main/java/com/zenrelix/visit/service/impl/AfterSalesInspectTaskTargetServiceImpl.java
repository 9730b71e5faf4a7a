/*
 * Reads the target rows of an after-sales inspection task through MyBatis-Plus's generic service
 * methods on the mapper's table.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTargetEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskTargetMapper;
import com.zenrelix.visit.service.AfterSalesInspectTaskTargetService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后巡检任务目标表
 */
@Service
public class AfterSalesInspectTaskTargetServiceImpl extends ServiceImpl<AfterSalesInspectTaskTargetMapper, AfterSalesInspectTaskTargetEntity> implements AfterSalesInspectTaskTargetService {


    /**
     * Returns all targets whose task id equals the argument, in database order; an unknown task id
     * gives an empty list.
     */
    @Override
    public List<AfterSalesInspectTaskTargetEntity> getListByTaskId(String taskId) {
        QueryWrapper<AfterSalesInspectTaskTargetEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskTargetEntity::getTaskId,taskId);
        return this.list(queryWrapper);
    }
}
