package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 空间
 */
@Mapper
public interface BasSpaceMapper extends BaseMapper<BasSpaceEntity> {
}
