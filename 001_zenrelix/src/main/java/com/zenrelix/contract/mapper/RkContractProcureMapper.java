package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProcureEntity;

/**
 * 项目采购合同信息mapper
 *
 */
public interface RkContractProcureMapper extends BaseMapper<RkContractProcureEntity> {

}
