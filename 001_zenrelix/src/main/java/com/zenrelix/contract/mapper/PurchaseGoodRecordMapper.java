/*
 * Gives MyBatis-Plus's inherited CRUD operations for purchase good record entities.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.PurchaseGoodRecordEntity;

public interface PurchaseGoodRecordMapper extends BaseMapper<PurchaseGoodRecordEntity> {
}
