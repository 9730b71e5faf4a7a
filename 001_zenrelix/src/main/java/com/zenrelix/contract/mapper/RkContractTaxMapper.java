package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractTaxEntity;

/**
 * 合同税务mapper
 *
 */
public interface RkContractTaxMapper extends BaseMapper<RkContractTaxEntity> {

}
