package com.zenrelix.workflow.engine.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workflow.engine.entity.FlowTaskNodeEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 流程节点
 */
@Mapper
public interface FlowTaskNodeMapper extends BaseMapper<FlowTaskNodeEntity> {
}
