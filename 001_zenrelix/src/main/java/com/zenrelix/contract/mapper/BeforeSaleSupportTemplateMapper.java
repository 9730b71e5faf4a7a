/*
 * Gives MyBatis-Plus's inherited CRUD operations for before-sale support template entities.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.BeforeSaleSupportTemplateEntity;

public interface BeforeSaleSupportTemplateMapper extends BaseMapper<BeforeSaleSupportTemplateEntity> {
}
