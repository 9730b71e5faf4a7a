/*
 * Gives MyBatis-Plus generic CRUD access to RkMrketLogDetailEntity rows; no custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.RkMrketLogDetailEntity;

public interface RkMrketLogDetailMapper extends BaseMapper<RkMrketLogDetailEntity> {

}
