package com.zenrelix.workflow.engine.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workflow.engine.entity.FlowTaskOperatorEntity;

import java.util.List;

/**
 * 流程经办
 */
public interface FlowTaskOperatorService extends IService<FlowTaskOperatorEntity> {

    /**
     * 节点上的经办
     */
    List<FlowTaskOperatorEntity> getListByNode(String taskId, String nodeId);
}
