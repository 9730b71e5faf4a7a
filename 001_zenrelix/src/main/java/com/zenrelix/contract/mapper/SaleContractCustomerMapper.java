package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.SaleContractCustomerEntity;

/**
 * 终端客户
 *
 */
public interface SaleContractCustomerMapper extends BaseMapper<SaleContractCustomerEntity> {

}
