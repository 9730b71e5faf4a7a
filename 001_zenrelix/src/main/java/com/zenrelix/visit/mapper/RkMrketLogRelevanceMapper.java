/*
 * Gives MyBatis-Plus generic CRUD access to RkMrketLogRelevanceEntity rows; no custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkMrketLogRelevanceEntity;

public interface RkMrketLogRelevanceMapper extends BaseMapper<RkMrketLogRelevanceEntity> {

}
