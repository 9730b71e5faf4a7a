/*
 * Opportunity mapper that adds reporting queries to the BaseMapper CRUD methods. Four of them take
 * an untyped map, so the key names shared with the mapped SQL are the only contract between caller
 * and statement.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityStatisticsListVo;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardopporCompanyVO;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmOpportunitySummaryListVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 商机信息
 *
 */
public interface CrmCustomerOpportunityMapper extends BaseMapper<CrmCustomerOpportunityEntity> {

    List<CrmDashboardopporCompanyVO> getCountByCreateDate(Map map);

    /**
     * Raw List result; the element type comes from the mapped statement's result mapping.
     */
    List countByAssign(HashMap hashMap);

    List<CrmCustomerOpportunityStatisticsListVo> statisticsList(HashMap hashMap);

    List<CrmCustomerOpportunityTrendsEntity> getNeedToNoticeSaler(@Param("endDate") String endDate,@Param("searchSalerId") String searchSalerId);

    List<CrmOpportunitySummaryListVo> getSummaryList(HashMap hashMap);
}
