package com.zenrelix.workflow.engine.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 流程任务
 */
@Mapper
public interface FlowTaskMapper extends BaseMapper<FlowTaskEntity> {
}
