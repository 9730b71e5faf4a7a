package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractInvoiceDetailEntity;

/**
 * 合同开票明细表
 *
 */
public interface RkContractInvoiceDetailMapper extends BaseMapper<RkContractInvoiceDetailEntity> {

}
