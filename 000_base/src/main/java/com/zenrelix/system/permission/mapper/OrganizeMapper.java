package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 组织
 */
@Mapper
public interface OrganizeMapper extends BaseMapper<OrganizeEntity> {
}
