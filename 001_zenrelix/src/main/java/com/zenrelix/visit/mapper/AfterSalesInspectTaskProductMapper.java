package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;

/**
 * 售后客户巡检任务关联产品
 *
 **/
public interface AfterSalesInspectTaskProductMapper extends BaseMapper<AfterSalesInspectTaskProductEntity> {
}
