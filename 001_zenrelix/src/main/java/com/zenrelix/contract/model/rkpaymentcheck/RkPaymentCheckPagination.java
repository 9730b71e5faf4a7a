/*
 * Lombok generates the accessors for these search filters, which are added to the paging settings
 * inherited from Pagination for a paged query of payment check records.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkPaymentCheckPagination extends Pagination {
    private String checkCode;
    private List<String> checkDate;
    private List<String> checkPaymentDate;
    private String menuId;
    private String userId;
    private String checkerId;
    private String checkName;
    /**
     * Held as BigDecimal so the filter amount keeps its exact decimal digits.
     */
    private BigDecimal accumulatePaymentAmount;
    private String enableMark;
    private String companyId;

}
