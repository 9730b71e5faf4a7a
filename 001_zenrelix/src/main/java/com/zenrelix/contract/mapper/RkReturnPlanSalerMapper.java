package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkReturnPlanSalerEntity;

/**
 * <p>
 * 单据回款计划及说明
 */
public interface RkReturnPlanSalerMapper extends BaseMapper<RkReturnPlanSalerEntity> {

}
