package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectNEntity;

/**
 * 项目查询mapper
 *
 */
public interface RkContractProjectNMapper extends BaseMapper<RkContractProjectNEntity> {
}
