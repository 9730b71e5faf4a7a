/*
 * Holds the filter criteria for listing sale goal templates, with paging settings inherited from
 * Pagination; Jackson fills it from request JSON.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode leave out the inherited paging fields, because callSuper
 * keeps its default.
 */
@Data
public class RkSaleGoalTemplateListQuery extends Pagination {
    /**
     * An explicit JSON name fixes the key even under a mapper-wide naming strategy; amounts are
     * kept as raw text.
     */
    @JsonProperty("name")
    private String name;
    @JsonProperty("templateYear")
    private String templateYear;
    @JsonProperty("successOpportunityMoneyDisplay")
    private String successOpportunityMoneyDisplay;
    @JsonProperty("salesAmount")
    private String salesAmount;
    @JsonProperty("contractAmount")
    private String contractAmount;
    @JsonProperty("returnedAmount")
    private String returnedAmount;
    @JsonProperty("targetMargin")
    private String targetMargin;
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;
    @JsonProperty("salesAmountDisplay")
    private String salesAmountDisplay;
    @JsonProperty("contractAmountDisplay")
    private String contractAmountDisplay;
    @JsonProperty("returnedAmountDisplay")
    private String returnedAmountDisplay;
    @JsonProperty("targetMarginDisplay")
    private String targetMarginDisplay;
    @JsonProperty("successOpportunityAmountDisplay")
    private String successOpportunityAmountDisplay;

    /**
     * Without an annotation, this key follows the mapper's default naming.
     */
    private String menuId;
}
