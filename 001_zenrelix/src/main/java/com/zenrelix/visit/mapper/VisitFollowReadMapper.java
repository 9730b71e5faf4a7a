/*
 * Gives MyBatis-Plus generic CRUD access to VisitFollowReadEntity rows; no custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitFollowReadEntity;

public interface VisitFollowReadMapper extends BaseMapper<VisitFollowReadEntity> {
}
