/*
 * Service contract for the product combination items of a project plan, extending MyBatis-Plus
 * IService. Items are read and removed in bulk by their owning price id.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;

import java.util.List;

/**
 * 项目方案-产品组合表
 *
 */
public interface RkReportingProductPriceItemService extends IService<RkReportingProductPriceItemEntity> {

    void removeByPriceId(String priceId);

    List<RkReportingProductPriceItemEntity> queryByPriceId(String priceId);
}
