package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsRepairEntity;

/**
 * 维修保养记录：Mapper层接口
 */
public interface OfFixedAssetsRepairMapper extends BaseMapper<OfFixedAssetsRepairEntity> {

}
