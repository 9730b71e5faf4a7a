package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.OaContractCustomerEntity;

/**
 * 合同客户信息
 *
 */
public interface OaContractCustomerMapper extends BaseMapper<OaContractCustomerEntity> {

}
