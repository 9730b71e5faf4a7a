package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTargetEntity;

/**
 * 签到结果要求
 *
 **/
public interface AfterSalesInspectTaskTargetMapper extends BaseMapper<AfterSalesInspectTaskTargetEntity> {
}
