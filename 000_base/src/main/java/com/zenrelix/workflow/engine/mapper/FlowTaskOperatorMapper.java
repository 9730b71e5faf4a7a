package com.zenrelix.workflow.engine.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workflow.engine.entity.FlowTaskOperatorEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 流程经办
 */
@Mapper
public interface FlowTaskOperatorMapper extends BaseMapper<FlowTaskOperatorEntity> {
}
