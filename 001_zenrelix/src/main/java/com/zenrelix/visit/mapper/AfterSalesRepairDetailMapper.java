package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 维修订单详情备件预估
 * 
 *
 **/
@Mapper
public interface AfterSalesRepairDetailMapper extends BaseMapper<AfterSalesRepairDetailEntity> {
}
