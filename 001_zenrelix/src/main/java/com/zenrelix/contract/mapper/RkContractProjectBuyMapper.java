package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;

/**
 * 采购费用信息mapper
 *
 */
public interface RkContractProjectBuyMapper extends BaseMapper<RkContractProjectBuyEntity> {

}
