/*
 * Carries four string fields on top of the inherited pagination settings; the equals and hashCode
 * generated by Lombok compare only these four.
 */
package com.zenrelix.contract.model.rkcontractdel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractDelPaginationExportModel extends Pagination {

    private String selectKey;
    private String json;
    private String dataType;
    private String customerId;
}
