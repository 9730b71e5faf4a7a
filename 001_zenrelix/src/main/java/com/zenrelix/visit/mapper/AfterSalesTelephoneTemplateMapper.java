package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;

/**
 * 电回模板
 *
 **/
public interface AfterSalesTelephoneTemplateMapper extends BaseMapper<AfterSalesTelephoneTemplateEntity> {
}
