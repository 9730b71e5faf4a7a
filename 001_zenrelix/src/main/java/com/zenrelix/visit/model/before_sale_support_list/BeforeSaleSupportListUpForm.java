/*
 * Holds the fields of one pre-sale support record as Jackson reads them from JSON, together with a
 * list of its support log entries. Each JSON key is fixed by the @JsonProperty on its field and
 * matches the field name exactly, so clients must send keys such as customerCatagory and
 * wetherKnow spelled as written here. The start, end and bidding times are boxed Long values and
 * the budget limit is a BigDecimal, so any key missing from the input leaves that field null
 * rather than zero.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString. Because no field is final,
 * the generated constructor takes no arguments, which lets Jackson create an empty instance and
 * then fill it. The generated equals compares every field, including the nested log list.
 */
@Data
public class BeforeSaleSupportListUpForm {
    /**
     * 主键id
     */
    private String id;

    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户类别
     */
    @JsonProperty("customerCatagory")
    private String customerCatagory;

    /**
     * 客户类型
     */
    @JsonProperty("customerType")
    private String customerType;

    /**
     * 是否知情
     */
    @JsonProperty("wetherKnow")
    private String wetherKnow;

    /**
     * 支持产品ID
     */
    @JsonProperty("supportProductId")
    private String supportProductId;

    /**
     * 产品公司ID
     */
    @JsonProperty("productCompanyId")
    private String productCompanyId;

    /**
     * 支持内容
     */
    @JsonProperty("supportContent")
    private String supportContent;

    /**
     * 支持类型
     */
    @JsonProperty("supportType")
    private String supportType;

    /**
     * 关联销售机会
     */
    @JsonProperty("associationSaleChance")
    private String associationSaleChance;

    /**
     * 关联项目立项报告
     */
    @JsonProperty("associationReport")
    private String associationReport;

    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private Long startTime;

    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    private Long endTime;

    /**
     * 技术要求
     */
    @JsonProperty("technicalRequirement")
    private String technicalRequirement;

    /**
     * 是否陪标
     */
    @JsonProperty("wetherAccompany")
    private String wetherAccompany;

    /**
     * 项目阶段
     */
    @JsonProperty("projectPhase")
    private String projectPhase;

    /**
     * 责任预算上限
     */
    @JsonProperty("budgetLimit")
    private BigDecimal budgetLimit;

    /**
     * 责任预算说明
     */
    @JsonProperty("budgetDescription")
    private String budgetDescription;

    /**
     * 建设内容
     */
    @JsonProperty("contentToConstructed")
    private String contentToConstructed;

    /**
     * 预计招标开始时间
     */
    @JsonProperty("estimatedBiddingStartdate")
    private Long estimatedBiddingStartdate;

    /**
     * 预计招标结束时间
     */
    @JsonProperty("estimatedBiddingEnddate")
    private Long estimatedBiddingEnddate;

    /**
     * 备注说明
     */
    @JsonProperty("description")
    private String description;

    /***
     * 支持日志
     */
    @JsonProperty("beforesalesupportlisttrendsList")
    private List<BeforeSaleSupportListTrendsModel> beforesalesupportlisttrendsList;

    /**
     * 项目地址
     */
    @JsonProperty("projectAddress")
    private String projectAddress;

    /**
     * 售前主管
     */
    @JsonProperty("beforeSaleManager")
    private String beforeSaleManager;
}
