/*
 * Holds one flat record of contract, customer, agent, invoice, acceptance, warranty, cost and
 * staff fields that Jackson reads from and writes to JSON. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString over every field, so a field added here takes part in all
 * of them. The class has no logic or checks: any field may stay null, and no code here keeps a
 * code field, its display text and the related amounts consistent with one another.
 */
package com.zenrelix.contract.model.rkContractVerify;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractVerifyListVO {

    private String id;
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("agentType")
    private String agentType;
    //是不是补充协议
    @JsonProperty("isSupplement")
    private String isSupplement;
    //主合同id
    @JsonProperty("masterId")
    private String masterId;
    //是否有签章
    @JsonProperty("isHaveAttachment")
    private String isHaveAttachment;

    //签章类型
    @JsonProperty("doubleSignedAttachment")
    private Integer doubleSignedAttachment;


    @JsonProperty("enableMark")
    private String enableMark;

    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    @JsonProperty("specialType")
    private String specialType;

    @JsonProperty("specialTypeName")
    private String specialTypeName;

    @JsonProperty("contractName")
    private String contractName;

    @JsonProperty("contractCode")
    private String contractCode;

    @JsonProperty("isAgent")
    private String isAgent;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("agentName")
    private String agentName;

    /**
     * These amounts and the ratio are Strings, so they go out as JSON strings, and any sum or
     * comparison must parse them first. The BigDecimal fields further down, such as invoiceAmount,
     * go out as JSON numbers instead.
     */
    @JsonProperty("returnAmount")
    private String returnAmount;

    @JsonProperty("notReturnAmount")
    private String notReturnAmount;

    @JsonProperty("returnRatio")
    private String returnRatio;

    /**
     * The pattern and timezone make Jackson write this Date as a day with no time of day, taken in
     * GMT+8. An instant at 20:00 UTC is therefore shown as the next calendar day, because GMT+8 is
     * eight hours ahead. On input, a bare day string is read as midnight in GMT+8. The other Date
     * fields with the same annotation behave the same way.
     */
    @JsonProperty("signDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date signDate;

    @JsonProperty("contractAmount")
    private String contractAmount;

    @JsonProperty("customerRegion")
    private String customerRegion;

    @JsonProperty("customerRegionName")
    private String customerRegionName;

    @JsonProperty("contractTaxRate")
    private String contractTaxRate;

    @JsonProperty("contractTaxAmount")
    private String contractTaxAmount;

    @JsonProperty("isInvoice")
    private Integer isInvoice;

    /**
     * The proportion and the amount are stored independently. No code here derives one from the
     * other or from contractAmount, so whoever fills this object must keep them in step.
     */
    @JsonProperty("invoiceProportion")
    private BigDecimal invoiceProportion;

    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    @JsonProperty("salerId")
    private String salerId;

    @JsonProperty("department")
    private String department;

    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    @JsonProperty("region")
    private String region;

    @JsonProperty("regionName")
    private String regionName;

    @JsonProperty("warranty")
    private String warranty;

    @JsonProperty("contractType")
    private String contractType;

    @JsonProperty("contractTypeName")
    private String contractTypeName;

    @JsonProperty("expectedReturnTime")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date expectedReturnTime;

    @JsonProperty("paymentMethod")
    private String paymentMethod;

    @JsonProperty("agreedAcceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date agreedAcceptanceDate;

    @JsonProperty("financialAcceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date financialAcceptanceDate;

    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;

    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;

    @JsonProperty("acceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date acceptanceDate;

    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;

    @JsonProperty("retentionMoneyAmount")
    private String retentionMoneyAmount;

    @JsonProperty("warrantyStartDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date warrantyStartDate;

    @JsonProperty("warrantyEndDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date warrantyEndDate;

    @JsonProperty("isChangeNow")
    private Integer isChangeNow;

    @JsonProperty("isArchived")
    private String isArchived;

    @JsonProperty("profit")
    private String profit;

    @JsonProperty("description")
    private String description;

    @JsonProperty("salesSupportUser")
    private String salesSupportUser;

    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;

    @JsonProperty("proposalProducer")
    private String proposalProducer;

    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    @JsonProperty("assistingUser")
    private String assistingUser;

    @JsonProperty("planNum")
    private Integer planNum;

    @JsonProperty("isOverdue")
    private Integer isOverdue;

    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    @JsonProperty("industryType")
    private String industryType;

    @JsonProperty("incomeType")
    private String incomeType;

    @JsonProperty("flowState")
    private Integer flowState;

    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;

    @JsonProperty("isStamp")
    private Integer isStamp;

    @JsonProperty("isStampType")
    private String isStampType;

    @JsonProperty("profitAmount")
    private String profitAmount;

    @JsonProperty("isSubcontract")
    private Integer isSubcontract;

    /**
     * These two fields are declared as Long rather than Date, so Java callers read and set them as
     * numbers through the generated accessors.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("startContractTime")
    private Long startContractTime;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("endContractTime")
    private Long endContractTime;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("contractCreatorTime")
    private Date contractCreatorTime;

    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    @JsonProperty("contractLevel")
    private String contractLevel;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("passTime")
    private Date passTime;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("invoiceType")
    private String invoiceType;

    @JsonProperty("costAmount")
    private String costAmount;

    @JsonProperty("costIsMoreTax")
    private String costIsMoreTax;

    @JsonProperty("costTaxRate")
    private String costTaxRate;

    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;

    @JsonProperty("costTaxAmount")
    private String costTaxAmount;

    @JsonProperty("salesLiaison")
    private String salesLiaison;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("companyName")
    private String companyName;

    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;

    @JsonProperty("thisStepPerson")
    private String thisStepPerson;
    /**
     * Both customerIds and customerNames are single Strings, not lists. Any splitting into
     * separate customers happens outside this class.
     */
    @JsonProperty("customerIds")
    private String customerIds;
    @JsonProperty("customerNames")
    private String customerNames;
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;
    @JsonProperty("salerPlatFormCompanyId")
    private String salerPlatFormCompanyId;
    /**
     * validContractAmount is a BigDecimal, while contractAmount above is a String. Neither is
     * computed from the other here.
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;
}
