package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractProjectMarkTrendsEntity;

/**
 * 项目动态
 *
 */
public interface RkContractProjectMarkTrendsMapper extends BaseMapper<RkContractProjectMarkTrendsEntity> {
}
