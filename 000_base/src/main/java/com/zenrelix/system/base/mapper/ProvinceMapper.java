package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.ProvinceEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 行政区划
 */
@Mapper
public interface ProvinceMapper extends BaseMapper<ProvinceEntity> {
}
