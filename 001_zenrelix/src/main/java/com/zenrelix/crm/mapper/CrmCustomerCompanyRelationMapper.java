package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;

/*
 * 客户上级/下级关系表
 *
 */
public interface CrmCustomerCompanyRelationMapper extends BaseMapper<CrmCustomerCompanyRelationEntity> {

}
