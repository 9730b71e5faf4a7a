package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesQuestionMessageCountEntity;

/**
 * 问题通知统计 -给自己和管理同事加发消息
 *
 **/
public interface AfterSalesQuestionMessageCountMapper extends BaseMapper<AfterSalesQuestionMessageCountEntity> {
}
