package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.RoleEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 角色
 */
@Mapper
public interface RoleMapper extends BaseMapper<RoleEntity> {
}
