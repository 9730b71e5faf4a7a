package com.zenrelix.workflow.engine.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workflow.engine.entity.FlowEngineTemplateEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 流程模板
 */
@Mapper
public interface FlowEngineTemplateMapper extends BaseMapper<FlowEngineTemplateEntity> {
}
