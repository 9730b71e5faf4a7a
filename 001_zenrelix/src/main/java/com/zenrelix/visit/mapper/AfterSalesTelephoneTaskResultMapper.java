package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskResultEntity;

/**
 * 电回任务结果计算
 *
 **/
public interface AfterSalesTelephoneTaskResultMapper extends BaseMapper<AfterSalesTelephoneTaskResultEntity> {
}
