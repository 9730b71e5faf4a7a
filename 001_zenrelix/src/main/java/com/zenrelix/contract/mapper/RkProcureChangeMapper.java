package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureChangeEntity;

/**
 * 采购变更
 *
 */
public interface RkProcureChangeMapper extends BaseMapper<RkProcureChangeEntity> {
}
