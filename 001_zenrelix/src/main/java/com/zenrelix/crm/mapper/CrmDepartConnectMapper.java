package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;

/**
 * 	总、分公司成员表
 *
 */
public interface CrmDepartConnectMapper extends BaseMapper<CrmDepartConnectEntity> {

}
