/*
 * Handles the item rows grouped under a priceId, deleting or listing all items of one priceId,
 * with the inherited MyBatis-Plus CRUD covering everything else.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import com.zenrelix.visit.mapper.RkReportingProductPriceItemMapper;
import com.zenrelix.visit.service.RkReportingProductPriceItemService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 报备产品审批子表
 */
@Service
public class RkReportingProductPriceItemServiceImpl extends ServiceImpl<RkReportingProductPriceItemMapper, RkReportingProductPriceItemEntity> implements RkReportingProductPriceItemService {

    /**
     * Deletes every item whose priceId equals the argument in a single statement; no match deletes
     * nothing.
     */
    @Override
    public void removeByPriceId(String priceId) {
        QueryWrapper<RkReportingProductPriceItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingProductPriceItemEntity::getPriceId, priceId);
        this.remove(queryWrapper);
    }

    /**
     * Returns every item with this priceId, or an empty list when none exist.
     */
    @Override
    public List<RkReportingProductPriceItemEntity> queryByPriceId(String priceId) {
        QueryWrapper<RkReportingProductPriceItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingProductPriceItemEntity::getPriceId, priceId);
        return this.list(queryWrapper);

    }
}
