package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;

/**
 * 销售机会
 *
 */
public interface CrmSalesChanceMapper extends BaseMapper<CrmCustomerOpportunityEntity> {

}
