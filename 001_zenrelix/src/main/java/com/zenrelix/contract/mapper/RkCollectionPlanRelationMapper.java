package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkCollectionPlanRelationEntity;

/**
 * 回款计划关联表
 *
 */
public interface RkCollectionPlanRelationMapper extends BaseMapper<RkCollectionPlanRelationEntity> {

}
