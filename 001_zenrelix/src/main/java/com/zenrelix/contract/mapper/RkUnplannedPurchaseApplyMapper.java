package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkUnplannedPurchaseApplyEntity;

/**
 * 计划外采购申请单
 *
 */
public interface RkUnplannedPurchaseApplyMapper extends BaseMapper<RkUnplannedPurchaseApplyEntity> {
}
