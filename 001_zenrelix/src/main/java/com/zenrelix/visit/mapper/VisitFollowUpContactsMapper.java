/*
 * Gives MyBatis-Plus generic CRUD access to VisitFollowUpContactsEntity rows; no custom queries.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitFollowUpContactsEntity;

public interface VisitFollowUpContactsMapper extends BaseMapper<VisitFollowUpContactsEntity> {
}
