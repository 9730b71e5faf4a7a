package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 分级管理员
 */
@Mapper
public interface OrganizeAdministratorMapper extends BaseMapper<OrganizeAdministratorEntity> {
}
