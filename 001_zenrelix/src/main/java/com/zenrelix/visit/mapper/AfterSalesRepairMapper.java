package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 *
 * 维修单
 * 
 **/
@Mapper
public interface AfterSalesRepairMapper extends BaseMapper<AfterSalesRepairEntity> {

}
