package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 年度销售计划表
 *
 */
@Data
public class RkSalePlanInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 计划年度
     */
    @JsonProperty("planYear")
    private Long planYear;
    /**
     * 部门id
     */
    @JsonProperty("userDepartmentId")
    private String userDepartmentId;
    /**
     * 销售负责人
     */
    @JsonProperty("saleUserId")
    private String saleUserId;
    /**
     * 公司id
     */
    @JsonProperty("userCompanyId")
    private String userCompanyId;

    /**
     * 模板id
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 模板名称
     */
    @JsonProperty("templateName")
    private String templateName;

    /** 合同总额 */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /** 销售总额 */
    @JsonProperty("salesAmount")
    private String salesAmount;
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
    private List<RkSalePlanItemModel> rkSalePlanItemList;
}
