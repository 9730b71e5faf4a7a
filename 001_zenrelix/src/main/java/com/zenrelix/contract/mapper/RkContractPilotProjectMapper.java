package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractPilotProjectEntity;

/**
 * 合同关联试点项目表
 *
 */
public interface RkContractPilotProjectMapper extends BaseMapper<RkContractPilotProjectEntity> {

}
