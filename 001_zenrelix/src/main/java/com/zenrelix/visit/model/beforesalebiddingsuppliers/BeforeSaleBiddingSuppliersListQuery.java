/*
 * Carries supplier list filters on top of the page settings inherited from Pagination, with
 * accessors generated by @Data.
 */
package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleBiddingSuppliersListQuery extends Pagination {
    private String supplierName;
    private String ncCode;
    private String description;
    /**
     * Unlike the form's single string, creation time here is a list of values.
     */
    private List<String> creatorTime;
    private String creatorUserId;
    private String menuId;
}
