package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;

/**
 * 售后客户巡检目标
 *
 **/
public interface AfterSalesInspectTargetMapper extends BaseMapper<AfterSalesInspectTargetEntity> {
}
