package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.OrganizeRelationEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 组织关系
 */
@Mapper
public interface OrganizeRelationMapper extends BaseMapper<OrganizeRelationEntity> {
}
