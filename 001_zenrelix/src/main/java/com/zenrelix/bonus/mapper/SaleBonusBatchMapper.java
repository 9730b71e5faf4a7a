package com.zenrelix.bonus.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.bonus.entity.SaleBonusBatchEntity;

/**
 * 销售提成批次
 */
public interface SaleBonusBatchMapper extends BaseMapper<SaleBonusBatchEntity> {
}
