package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsDepreciationEntity;

/**
 * 资产折旧：Mapper层接口
 */
public interface OfFixedAssetsDepreciationMapper extends BaseMapper<OfFixedAssetsDepreciationEntity> {

}
