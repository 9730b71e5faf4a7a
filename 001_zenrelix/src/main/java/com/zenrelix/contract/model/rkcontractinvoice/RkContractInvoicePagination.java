/*
 * Paged invoice query. Several filters exist in single and list forms (state and stateList), and
 * invoiceDate is a list of dates.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkContractInvoicePagination extends Pagination {
    /**
     * Agent id filter.
     */
    private String agentId;

    /**
     * Company id filter.
     */
    private String companyId;

    /**
     * Contract id; contractCode and contractName below filter the contract by code or name.
     */
    private String contractId;

    /**
     * Date filter, held as a list.
     */
    private List<Date> invoiceDate;

    /**
     * Receipt-signing filter held as a String, while the create form uses Integer.
     */
    private String isReceiver;

    /**
     * Menu identifier.
     */
    private String menuId;

    /**
     * Nested region lists.
     */
    private List<List<String>> region;

    /**
     * Single state; stateList allows several.
     */
    private String state;

    /**
     * Multi-value state filter.
     */
    private List<String> stateList;

    /**
     * Flat list of region values.
     */
    private List<String> searchRegion;

    /**
     * 合同编号
     */
    private String contractCode;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 客户id
     */
    private String customerId;
}
