/*
 * Holds the paging fields from Pagination plus filters on customer, company, tender, product,
 * applicant, status flags and menu, with Lombok @Data generating accessors, equality and toString.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBidPagination extends Pagination {

    private String customerName;

    private String companyId;
    private List<String> companyIdList;

    private String tenderName;

    private String associationProduct;

    private List<String> startTime;

    private String applyUserid;

    private String enabledMark;

    private String enabledBusiness;

    private String winBid;

    private String menuId;

    /**
     * Starts as "self" whenever a caller never sets it, though a setter call can still replace it
     * with null.
     */
    private String showScope = "self";
}
