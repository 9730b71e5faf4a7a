package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;

/**
 * 应用管理
 */
public interface CrmAuthorizationModuleMapper extends BaseMapper<CrmAuthorizationModuleEntity> {

}
