/*
 * Gives MyBatis-Plus generic CRUD access to RkReportingProductPriceItemEntity rows; it declares no
 * custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;

public interface RkReportingProductPriceItemMapper extends BaseMapper<RkReportingProductPriceItemEntity> {

}
