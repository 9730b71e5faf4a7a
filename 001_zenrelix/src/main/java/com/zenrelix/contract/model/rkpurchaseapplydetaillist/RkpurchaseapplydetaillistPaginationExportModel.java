/*
 * Adds export settings and two filters to the paging state from Pagination; the equals that Lombok
 * generates compares only the fields declared here.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkpurchaseapplydetaillistPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String materialCode;
    private String applyCode;
}
