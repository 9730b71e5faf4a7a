/*
 * Persistence service for purchase-plan history rows, with only the inherited generic CRUD.
 */
package com.zenrelix.purchase.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.purchase.entity.OaPurchasePlanHistoryEntity;

public interface OaPurchasePlanHistoryService extends IService<OaPurchasePlanHistoryEntity> {

}
