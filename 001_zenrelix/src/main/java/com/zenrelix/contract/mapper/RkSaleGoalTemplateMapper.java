package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkSaleGoalTemplateEntity;

/**
 * 销售计划日常目标模板
 *
 */
public interface RkSaleGoalTemplateMapper extends BaseMapper<RkSaleGoalTemplateEntity> {

}
