package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;

/**
 * 资产日志盘点：Mapper层接口
 */
public interface OfFixedAssetsLogsInventoryMapper extends BaseMapper<OfFixedAssetsLogsInventoryEntity> {

}
