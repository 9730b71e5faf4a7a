/*
 * Paging request for exporting customer opportunities: it inherits paging from Pagination and adds
 * filter fields, with accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerOpportunityPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String customerId;

    private String description;

    private String enabledMark;

    private String help;

    private String helpScopt;

    private String creatorUserId;

    /**
     * Unlike the single-string filters around it, this one is a list of strings, so a caller can
     * send several creation-time values.
     */
    private List<String> creatorTime;

    private String lastModifyUserId;

    private String lastModifyTime;
}
