/*
 * MyBatis-Plus mapper that offers only the inherited generic CRUD operations for
 * DemoProductEntity.
 */
package com.zenrelix.demo.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.demo.entity.DemoProductEntity;

public interface DemoProductMapper extends BaseMapper<DemoProductEntity> {


}
