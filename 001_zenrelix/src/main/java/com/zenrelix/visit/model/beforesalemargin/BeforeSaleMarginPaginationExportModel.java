/*
 * Paging parameters inherited from Pagination plus margin filter fields; Lombok's @Data generates
 * the accessors.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleMarginPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String associationBidId;
    /**
     * A list of strings here, whereas BeforeSaleMarginUpForm holds the same name as one Long.
     */
    private List<String> returnPaymentPlanTime;
    private String returnPaymentType;
    private String recoverMargin;
}
