/*
 * Exposes only generic MyBatis-Plus IService CRUD for purchase apply relation entities.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkPurchaseApplyRelationEntity;

public interface RkPurchaseApplyRelationService extends IService<RkPurchaseApplyRelationEntity>{
}
