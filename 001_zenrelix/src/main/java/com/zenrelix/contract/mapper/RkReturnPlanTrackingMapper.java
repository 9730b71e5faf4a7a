package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReturnPlanTrackingEntity;

/**
 * <p>
 * 单据回款计划及说明
 * </p>
 */
public interface RkReturnPlanTrackingMapper extends BaseMapper<RkReturnPlanTrackingEntity> {

}
