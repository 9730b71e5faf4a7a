/*
 * Holds list filters (two company ids, a contact id and a menu id) on top of the paging fields
 * inherited from Pagination.
 */
package com.zenrelix.contract.model.rksalecompanyperson;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's equals and hashCode here cover only these fields, not the inherited paging ones.
 */
@Data
public class RkSaleCompanyPersonListQuery extends Pagination {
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
