/*
 * Query for exporting rules: it adds a key, JSON, data type and rule-type filter to the paging
 * fields it inherits from Pagination.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesFollowRulesPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String rulesType;
}
