package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;

/**
 * 合同采购关联表
 *
 */
public interface RkContractProcureRelationMapper extends BaseMapper<RkContractProcureRelationEntity> {

}
