/*
 * Gives MyBatis-Plus generic CRUD access to VisitContactEntity rows, nothing more.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitContactEntity;

public interface VisitContactMapper extends BaseMapper<VisitContactEntity> {

}
