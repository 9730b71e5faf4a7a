/*
 * Holds the data for one pre-sale support record as plain fields, bound from JSON by Jackson under
 * the JSON names given in its annotations. Most fields are strings. Money is a BigDecimal, and the
 * evaluation result is an Integer. The validity and estimated bidding times are Long values, while
 * the demonstration and bid opening times are Date objects. Trend entries and support attachments
 * arrive as nested lists of their own model types. The class has no logic, so any checks on
 * required fields or on the order of start and end times must happen in the code that uses it.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class BeforeSaleSupportListCrForm {
    //主键id
    private String id;
    //售前
    private String supportUserid;
    //客户id
    @JsonProperty("customerId")
    private String customerId;
    //客户性质
    @JsonProperty("customerCatagory")
    private String customerCatagory;
    //客户类型
    @JsonProperty("customerType")
    private String customerType;
    //是否了解过
    @JsonProperty("wetherKnow")
    private String wetherKnow;
    //支持产品id
    @JsonProperty("supportProductId")
    private String supportProductId;
    //厂商id
    @JsonProperty("productCompanyId")
    private String productCompanyId;
    //支持内容
    @JsonProperty("supportContent")
    private String supportContent;
    //支持类型
    @JsonProperty("supportType")
    private String supportType;
    //关联销售机会
    @JsonProperty("associationSaleChance")
    private String associationSaleChance;
    //关联报备
    @JsonProperty("associationReport")
    private String associationReport;
    //支持有效期始
    @JsonProperty("startTime")
    private Long startTime;
    //支持有效期止
    @JsonProperty("endTime")
    private Long endTime;
    //技术需求
    @JsonProperty("technicalRequirement")
    private String technicalRequirement;
    //是否带人
    @JsonProperty("wetherAccompany")
    private String wetherAccompany;
    //项目阶段
    @JsonProperty("projectPhase")
    private String projectPhase;
    //预算限制
    @JsonProperty("budgetLimit")
    private BigDecimal budgetLimit;
    //预算描述
    @JsonProperty("budgetDescription")
    private String budgetDescription;
    //拟建设内容
    @JsonProperty("contentToConstructed")
    private String contentToConstructed;
    //预估开标开始时间
    @JsonProperty("estimatedBiddingStartdate")
    private Long estimatedBiddingStartdate;
    //预估开标结束时间
    @JsonProperty("estimatedBiddingEnddate")
    private Long estimatedBiddingEnddate;
    //业务说明
    @JsonProperty("description")
    private String description;
    //评价结果
    @JsonProperty("evaluateResult")
    private Integer evaluateResult;
    //来源
    @JsonProperty("source")
    private String source;
    //动态列表
    @JsonProperty("beforesalesupportlisttrendsList")
    private List<BeforeSaleSupportListTrendsModel> beforesalesupportlisttrendsList;
    //演示时间
    @JsonProperty("demonstrationTime")
    private Date demonstrationTime;
    //参与人
    @JsonProperty("participant")
    private String participant;
    //竞争对手
    @JsonProperty("competeCompetitors" )
    private String competeCompetitors ;
    //客户关注产品
    @JsonProperty("customerFocusProduct")
    private String customerFocusProduct ;
    //讲解要点
    @JsonProperty("explainPoints")
    private String explainPoints ;
    //开标时间
    @JsonProperty("bidOpeningTime")
    private  Date bidOpeningTime ;
    //周边厂家
    @JsonProperty("surroundingManufacturer")
    private String surroundingManufacturer ;
    //项目地址
    @JsonProperty("projectAddress")
    private String projectAddress ;
    //售前负责人
    @JsonProperty("beforeSaleManager")
    private String beforeSaleManager ;
    //支持附件
    @JsonProperty("supportAttachments")
    private List<RkAttachmentCrForm> supportAttachments;



}
