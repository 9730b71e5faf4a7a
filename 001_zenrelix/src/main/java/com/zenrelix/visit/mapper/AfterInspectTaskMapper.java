package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;

/**
 * 客户负责人巡检任务
 *
 **/
public interface AfterInspectTaskMapper extends BaseMapper<AfterInspectTaskEntity> {
}
