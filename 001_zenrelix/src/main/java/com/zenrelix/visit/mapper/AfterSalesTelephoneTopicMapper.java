/*
 * Gives MyBatis-Plus generic CRUD access to AfterSalesTelephoneTopicEntity rows; it declares no
 * queries of its own.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;

public interface AfterSalesTelephoneTopicMapper extends BaseMapper<AfterSalesTelephoneTopicEntity> {

}
