package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;

/**
 * 电回任务基本信息
 *
 **/
public interface AfterSalesTelephoneTaskDetailMapper extends BaseMapper<AfterSalesTelephoneTaskDetailEntity> {
}
