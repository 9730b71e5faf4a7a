package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProjectEntity;

/**
 * 项目
 *
 */
public interface CrmProjectMapper extends BaseMapper<CrmProjectEntity> {

}
