package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractCollectionInvoiceEntity;

/**
 * 开票申请表
 *
 */
public interface RkContractCollectionInvoiceMapper extends BaseMapper<RkContractCollectionInvoiceEntity> {

}
