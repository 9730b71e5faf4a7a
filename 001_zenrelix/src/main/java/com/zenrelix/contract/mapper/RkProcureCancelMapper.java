package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureCancelEntity;

/**
 * 采购作废
 *
 */
public interface RkProcureCancelMapper extends BaseMapper<RkProcureCancelEntity> {
}
