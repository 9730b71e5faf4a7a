/*
 * Holds one row of a pre-sale bid listing as a plain data object that Jackson turns into JSON or
 * reads from JSON. Lombok's @Data generates the accessors that Jackson uses. The explicit property
 * names fix the JSON keys. The three date fields are written as day-only strings in the GMT+8
 * zone. The class has no logic or validation, so every value goes out exactly as the caller set
 * it, nulls included.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class BeforeSaleBidListVO {
    /**
     * Unannotated fields still serialize, under the key Jackson derives from the getter, here
     * "id".
     */
    private String id;
    /**
     * 所属事项
     */
    @JsonProperty("enabledBusiness")
    private String enabledBusiness;
    /**
     * Pairs with enabledBusiness; nothing here fills it, so whoever builds the object must set
     * both the value and its name.
     */
    private String enabledBusinessName;
    /**
     * 所属公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * No description exists for companyName; it sits beside companyId and is likewise set
     * independently.
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 客户公司
     */
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;
    /**
     * 客户经理
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 客户经理职位
     */
    @JsonProperty("customerTitle")
    private String customerTitle;
    /**
     * 标书名称
     */
    @JsonProperty("tenderName")
    private String tenderName;
    /**
     * 相关产品
     */
    @JsonProperty("associationProduct")
    private String associationProduct;
    /**
     * Set separately from associationProduct; the class never keeps the two consistent.
     */
    @JsonProperty("associationProductName")
    private String associationProductName;
    /**
     * 相关销售机会
     */
    @JsonProperty("associationSaleChance")
    private String associationSaleChance;
    /**
     * Like the product pair, this name is not derived from associationSaleChance.
     */
    @JsonProperty("associationSaleChanceName")
    private String associationSaleChanceName;
    /**
     * 相关报备
     */
    @JsonProperty("associationReport")
    private String associationReport;
    /**
     * 申报类型（字典BidStatus）
     */
    @JsonProperty("applicationType")
    private String applicationType;
    /**
     * 标注类别（字典TenderQualificationsType）
     */
    @JsonProperty("bidCatagory")
    private String bidCatagory;
    /**
     * 标书费
     */
    @JsonProperty("tenderFee")
    private BigDecimal tenderFee;
    /**
     * 投保证金
     */
    @JsonProperty("bidMargin")
    private String bidMargin;
    /**
     * 项目预算
     */
    @JsonProperty("projectBudget")
    private BigDecimal projectBudget;
    /**
     * 中标几率
     */
    @JsonProperty("biddingOdds")
    private String biddingOdds;
    /**
     * 标书类型（字典TenderType）
     */
    @JsonProperty("bidType")
    private String bidType;
    /**
     * 标书发售期：开始
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("startTime")
    private Date startTime;
    /**
     * 标书发售期：结束
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("endTime")
    private Date endTime;
    /**
     * 信息来源
     */
    @JsonProperty("infoResource")
    private String infoResource;
    /**
     * 指定投标快递
     */
    @JsonProperty("bidDelivery")
    private String bidDelivery;
    /**
     * 投标方案编号
     */
    @JsonProperty("bidNumber")
    private String bidNumber;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 申请人
     */
    @JsonProperty("applyUserid")
    private String applyUserid;
    /**
     * 申请人部门
     */
    @JsonProperty("applyUserDepartment")
    private String applyUserDepartment;
    /**
     * winBid is a free string; no accepted values are enforced here.
     */
    @JsonProperty("winBid")
    private String winBid;
    /**
     * 中标时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("successfulBidderTime")
    private Date successfulBidderTime;
    /**
     * 中标描述
     */
    @JsonProperty("successfulBidderDescription")
    private String successfulBidderDescription;
    // 售前支持
    @JsonProperty("supportUserid")
    private String supportUserid;
    /**
     * 协同人
     */
    @JsonProperty("collaborativePerson")
    private String collaborativePerson;
    /**
     * enabledMark and its name below are independent strings, so a mismatch would serialize
     * unnoticed.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    /**
     * The JSON key keeps this exact spelling, so clients must send and expect "wetherKnow".
     */
    @JsonProperty("wetherKnow")
    private String wetherKnow;
    /**
     * Boxed Integer, so an unset state serializes as null rather than 0.
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 项目编号
     */
    @JsonProperty("tenderCode")
    private String tenderCode;

    /**
     * 获取标书代理id(企业客户id)
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 标段、标包号
     */
    @JsonProperty("sectionNumber")
    private String sectionNumber;

    /**
     * 项目主题
     */
    @JsonProperty("bidSubject")
    private String bidSubject;

    /**
     * 投标资质明细（字典TenderQualificationsType）
     */
    @JsonProperty("qualificationsDetail")
    private String qualificationsDetail;

    /**
     * 是否 中小型企业价格扣减评审
     */
    @JsonProperty("isSmallCompanyPrice")
    private String isSmallCompanyPrice;

    /**
     * 资质关联内容
     */
    @JsonProperty("relatedContent")
    private String relatedContent;

    /**
     * 创建人所属机构
     */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    /**
     * lostDescription and reviewDescription carry free text with no length limit here.
     */
    @JsonProperty("lostDescription")
    private String lostDescription;

    @JsonProperty("reviewDescription")
    private String reviewDescription;

    /**
     * Unlike tenderFee and projectBudget, this amount is a String, so it appears in JSON as quoted
     * text rather than a number.
     */
    @JsonProperty("winningBidAmount")
    private String winningBidAmount;
}
