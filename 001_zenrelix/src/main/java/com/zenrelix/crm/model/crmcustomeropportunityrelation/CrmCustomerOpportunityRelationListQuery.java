/*
 * Adds relation filter fields and a menuId to the paging state inherited from Pagination.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCustomerOpportunityRelationListQuery extends Pagination {

    private String customerOpportunityId;
    private String productCategoryId;
    private String description;
    private String enabledMark;
    private String creatorUserId;
    private String creatorTime;
    private String menuId;
}
