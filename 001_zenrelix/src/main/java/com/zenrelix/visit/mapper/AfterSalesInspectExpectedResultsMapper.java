package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;

/**
 * 产品巡检达成要求
 *
 **/
public interface AfterSalesInspectExpectedResultsMapper extends BaseMapper<AfterSalesInspectExpectedResultEntity> {
}
