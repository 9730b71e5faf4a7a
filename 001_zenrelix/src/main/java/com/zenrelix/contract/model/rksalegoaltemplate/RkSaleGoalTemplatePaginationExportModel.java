/*
 * Holds paging, filter and export parameters for sale goal template queries, adding string fields
 * to those inherited from Pagination; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 销售目标模板
 */
@Data
public class RkSaleGoalTemplatePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String name;
    private String templateYear;
    /**
     * Every amount and margin field has a matching Display field, and all are kept as strings,
     * with no parsing here.
     */
    private String successOpportunityMoneyDisplay;
    private String salesAmount;
    private String contractAmount;
    private String returnedAmount;
    private String targetMargin;
    private String successOpportunityMoney;
    private String successOpportunityAmount;
    private String salesAmountDisplay;
    private String contractAmountDisplay;
    private String returnedAmountDisplay;
    private String targetMarginDisplay;
    private String successOpportunityAmountDisplay;
}
