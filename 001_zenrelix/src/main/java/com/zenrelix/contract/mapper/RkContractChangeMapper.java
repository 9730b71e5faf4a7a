package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractChangeEntity;

/**
 * 合同变更申请表
 *
 */
public interface RkContractChangeMapper extends BaseMapper<RkContractChangeEntity> {

}
