/*
 * Carries export options plus the filters of RkProcureChangeListQuery, except menuId, extending
 * Pagination with Lombok-generated accessors.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcureChangePaginationExportModel extends Pagination {

    /**
     * 导出
     */
    private String selectKey;
    private String json;
    private String dataType;

    private String changeCode;
    /**
     * This is kept as a list of strings, matching changeDate in the list query.
     */
    private List<String> changeDate;
    private String procureCode;
    private String procureName;
    private String supplierId;

}
