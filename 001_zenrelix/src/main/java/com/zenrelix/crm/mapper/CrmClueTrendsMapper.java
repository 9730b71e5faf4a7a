package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;

/**
 * 线索动态
 *
 */
public interface CrmClueTrendsMapper extends BaseMapper<CrmClueTrendsEntity> {

}
