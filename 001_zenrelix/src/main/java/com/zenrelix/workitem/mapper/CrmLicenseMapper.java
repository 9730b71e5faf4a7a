package com.zenrelix.workitem.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workitem.entity.CrmLicenseEntity;

/**
 * crm系统授权
 */
public interface CrmLicenseMapper extends BaseMapper<CrmLicenseEntity> {

}
