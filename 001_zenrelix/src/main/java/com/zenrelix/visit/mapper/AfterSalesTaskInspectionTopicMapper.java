package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTaskInspectionTopicEntity;

/**
 * 巡检任务选项信息
 *
 **/
public interface AfterSalesTaskInspectionTopicMapper extends BaseMapper<AfterSalesTaskInspectionTopicEntity> {
}
