package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;

/**
 * 计划内采购申请单--清单
 *
 */
public interface RkPurchaseApplyListMapper extends BaseMapper<RkPurchaseApplyListEntity> {



}
