package com.zenrelix.workflow.engine.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;

import java.util.List;

/**
 * 流程模板
 */
public interface FlowEngineTemplateService extends IService<FlowEngineTemplateEntity> {

    /**
     * 流程的模板
     */
    List<FlowEngineTemplateEntity> getListByFlowId(String flowId);
}
