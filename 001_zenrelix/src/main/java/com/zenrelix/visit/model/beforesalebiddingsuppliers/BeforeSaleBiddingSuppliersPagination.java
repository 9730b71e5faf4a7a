/*
 * Repeats the list query's filter fields on a Pagination subclass, with accessors generated by
 * @Data.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBiddingSuppliersPagination extends Pagination {
    private String supplierName;
    private String ncCode;
    private String description;
    private List<String> creatorTime;
    private String creatorUserId;
    private String menuId;
}
