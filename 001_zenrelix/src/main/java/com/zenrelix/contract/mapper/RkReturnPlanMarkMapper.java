package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReturnPlanMarkEntity;

/**
 * <p>
 * 单据回款计划及说明
 */
public interface RkReturnPlanMarkMapper extends BaseMapper<RkReturnPlanMarkEntity> {

}
