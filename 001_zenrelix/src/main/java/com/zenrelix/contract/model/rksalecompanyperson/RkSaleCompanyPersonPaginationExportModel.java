/*
 * Export request that adds three id filters to the paging fields from Pagination. It also keeps
 * selectKey, json and dataType as unparsed strings.
 */
package com.zenrelix.contract.model.rksalecompanyperson;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's equals and hashCode skip the inherited paging fields.
 */
@Data
public class RkSaleCompanyPersonPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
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

}
