package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.AreagroupEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 区域分组
 */
@Mapper
public interface AreagroupMapper extends BaseMapper<AreagroupEntity> {
}
