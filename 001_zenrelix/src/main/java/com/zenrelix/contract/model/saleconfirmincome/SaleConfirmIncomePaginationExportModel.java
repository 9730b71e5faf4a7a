/*
 * Export request for confirmed income: selectKey picks the columns, dataType sets the export type,
 * and the remaining fields repeat the list filters on top of Pagination.
 */
package com.zenrelix.contract.model.saleconfirmincome;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 导出查询
 */
@Data
public class SaleConfirmIncomePaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * Raw JSON text sent with the export; this class stores it as a String and parses nothing.
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * Contracts to limit the export to; no initializer, so it stays null when omitted.
     */
    private List<String> contractIds;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 是否数据权限  0 否 1是
     */
    private Integer isAuth;

    /**
     * 是否通过查询类型去排序
     */
    private Boolean isSort;

    private String projectName;

    private String confirmIncomeStatus;

    private String customerId;

    private String agentId;

    private String saleId;

    private String companyId;

    /**
     * Acceptance time filter as strings, not dates; parsing happens elsewhere.
     */
    private List<String> acceptanceTimeList;

    private String creatorUserId;

    private List<String> creatorTime;

    private String contractCode;

    private String contractName;
}
