/*
 * Carries export options plus the same filter strings as RkProcureCancelListQuery, except menuId,
 * on top of Pagination.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureCancelPaginationExportModel extends Pagination {

    /**
     * 导出
     */
    private String selectKey;
    private String json;
    private String dataType;

    private String procureName;
    private String procureCode;
    private String procureStatus;

}
