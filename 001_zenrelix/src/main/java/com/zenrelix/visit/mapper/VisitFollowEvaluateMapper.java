/*
 * Gives MyBatis-Plus generic CRUD access to VisitFollowEvaluateEntity rows; no custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;

public interface VisitFollowEvaluateMapper extends BaseMapper<VisitFollowEvaluateEntity> {

}
