package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsFollowListVO;

import java.util.HashMap;
import java.util.List;

/**
 * 商机动态
 *
 */
public interface CrmCustomerOpportunityTrendsMapper extends BaseMapper<CrmCustomerOpportunityTrendsEntity> {

    /**
     * 跟进记录列表
     *
     * @param crmCustomerOpportunityTrendsFollowListVO
     * @return
     */
    List<HashMap> followList(CrmCustomerOpportunityTrendsFollowListVO crmCustomerOpportunityTrendsFollowListVO);
}
