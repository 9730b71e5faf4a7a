package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;

/**
 * 项目计划模板子表
 *
 */
public interface RkProjectPlanTemplateDetailMapper extends BaseMapper<RkProjectPlanTemplateDetailEntity> {

}
