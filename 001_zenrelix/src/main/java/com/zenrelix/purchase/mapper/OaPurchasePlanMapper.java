/*
 * MyBatis-Plus mapper that gives OaPurchasePlanEntity the CRUD and query methods inherited from
 * BaseMapper.
 */
package com.zenrelix.purchase.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;

public interface OaPurchasePlanMapper extends BaseMapper<OaPurchasePlanEntity> {
}
