/*
 * Holds the same filters as the list query on top of the paging fields from Pagination.
 */
package com.zenrelix.contract.model.rksalecompanyperson;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's equals and hashCode ignore the inherited paging fields.
 */
@Data
public class RkSaleCompanyPersonPagination extends Pagination {
    /**
     * 所属公司
     */
    private String saleCompanyId;
    /**
     * 所属合作公司
     */
    private String companyId;
    /**
     * 联系人
     */
    private String contractPersonId;

    private String menuId;

}
