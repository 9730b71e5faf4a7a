package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkUnPurchaseApplyListEntity;

/**
 * 计划外采购申请清单
 */
public interface RkUnPurchaseApplyListMapper extends BaseMapper<RkUnPurchaseApplyListEntity> {
}
