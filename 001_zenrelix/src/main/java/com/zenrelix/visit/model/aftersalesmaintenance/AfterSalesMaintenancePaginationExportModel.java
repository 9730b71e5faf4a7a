/*
 * Holds the paging values and filters for exporting after-sales maintenance records, together with
 * a select key, a JSON string and a data type.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesMaintenancePaginationExportModel extends Pagination {

    private String selectKey;

    private String json;

    private String dataType;

    private String companyId;

    private String productId;

    private String customerId;

    private String contractId;

    private String afterSalesRegional;

    private String afterSalesPerson;

    /**
     * A single string here, while the list-page filter takes a list of income types.
     */
    private String incomeType;

    private String warrantyState;

    private String followStatus;

}
