/*
 * Carries the fields of a project update request as a plain data holder, filled by Jackson from a
 * JSON body and read back through Lombok-generated accessors. Each JSON key matches its field
 * name, so renaming a field keeps the key only where @JsonProperty pins it. Every field is a
 * reference type, so a key missing from the request leaves that field null rather than zero or
 * false. The class has no logic, so checks on the values must happen in whatever code consumes the
 * form.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. toString
 * prints every value, including the two key strings further down.
 */
@Data
public class RkContractProjectUpForm {
    private String id;

    @JsonProperty("markType")
    private String markType;

    @JsonProperty("markRemarks")
    private String markRemarks;

    /**
     * 项目运管属性
     */
    @JsonProperty("manageSendType")
    private String manageSendType;

    @JsonProperty("projectTypeManage")
    private String projectTypeManage;

    @JsonProperty("projectTeamMember")
    private String projectTeamMember;

    @JsonProperty("projectTeamDepartment")
    private String projectTeamDepartment;

    /**
     * BigDecimal keeps decimal input exact, so a value such as 12.5 is not rounded the way a
     * double could round it.
     */
    @JsonProperty("predictManHour")
    private BigDecimal predictManHour;

    @JsonProperty("predictCost")
    private BigDecimal predictCost;

    /**
     * Held as one String rather than a list. Any joining or splitting of several ids is left to
     * the code that reads this form.
     */
    @JsonProperty("contractIds")
    private String contractIds;

    /**
     * These amount fields are independent BigDecimals. Nothing here checks that they agree, for
     * example that projectRatio matches projectAmount over contractIncome.
     */
    @JsonProperty("sureIncome")
    private BigDecimal sureIncome;
    @JsonProperty("contractIncome")
    private BigDecimal contractIncome;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;
    @JsonProperty("state")
    private String state;
    @JsonProperty("projectNature")
    private String projectNature;
    @JsonProperty("projectHeader")
    private String projectHeader;
    /**
     * Times in this form are Long numbers, not Date objects, so Jackson applies no date parsing
     * and a string date in the JSON fails to bind.
     */
    @JsonProperty("approachDate")
    private Long approachDate;
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * A raw List with no element type, so Jackson fills it with whatever the JSON holds, such as
     * numbers, strings or maps. Readers must cast each element themselves.
     */
    @JsonProperty("taxRate")
    private List taxRate;
    @JsonProperty("planStartDate")
    private Long planStartDate;
    @JsonProperty("planEndDate")
    private Long planEndDate;
    @JsonProperty("durationDays")
    private String durationDays;
    @JsonProperty("description")
    private String description;
    @JsonProperty("acceptanceTime")
    private Long acceptanceTime;
    @JsonProperty("acceptedBy")
    private String acceptedBy;
    /**
     * A String, not a Boolean, so any text the client sends is accepted unchanged.
     */
    @JsonProperty("isAcceptance")
    private String isAcceptance;


    /**
     * 多文件上传
     */
    private List<RkAttachmentCrForm> attachmentList;
    /**
     * 关联的产品
     */
    private List<String> productList;


    /**
     * subsidiary and subsidiaryName are separate inputs, and nothing here keeps the name matched
     * to the id.
     */
    @JsonProperty("subsidiary")
    private String subsidiary;

    @JsonProperty("subsidiaryName")
    private String subsidiaryName;

    @JsonProperty("projectType")
    private String projectType;

    /**
     * Independent of contractIds; both may be set or null at once, since the form enforces no
     * choice between them.
     */
    @JsonProperty("noContractId")
    private String noContractId;

    /**
     * 【销售管理部】门店：关联金蝶产品id
     */
    @JsonProperty("jcProductId")
    private String jcProductId;
    /**
     * 【销售管理部】门店：关联金蝶产品名称
     */
    @JsonProperty("jcProductName")
    private String jcProductName;
    /**
     * 【销售管理部】门店：模式一/自由加盟的项目，如果已经储存了产品，那么就是产品名称-门店名称
     * 如果没有存，就是客户名称-门店名称
     */
    @JsonProperty("projectNameByProduct")
    private String projectNameByProduct;

    /**
     * 项目授权
     */
    @JsonProperty("authorizationModule")
    private String authorizationModule;

    /**
     * 项目关联授权
     */
    @JsonProperty("authorizationModuleIds")
    private String authorizationModuleIds;

    /**
     * 【销售管理部】产品著作权名称
     */
    @JsonProperty("copyrightName")
    private String copyrightName;

    /**
     * 【销售管理部】收入确认单产品关联：著作权名称归属
     */
    @JsonProperty("copyrightId")
    private String copyrightId;

    /**
     * 【销售管理部】收入确认单和省代、集团产品关联认定管理：著作权名称归属的演示版价格
     */
    @JsonProperty("copyrightAmount")
    private BigDecimal copyrightAmount;

    /**
     * 【销售管理部】开发进度类型
     */
    @JsonProperty("performStatus")
    private String performStatus;

    /**
     * 【销售管理部】开发进度类型
     */
    @JsonProperty("performStatusName")
    private String performStatusName;

    /**
     * 【销售管理部】项目实施硬件销售结算单：实际成交金额
     */
    @JsonProperty("hardSalePrice")
    private BigDecimal hardSalePrice;

    /**
     * 【销售管理部】系统对接甲方秘钥
     */
    @JsonProperty("publicKeyA")
    private String publicKeyA;

    /**
     * 【销售管理部】系统对接乙方秘钥
     */
    @JsonProperty("publicKeyB")
    private String publicKeyB;

    /**
     * 关联客户
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 入围费金额，用于非合同报表，展示的是业务金额那里
     */
    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;

    /**
     * 入围费金额，用于非合同报表，展示的是费用科目金额
     */
    @JsonProperty("mentionAmount")
    private BigDecimal mentionAmount;

    /**
     * 非合同报表对接方
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * 是否有质保期
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 质保期开始时间
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;

    /**
     * 质保期结束时间
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;

    /**
     * 维保期开始时间
     */
    @JsonProperty("maintenanceStartDate")
    private Long maintenanceStartDate;

    /**
     * 维保期结束时间
     */
    @JsonProperty("maintenanceEndDate")
    private Long maintenanceEndDate;

    /**
     * 项目收入类型
     */
    @JsonProperty("projectIncomeType")
    private String projectIncomeType;
}
