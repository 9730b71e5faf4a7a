/*
 * Carries filter strings for a paged list request, with accessors generated by Lombok @Data.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureCancelListQuery extends Pagination {

    private String procureName;
    private String procureCode;
    private String procureStatus;
    private String menuId;

}
