/*
 * Competitor list filter by name, advantage state and menuId, inheriting paging fields from
 * Pagination.
 */
package com.zenrelix.crm.model.crmcompetitor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCompetitorListQuery extends Pagination {
    private String competitorName;
    private String advantageState;
    private String menuId;

}
