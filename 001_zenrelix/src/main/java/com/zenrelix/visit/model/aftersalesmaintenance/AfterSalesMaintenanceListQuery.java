/*
 * Holds list-filter values as Strings, plus the paging fields that come from Pagination; Lombok
 * @Data adds the accessors, and any filter left unset stays null.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesMaintenanceListQuery extends Pagination {

    private String companyId;
    private String productId;
    private String customerId;
    private String contractId;
    private String afterSalesRegional;
    private String afterSalesPerson;
    private String incomeType;
    private String warrantyState;
    private String followStatus;

    private String menuId;

}
