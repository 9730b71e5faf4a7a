package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;

/**
 * 计划内采购申请单--主表
 */
public interface RkPurchaseApplyMapper extends BaseMapper<RkPurchaseApplyEntity> {

}
