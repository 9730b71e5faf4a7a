/*
 * Holds one pre-sale support record in the shape sent out in a list, as a Lombok data class that
 * Jackson serializes to JSON. Most `@JsonProperty` keys match their field names. The trends list
 * is the exception: its JSON key is all lowercase. Dates with `@JsonFormat` are written as
 * yyyy-MM-dd in GMT+8. `demonstrationTime` and `bidOpeningTime` have no `@JsonFormat`, so they use
 * the mapper's default date form. Several dates have a String companion, and nothing in this class
 * keeps the two in step.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class BeforeSaleSupportListListVO {
    private String id;
    @JsonProperty("supportProductJcId")
    private String supportProductJcId;
    @JsonProperty("status")
    private String status;
    /**
     * `flowStatus` is a boxed Integer, so a missing value stays null instead of becoming 0.
     */
    @JsonProperty("flowStatus")
    private Integer flowStatus;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("applyCompanyId")
    private String applyCompanyId;
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;
    @JsonProperty("customerCatagory")
    private String customerCatagory;
    @JsonProperty("customerType")
    private String customerType;
    /**
     * The key is the field's spelling as written, so any client sending or reading this value must
     * use "wetherKnow" exactly.
     */
    @JsonProperty("wetherKnow")
    private String wetherKnow;
    @JsonProperty("supportProductId")
    private String supportProductId;
    @JsonProperty("productCompanyId")
    private String productCompanyId;
    @JsonProperty("supportContent")
    private String supportContent;
    @JsonProperty("supportProjectStage")
    private String supportProjectStage;
    /**
     * The attachments are contract-module entities nested as they are, so their JSON shape follows
     * that entity's own mapping.
     */
    @JsonProperty("attachmentFile")
    private List<RkAttachmentEntity> attachmentFile;
    @JsonProperty("supportType")
    private String supportType;
    @JsonProperty("associationSaleChance")
    private String associationSaleChance;
    @JsonProperty("associationReport")
    private String associationReport;
    /**
     * Only the calendar date in GMT+8 survives serialization, so an instant at 20:00 UTC is
     * written as the following day's date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("startTime")
    private Date startTime;
    /**
     * This is a separate plain field; setting `startTime` does not fill it, and the reverse is
     * also true.
     */
    @JsonProperty("startTimeString")
    private String startTimeString;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("endTime")
    private Date endTime;
    @JsonProperty("endTimeString")
    private String endTimeString;
    @JsonProperty("technicalRequirement")
    private String technicalRequirement;
    @JsonProperty("wetherAccompany")
    private String wetherAccompany;
    @JsonProperty("projectPhase")
    private String projectPhase;
    /**
     * As a BigDecimal, the budget keeps its exact decimal scale when written as a JSON number.
     */
    @JsonProperty("budgetLimit")
    private BigDecimal budgetLimit;
    @JsonProperty("budgetDescription")
    private String budgetDescription;
    @JsonProperty("contentToConstructed")
    private String contentToConstructed;
    /**
     * 总包预计投标开标日期
     **/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("estimatedBiddingStartdate")
    private Date estimatedBiddingStartdate;
    /**
     * This companion to `estimatedBiddingStartdate` has its own key name, which differs from the
     * Date field's key.
     */
    @JsonProperty("biddingStartString")
    private String biddingStartString;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("estimatedBiddingEnddate")
    private Date estimatedBiddingEnddate;
    @JsonProperty("biddingEndString")
    private String biddingEndString;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * `enabledMark` and `enabledMarkCode` are two independent strings, and neither is derived from
     * the other here.
     */
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;
    @JsonProperty("supportUserid")
    private String supportUserid;
    @JsonProperty("supportUserKey")
    private String supportUserKey;
    @JsonProperty("clueId")
    private String clueId;
    @JsonProperty("clueName")
    private String clueName;
    @JsonProperty("applyPerson")
    private String applyPerson;
    @JsonProperty("applyPersonDepartment")
    private String applyPersonDepartment;
    /**
     * 是否评估
     */
    @JsonProperty("ifEvaluate")
    private Integer ifEvaluate;
    /**
     * 是否执行
     */
    @JsonProperty("ifExecute")
    private Integer ifExecute;
    /**
     * The JSON key "beforesalesupportlisttrendsList" is lowercase up to "List", unlike the
     * camelCase field, so clients must use that exact spelling.
     */
    @JsonProperty("beforesalesupportlisttrendsList")
    private List<BeforeSaleSupportListTrendsModel> beforeSaleSupportListTrendsList;

    /**
     *  演示时间
     */
    @JsonProperty("demonstrationTime")
    private Date demonstrationTime;

    /**
     * 参与人
     */
    @JsonProperty("participant")
    private String participant;

    /**
     * 竞争对手
     */
    @JsonProperty("competeCompetitors")
    private String competeCompetitors;

    /**
     * 客户关注产品
     */
    @JsonProperty("customerFocusProduct")
    private String customerFocusProduct;

    /**
     * 要分领会点
     */
    @JsonProperty("explainPoints")
    private String explainPoints;

    /**
     * 投标开标时间
     */
    @JsonProperty("bidOpeningTime")
    private Date bidOpeningTime;

    /**
     * 周边厂家
     **/
    @JsonProperty("surroundingManufacturer")
    private String surroundingManufacturer;

    /**
     * 项目地址
     */
    @JsonProperty("projectAddress")
    private String projectAddress;

    /**
     * 售前负责人id
     */
    @JsonProperty("beforeSaleManager")
    private String beforeSaleManager;

    /**
     * 售前负责人名称
     */
    @JsonProperty("beforeSaleManagerName")
    private String beforeSaleManagerName;

    /**
     * 实际支持产品id
     */
    @JsonProperty("actualProductId")
    private String actualProductId;

    /**
     * 实际支持产品名称
     */
    @JsonProperty("actualProductName")
    private String actualProductName;

    /**
     * 实际支持开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actualStartTime")
    private Date actualStartTime;

    /**
     * 实际支持结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actualEndTime")
    private Date actualEndTime;
    /**
     * This last field has no Javadoc and no format rule. It serializes as a plain string, or as
     * null when unset.
     */
    @JsonProperty("customerAddressName")
    private String customerAddressName;
}
