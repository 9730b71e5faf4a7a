package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 用户关系
 */
@Mapper
public interface UserRelationMapper extends BaseMapper<UserRelationEntity> {
}
