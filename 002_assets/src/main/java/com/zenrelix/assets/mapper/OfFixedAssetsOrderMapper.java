package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;

/**
 * 资产录入单据：Mapper层接口
 */
public interface OfFixedAssetsOrderMapper extends BaseMapper<OfFixedAssetsOrderEntity> {

}
