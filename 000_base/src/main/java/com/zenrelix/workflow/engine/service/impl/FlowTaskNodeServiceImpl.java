/*
 * Lists a task's nodes in sortCode order. The engine numbers them start 1, approver 2, end 3, so
 * the list reads in flow order. Rows from an earlier round are deleted on resubmission.
 */
package com.zenrelix.workflow.engine.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.workflow.engine.entity.FlowTaskNodeEntity;
import com.zenrelix.workflow.engine.mapper.FlowTaskNodeMapper;
import com.zenrelix.workflow.engine.service.FlowTaskNodeService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 流程节点
 */
@Service
public class FlowTaskNodeServiceImpl extends ServiceImpl<FlowTaskNodeMapper, FlowTaskNodeEntity> implements FlowTaskNodeService {

    @Override
    public List<FlowTaskNodeEntity> getList(String taskId) {
        QueryWrapper<FlowTaskNodeEntity> queryWrapper = new QueryWrapper<>();
        // Rejected approver nodes (state -1) are not filtered out here.
        queryWrapper.lambda().eq(FlowTaskNodeEntity::getTaskId, taskId).orderByAsc(FlowTaskNodeEntity::getSortCode);
        return this.list(queryWrapper);
    }
}
