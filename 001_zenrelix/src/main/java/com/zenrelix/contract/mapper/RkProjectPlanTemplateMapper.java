package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectPlanTemplateEntity;

/**
 * 项目计划模板表
 *
 */
public interface RkProjectPlanTemplateMapper extends BaseMapper<RkProjectPlanTemplateEntity> {

}
