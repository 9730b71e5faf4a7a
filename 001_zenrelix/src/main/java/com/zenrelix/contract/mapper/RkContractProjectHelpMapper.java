package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectHelpEntity;

/**
 * 技术协助表
 *
 */
public interface RkContractProjectHelpMapper extends BaseMapper<RkContractProjectHelpEntity> {
}
