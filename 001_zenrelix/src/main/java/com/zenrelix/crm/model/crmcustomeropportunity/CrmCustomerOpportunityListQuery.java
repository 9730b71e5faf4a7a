/*
 * Carries list-page filters, all as strings, plus the paging fields inherited from Pagination;
 * @Data supplies the accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCustomerOpportunityListQuery extends Pagination {
    private String customerId;

    private String description;

    private String enabledMark;

    private String help;

    private String helpScopt;

    private String creatorUserId;

    private String creatorTime;

    private String lastModifyUserId;

    private String lastModifyTime;

    private String menuId;
}
