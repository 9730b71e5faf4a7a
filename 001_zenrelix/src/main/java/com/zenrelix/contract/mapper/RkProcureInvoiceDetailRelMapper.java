package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;

/**
 * 发票关联清单详情表
 *
 */
public interface RkProcureInvoiceDetailRelMapper extends BaseMapper<RkProcureInvoiceDetailRelEntity> {

}
