package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectTaskEntity;

/**
 * 项目任务表
 *
 */
public interface RkProjectTaskMapper extends BaseMapper<RkProjectTaskEntity> {



}
