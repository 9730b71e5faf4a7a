/*
 * Carries a sales plan's header values and its list of item rows as a Jackson-mapped holder with
 * no logic, so any parsing or checking of the amount strings is left to the code that consumes it.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkSalePlanUpForm {
    private String id;

    /**
     * The only numeric field here, so a JSON value Jackson cannot read as a long fails the whole
     * binding.
     */
    @JsonProperty("planYear")
    private Long planYear;

    @JsonProperty("userDepartmentId")
    private String userDepartmentId;

    @JsonProperty("saleUserId")
    private String saleUserId;

    @JsonProperty("userCompanyId")
    private String userCompanyId;

    @JsonProperty("templateId")
    private String templateId;

    /**
     * Amounts are kept as strings, so values such as an empty string or a comma-grouped number
     * pass through unparsed.
     */
    @JsonProperty("salesAmount")
    private String salesAmount;

    @JsonProperty("contractAmount")
    private String contractAmount;

    @JsonProperty("returnedAmount")
    private String returnedAmount;

    /**
     *  目标毛利率
     */
    @JsonProperty("targetMargin")
    private String targetMargin;

    /**
     *  成功机会金额
     */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;

    /**
     *  成功机会数量
     */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;


    /**
     *  销售计划子表
     */
    @JsonProperty("rksaleplanitemList")
    private List<RkSalePlanItemModel> rksaleplanitemList;

    /**
     *  归属公司id
     */
    @JsonProperty("companyId")
    private String companyId;

}
