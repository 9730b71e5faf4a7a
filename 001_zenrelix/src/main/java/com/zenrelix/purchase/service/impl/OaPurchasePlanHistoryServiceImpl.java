/*
 * Persistence service for purchase-plan history rows, relying wholly on MyBatis-Plus generic CRUD.
 */
package com.zenrelix.purchase.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.purchase.entity.OaPurchasePlanHistoryEntity;
import com.zenrelix.purchase.mapper.OaPurchasePlanHistoryMapper;
import com.zenrelix.purchase.service.OaPurchasePlanHistoryService;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean, so it can be injected wherever the history service interface is
 * needed.
 */
@Service
public class OaPurchasePlanHistoryServiceImpl extends
        ServiceImpl<OaPurchasePlanHistoryMapper, OaPurchasePlanHistoryEntity> implements OaPurchasePlanHistoryService {
}
