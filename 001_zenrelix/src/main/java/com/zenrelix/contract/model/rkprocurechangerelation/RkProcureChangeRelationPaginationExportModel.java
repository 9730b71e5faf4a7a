/*
 * Carries inherited paging settings, three export option strings and a procureId filter for
 * exporting relation records.
 */
package com.zenrelix.contract.model.rkprocurechangerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购申请关联采购变更单
 *
 */
@Data
public class RkProcureChangeRelationPaginationExportModel extends Pagination {
    private String selectKey;

    /**
     * Held as unparsed text.
     */
    private String json;

    private String dataType;

    /**
     * 主表
     */
    private String procureId;
}
