package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.SaleNoContractEntity;

/**
 *无合同申请
 */
public interface SaleNoContractMapper extends BaseMapper<SaleNoContractEntity> {
}
