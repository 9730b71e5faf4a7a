package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesRepairFlowEntity;

/**
 * 维修流转
 *
 **/
public interface AfterSalesRepairFlowMapper extends BaseMapper<AfterSalesRepairFlowEntity> {
}
