package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmLeadSettingsEntity;

/**
 * 	线索配置查询
 *
 */
public interface CrmLeadSettingsMapper extends BaseMapper<CrmLeadSettingsEntity> {

}
