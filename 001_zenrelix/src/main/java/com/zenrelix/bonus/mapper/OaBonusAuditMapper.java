/*
 * MyBatis-Plus mapper giving generic CRUD on OA bonus audit entities.
 */
package com.zenrelix.bonus.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.entity.OaBonusAuditEntity;

public interface OaBonusAuditMapper extends BaseMapper<OaBonusAuditEntity> {
}
