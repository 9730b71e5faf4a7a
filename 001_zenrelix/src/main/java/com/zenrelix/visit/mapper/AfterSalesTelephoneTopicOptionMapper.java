/*
 * Gives MyBatis-Plus generic CRUD access to AfterSalesTelephoneTopicOptionEntity rows, inherited
 * whole from BaseMapper with nothing added.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;

public interface AfterSalesTelephoneTopicOptionMapper extends BaseMapper<AfterSalesTelephoneTopicOptionEntity> {

}
