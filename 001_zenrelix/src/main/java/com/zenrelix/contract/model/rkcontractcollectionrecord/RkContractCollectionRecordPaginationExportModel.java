/*
 * Filter and export options for listing or exporting payment receipts. Paging comes from
 * Pagination. Date filters are List<Date>, while returnAmount, returnRate and returnMonth are
 * Strings.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 导出查询
 */
@Data
public class RkContractCollectionRecordPaginationExportModel extends Pagination {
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
     * String filter, not interpreted here.
     */
    private String digitalRecord;

    /**
     * Receipt date filter as a list of dates.
     */
    private List<Date> returnDate;

    /**
     * Month filter as a String.
     */
    private String returnMonth;

    /**
     * Amount filter as a String rather than BigDecimal.
     */
    private String returnAmount;

    /**
     * Rate filter as a String.
     */
    private String returnRate;

    /**
     * Remark filter.
     */
    private String description;

    /**
     * Menu identifier.
     */
    private String menuId;

    /**
     * Single company; companyIdList is the multi-value form.
     */
    private String companyId;

    /**
     * Several company ids.
     */
    private List<String> companyIdList;

    /**
     * Several saler company ids.
     */
    private List<String> salerCompanyIdList;

    /**
     * Contract code filter.
     */
    private String contractCode;

    /**
     * Sign date filter, held as a list.
     */
    private List<Date> signDate;

    /**
     * Archive date filter, held as a list.
     */
    private List<Date> archivedDate;

    /**
     * Customer id filter.
     */
    private String customerId;

    /**
     * Income type filter.
     */
    private String incomeType;

    /**
     * Contract type filter.
     */
    private String contractType;

    /**
     * Agent id filter.
     */
    private String agentId;

    /**
     * Contract name filter.
     */
    private String contractName;

    /**
     * Single saler; salerIds allows several.
     */
    private String salerId;

    /**
     * Multi-value saler filter.
     */
    private List<String> salerIds;

    /**
     * Nested address lists.
     */
    private List<List<String>> customerAddress;

    /**
     * Flat list of region ids.
     */
    private List<String> regionIdList;

    /**
     * Commission type filter.
     */
    private String commissionType;

    /**
     * Settlement status filter.
     */
    private String returnSettlementStatus;

    /**
     * Source filter.
     */
    private String source;
}
