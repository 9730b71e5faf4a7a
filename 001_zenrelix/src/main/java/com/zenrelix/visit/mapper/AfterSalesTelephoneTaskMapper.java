package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;

/**
 * 电回任务
 *
 **/
public interface AfterSalesTelephoneTaskMapper extends BaseMapper<AfterSalesTelephoneTaskEntity> {
}
