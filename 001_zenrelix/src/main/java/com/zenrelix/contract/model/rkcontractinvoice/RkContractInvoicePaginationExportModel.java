/*
 * Export query for invoices. invoiceDate, region and searchRegion are plain Strings here, unlike
 * the lists in RkContractInvoicePagination.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 导出查询
 */
@Data
public class RkContractInvoicePaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * Free-form String carried with the export.
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * Agent id filter.
     */
    private String agentId;

    /**
     * Company id filter.
     */
    private String companyId;

    /**
     * Contract id filter.
     */
    private String contractId;

    /**
     * A String here; the paging query uses List<Date>.
     */
    private String invoiceDate;

    /**
     * Receipt-signing filter as a String.
     */
    private String isReceiver;

    /**
     * Menu identifier.
     */
    private String menuId;

    /**
     * A String here, not nested lists.
     */
    private String region;

    /**
     * Single state.
     */
    private String state;

    /**
     * Multi-value state filter.
     */
    private List<String> stateList;

    /**
     * A String here, not a list.
     */
    private String searchRegion;
}
