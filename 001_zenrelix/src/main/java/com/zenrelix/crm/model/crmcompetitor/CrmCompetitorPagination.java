/*
 * Paged competitor filter holding the same fields as CrmCompetitorListQuery plus companyId.
 */
package com.zenrelix.crm.model.crmcompetitor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCompetitorPagination extends Pagination {
    private String competitorName;
    private String advantageState;
    private String menuId;
    /**
     * This is the only field not also declared in CrmCompetitorListQuery.
     */
    private String companyId;

}
