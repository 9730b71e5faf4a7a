package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkPurchaseApplyRelationEntity;

/**
 * 计划内采购申请单--关联合同
 */
public interface RkPurchaseApplyRelationMapper extends BaseMapper<RkPurchaseApplyRelationEntity> {
}
