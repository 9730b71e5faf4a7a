/*
 * Gives MyBatis-Plus generic CRUD access to RkMarketLogCopytoEntity rows; it declares no custom
 * queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkMarketLogCopytoEntity;

public interface RkMarketLogCopytoMapper extends BaseMapper<RkMarketLogCopytoEntity> {

}
