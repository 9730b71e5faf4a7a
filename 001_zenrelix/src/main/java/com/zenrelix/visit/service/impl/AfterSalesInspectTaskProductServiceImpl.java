/*
 * Reads the product rows of after-sales inspection tasks by task batch, either the whole batch or
 * narrowed to one task within it, using MyBatis-Plus's generic service methods.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskProductMapper;
import com.zenrelix.visit.service.AfterSalesInspectTaskProductService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 售后巡检任务产品
 */
@Service
public class AfterSalesInspectTaskProductServiceImpl extends ServiceImpl<AfterSalesInspectTaskProductMapper, AfterSalesInspectTaskProductEntity> implements AfterSalesInspectTaskProductService {



    /**
     * Returns every product row in the task batch, across all tasks in that batch, with no sort
     * applied.
     */
    @Override
    public List<AfterSalesInspectTaskProductEntity> getListByTaskBatchId(String taskBatchId) {
        QueryWrapper<AfterSalesInspectTaskProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskProductEntity::getTaskBatchId,taskBatchId);
        return this.list(queryWrapper);
    }

    /**
     * Both conditions are joined with AND, so only rows matching the batch id and the task id
     * together are returned; a task id from another batch gives an empty list.
     */
    @Override
    public List<AfterSalesInspectTaskProductEntity> getListByTaskBatchIdAndTaskId(String taskBatchId, String taskId) {
        QueryWrapper<AfterSalesInspectTaskProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskProductEntity::getTaskBatchId,taskBatchId)
                .eq(AfterSalesInspectTaskProductEntity::getTaskId,taskId);
        return this.list(queryWrapper);
    }
}
