/*
 * Carries the JSON body used to create a yearly sales plan: Jackson binds each key named in
 * @JsonProperty to its field, including the list of plan items, and leaves a field null when its
 * key is absent. Amount and count totals arrive as strings, not numbers.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and, since no field is final, the
 * no-argument constructor Jackson uses.
 */
@Data
public class RkSalePlanCrForm {
    /** 计划年度 */
    @JsonProperty("planYear")
    private Long planYear;
    /** 模板id */
    @JsonProperty("templateId")
    private String templateId;
    /** 销售负责人 */
    @JsonProperty("saleUserId")
    private String saleUserId;

    /** 部门id */
    @JsonProperty("userDepartmentId")
    private String userDepartmentId;
    /** 公司id */
    @JsonProperty("userCompanyId")
    private String userCompanyId;
    /** 销售总额 */
    @JsonProperty("salesAmount")
    private String salesAmount;
    /** 合同总额 */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /** 回款总额 */
    @JsonProperty("returnedAmount")
    private String returnedAmount;
    /** 目标减利 */
    @JsonProperty("targetMargin")
    private String targetMargin;
    /** 成功机会金额 */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;
    /** 成功机会数量 */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;
    /** 年度销售计划项 */
    @JsonProperty("rksaleplanitemList")
    private List<RkSalePlanItemModel> rksaleplanitemList;
    /**
     * Bound from its own "companyId" key, separately from userCompanyId, so sending one never
     * fills the other.
     */
    @JsonProperty("companyId")
    private String companyId;
}
