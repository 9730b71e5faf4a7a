package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsOrderItemEntity;

/**
 * 资产录入单据明细：Mapper层接口
 */
public interface OfFixedAssetsOrderItemMapper extends BaseMapper<OfFixedAssetsOrderItemEntity> {

}
