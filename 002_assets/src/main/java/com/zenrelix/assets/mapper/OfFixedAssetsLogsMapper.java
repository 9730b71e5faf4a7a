package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsLogsEntity;

/**
 * 资产日志：Mapper层接口
 */
public interface OfFixedAssetsLogsMapper extends BaseMapper<OfFixedAssetsLogsEntity> {

}
