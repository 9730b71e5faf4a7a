/*
 * Gives MyBatis-Plus generic CRUD access to RkReportingProductPriceEntity rows, with no custom
 * queries added.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;

public interface RkReportingProductPriceMapper extends BaseMapper<RkReportingProductPriceEntity> {

}
