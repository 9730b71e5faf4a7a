/*
 * Combines paging, the supplier filters and export settings in one @Data bean; unlike the list
 * query, it has no menuId field.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBiddingSuppliersPaginationExportModel extends Pagination {
    /**
     * These three export settings are stored as given; nothing in this class parses or checks
     * them.
     */
    private String selectKey;
    private String json;
    private String dataType;
    private String supplierName;
    private String ncCode;
    private String description;
    private List<String> creatorTime;
    private String creatorUserId;
}
