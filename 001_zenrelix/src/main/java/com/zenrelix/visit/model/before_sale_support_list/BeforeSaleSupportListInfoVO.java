/*
 * Holds the full detail of one pre-sales support request as a flat data object that Jackson reads
 * from and writes to JSON. Each field's JSON key comes from its JsonProperty annotation, not from
 * the Java name. Lombok's Data annotation supplies the getters, setters, equals, hashCode and
 * toString, so the class has no logic of its own and checks no value; any field may be null. The
 * start, end and bidding dates are Long values while the two creation stamps are Date objects, so
 * callers must convert each kind separately. The trends list nests whole
 * BeforeSaleSupportListTrendsEntity objects under the all-lowercase key
 * beforesalesupportlisttrendsList, which JSON clients must match exactly even though the Java
 * field is camel-cased.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 售前支持单
 */
@Data
public class BeforeSaleSupportListInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 所属客户（客户名称、级别、企业类型、所在区域、手机、邮箱、QQ/微信、微博、所属客户经理、客户经理所属部门）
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
     * 是否了解竞争对手，若了解竞争对手有哪些
     */
    @JsonProperty("wetherKnow")
    private String wetherKnow;

    /**
     * 支持产品
     */
    @JsonProperty("supportProductId")
    private String supportProductId;

    /**
     * 所属产品
     */
    @JsonProperty("productCompanyId")
    private String productCompanyId;

    /**
     * 售前支持内容及目的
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
     * 熟客报备
     */
    @JsonProperty("associationReport")
    private String associationReport;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 评价情况
     */
    @JsonProperty("evaluateResult")
    private String evaluateResult;

    /**
     * 申请人
     */
    @JsonProperty("applyPerson")
    private String applyPerson;

    /**
     * 申请人部门
     */
    @JsonProperty("applyPersonDepartment")
    private String applyPersonDepartment;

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
     * 技术人员需具备的技术（具体方案等）
     */
    @JsonProperty("technicalRequirement")
    private String technicalRequirement;

    /**
     * 技术人员是否跟随拜访
     */
    @JsonProperty("wetherAccompany")
    private String wetherAccompany;

    /**
     * 支持人员
     */
    @JsonProperty("supportUserid")
    private String supportUserid;

    /**
     * 项目期段（规划论证\可行性研究\初步设计\施工图\招标公告阶段）
     */
    @JsonProperty("projectPhase")
    private String projectPhase;

    /**
     * 预算额限（万元）
     */
    @JsonProperty("budgetLimit")
    private BigDecimal budgetLimit;

    /**
     * 预算说明
     */
    @JsonProperty("budgetDescription")
    private String budgetDescription;

    /**
     * 项目建设内容
     */
    @JsonProperty("contentToConstructed")
    private String contentToConstructed;

    /**
     * 预计投标起始日期
     */
    @JsonProperty("estimatedBiddingStartdate")
    private Long estimatedBiddingStartdate;

    /**
     * 预计投标结束日期
     */
    @JsonProperty("estimatedBiddingEnddate")
    private Long estimatedBiddingEnddate;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人
     */
    @JsonProperty("dataCreatorUserId")
    private String dataCreatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("dataCreatorTime")
    private Date dataCreatorTime;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * BeforeSaleSupportListTrends
     */
    @JsonProperty("beforesalesupportlisttrendsList")
    private List<BeforeSaleSupportListTrendsEntity> beforeSaleSupportListTrendsList;

    /**
     * Project location as free text. It is a plain String with no length or format rule here, and
     * like every other field it takes part in the Lombok-generated equals and hashCode, so two
     * objects differing only in address are not equal.
     */
    @JsonProperty("projectAddress")
    private String projectAddress;

    /**
     * Pre-sales manager as an unchecked String. The class does not fix whether this is a user id
     * or a display name, so readers should follow whatever value the code that fills it writes.
     */
    @JsonProperty("beforeSaleManager")
    private String beforeSaleManager;

}
