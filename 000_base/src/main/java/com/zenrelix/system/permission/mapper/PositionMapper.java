package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.PositionEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 岗位
 */
@Mapper
public interface PositionMapper extends BaseMapper<PositionEntity> {
}
