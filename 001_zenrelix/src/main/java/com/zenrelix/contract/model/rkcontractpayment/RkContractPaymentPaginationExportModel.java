/*
 * Carries the paging settings inherited from Pagination, together with the filter and export
 * fields used to list contract payment records; Lombok's @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractPaymentPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;

    private String dataType;
    private String contractId;
    private String paymentName;
    private String paymentRatio;
    private String paymentType;
    private String planId;
}
