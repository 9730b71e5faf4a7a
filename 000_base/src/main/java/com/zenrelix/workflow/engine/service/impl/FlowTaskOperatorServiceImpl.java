/*
 * Lists the operators of one node of a task whose state is "0". Recall marks every operator of the
 * task "-1", which drops them from this list. handle() uses this list to decide whether the
 * current user may act on the current node.
 */
package com.zenrelix.workflow.engine.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.workflow.engine.entity.FlowTaskOperatorEntity;
import com.zenrelix.workflow.engine.mapper.FlowTaskOperatorMapper;
import com.zenrelix.workflow.engine.service.FlowTaskOperatorService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 流程经办
 */
@Service
public class FlowTaskOperatorServiceImpl extends ServiceImpl<FlowTaskOperatorMapper, FlowTaskOperatorEntity> implements FlowTaskOperatorService {

    @Override
    public List<FlowTaskOperatorEntity> getListByNode(String taskId, String nodeId) {
        QueryWrapper<FlowTaskOperatorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(FlowTaskOperatorEntity::getTaskId, taskId).eq(FlowTaskOperatorEntity::getTaskNodeId, nodeId)
                .eq(FlowTaskOperatorEntity::getState, "0");
        return this.list(queryWrapper);
    }
}
