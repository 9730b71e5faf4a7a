package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectTaskDetailEntity;

/**
 * 副效率表
 *
 */
public interface RkProjectTaskDetailMapper extends BaseMapper<RkProjectTaskDetailEntity> {



}
