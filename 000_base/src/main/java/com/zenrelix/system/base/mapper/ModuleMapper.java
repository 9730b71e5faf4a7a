package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ModuleEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 菜单
 */
@Mapper
public interface ModuleMapper extends BaseMapper<ModuleEntity> {
}
