package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureManageEntity;

/**
 * 采购结果管理
 *
 */
public interface RkProcureManageMapper extends BaseMapper<RkProcureManageEntity> {
}
