package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;

/**
 * 合同收票
 */
public interface RkProcureInvoiceMapper extends BaseMapper<RkProcureInvoiceEntity> {

}
