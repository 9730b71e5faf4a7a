package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProductEntity;

/**
 * 新合同对应产品表
 *
 */
public interface RkContractProductMapper extends BaseMapper<RkContractProductEntity> {
}
