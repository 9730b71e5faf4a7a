package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.OaContractInternalTransactionEntity;

/**
 * 内部交易合同
 *
 */
public interface OaContractInternalTransactionMapper extends BaseMapper<OaContractInternalTransactionEntity> {

}
