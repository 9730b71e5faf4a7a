package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;

/*
 * 客户代表关系表
 *
 */
public interface CrmCustomerUserRelationMapper extends BaseMapper<CrmCustomerUserRelationEntity> {

}
