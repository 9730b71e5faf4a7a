package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.ShProductRelationEntity;

/**
 * 套餐
 *
 */
public interface ShProductRelationMapper extends BaseMapper<ShProductRelationEntity> {

}
