/*
 * Carries the filters for a paged contract ledger query: a list of effective-date strings, a menu
 * id and several text filters, on top of the inherited paging fields.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkContractAssetsLedgerPagination extends Pagination {
    /**
     * 合同生效日期
     */
    private List<String> execDate;

    /**
     * 菜单id
     */
    private String menuId;

    private String agentName;

    private String companyId;

    private String contractCode;

    private String contractName;

    private String createUserId;

    private String customerName;

    private String yongYou;
}
