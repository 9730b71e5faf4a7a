/*
 * Gives MyBatis-Plus generic CRUD access to RkProjectReportingTrendsEntity rows; it declares no
 * custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkProjectReportingTrendsEntity;

public interface RkProjectReportingTrendsMapper extends BaseMapper<RkProjectReportingTrendsEntity> {

}
