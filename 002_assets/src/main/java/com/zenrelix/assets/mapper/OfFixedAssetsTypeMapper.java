package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;

/**
 * 资产类型：Mapper层接口
 */
public interface OfFixedAssetsTypeMapper extends BaseMapper<OfFixedAssetsTypeEntity> {

}
