/*
 * Query parameters for listing follow-up trends. It adds keyword, user, customer, opportunity,
 * type and date filters to the paging fields inherited from Pagination.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class CrmCustomerOpportunityTrendsFollowListVO extends Pagination {
    private String selectKey;
    private List<String> userIdList;
    /**
     * 关联客户id
     */
    private String customerId;
    /**
     * 关联客户名称
     */
    private String affiliatedName;
    /**
     * Holds a date range as a list alongside the separate start and end fields below. Nothing in
     * this class keeps them in step.
     */
    private List<Date> affiliatedDate;
    /**
     * 起始时间
     */
    private Date startDate;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 起始时间字符
     */
    private String startDateStr;
    /**
     * 结束时间字符
     */
    private String endDateStr;
    /**
     * 关联商机名称
     */
    private String productName;
    /**
     * 类型
     */
    private String apiType;
    /**
     * 数据类型
     */
    private String dataType;

}
