/*
 * Carries the filter and paging fields of BeforeSaleBidPagination without customerName and adds
 * selectKey, json and dataType, with Lombok @Data supplying the accessors.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBidPaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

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
     * Defaults to "self" just as in BeforeSaleBidPagination, so both models start with the same
     * scope value.
     */
    private String showScope = "self";
}
