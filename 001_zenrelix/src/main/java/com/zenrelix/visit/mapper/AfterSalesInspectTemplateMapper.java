package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesInspectTemplateEntity;

/**
 * 客户巡检模板表
 *
 **/
public interface AfterSalesInspectTemplateMapper extends BaseMapper<AfterSalesInspectTemplateEntity> {
}
