/*
 * Carries list filters for trend records plus the paging fields inherited from Pagination; every
 * filter, including enabledMark and creatorTime, arrives as a String.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 动态表
 *
 */
@Data
public class CrmCustomerOpportunityTrendsListQuery extends Pagination {

    private String customerOpportunityId;

    private String description;

    private String objectId;

    private String enabledMark;

    private String creatorUserId;

    private String creatorTime;

    private String lastModifyUserId;

    private String scope;

    private String menuId;
}
