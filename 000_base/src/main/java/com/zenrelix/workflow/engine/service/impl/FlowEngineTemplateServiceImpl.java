/*
 * Lists a flow's templates in ascending sortCode. FlowTaskServiceImpl takes the first of them when
 * a submission names no template, so the lowest sortCode becomes the default.
 */
package com.zenrelix.workflow.engine.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import com.zenrelix.workflow.engine.mapper.FlowEngineTemplateMapper;
import com.zenrelix.workflow.engine.service.FlowEngineTemplateService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 流程模板
 */
@Service
public class FlowEngineTemplateServiceImpl extends ServiceImpl<FlowEngineTemplateMapper, FlowEngineTemplateEntity> implements FlowEngineTemplateService {

    @Override
    public List<FlowEngineTemplateEntity> getListByFlowId(String flowId) {
        QueryWrapper<FlowEngineTemplateEntity> queryWrapper = new QueryWrapper<>();
        // There is no filter on enabledMark or companyId, so every template row of the flow is
        // returned.
        queryWrapper.lambda().eq(FlowEngineTemplateEntity::getFlowId, flowId).orderByAsc(FlowEngineTemplateEntity::getSortCode);
        return this.list(queryWrapper);
    }
}
