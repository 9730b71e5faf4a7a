package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;

/**
 * 商机联系人关联
 *
 */
public interface CrmCustomerOpportunityRelationMapper extends BaseMapper<CrmCustomerOpportunityRelationEntity> {

}
