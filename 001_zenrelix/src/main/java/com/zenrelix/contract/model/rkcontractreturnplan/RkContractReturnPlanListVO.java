/*
 * Holds one row of a contract payment-plan listing as a plain Jackson-serialized value object with
 * no logic of its own. Lombok supplies the accessors and Jackson maps each field to a JSON key.
 * Every explicit key equals its field name, and all Date fields use a day-only pattern in GMT+8. A
 * few numeric fields start with non-null defaults, so they serialize as numbers even when no
 * caller sets them.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and the string form too.
 */
@Data
public class RkContractReturnPlanListVO {
    private String id;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractName")
    private String contractName;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    @JsonProperty("contractState")
    private String contractState;
    @JsonProperty("contractStateDesc")
    private String contractStateDesc;

    @JsonProperty("contractType")
    private String contractType;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("agentName")
    private String agentName;
    @JsonProperty("agentNames")
    private String agentNames;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerNames")
    private String customerNames;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    @JsonProperty("projectInvoiceAmount")
    private BigDecimal projectInvoiceAmount;
    /**
     * The time of day is dropped on output. An instant at 20:00 UTC is 04:00 the next day in
     * GMT+8, so it prints as the following calendar day. An incoming "yyyy-MM-dd" string parses to
     * midnight GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;
    /**
     * The missing space after the comma in the pattern has no effect on the result.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("dueDate")
    private Date dueDate;
    @JsonProperty("paymentTypeId")
    private String paymentTypeId;
    @JsonProperty("paymentType")
    private String paymentType;
    @JsonProperty("receivableAmount")
    private BigDecimal receivableAmount;
    /**
     * Starts at zero rather than null, so a row whose balance is never computed still serializes
     * as 0. An explicit setter call can still store null.
     */
    @JsonProperty("receivableAmountBalance")
    private BigDecimal receivableAmountBalance = BigDecimal.ZERO;
    @JsonProperty("dueAccountsReceivableBalance")
    private BigDecimal dueAccountsReceivableBalance = BigDecimal.ZERO;
    @JsonProperty("paymentRatio")
    private BigDecimal paymentRatio;
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;
    /**
     * The rate fields are Strings, not numbers, so Jackson writes them out as JSON strings and
     * does no numeric formatting here.
     */
    @JsonProperty("returnRate")
    private String returnRate;
    @JsonProperty("projectReturnRate")
    private String projectReturnRate;
    @JsonProperty("contractReturnRate")
    private String contractReturnRate;
    @JsonProperty("returnState")
    private Integer returnState;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("acceptanceDate")
    private Date acceptanceDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("sendDate")
    private Date sendDate;
    /**
     * Unlike the other amounts, this one is a String and is serialized as text.
     */
    @JsonProperty("sendAmount")
    private String sendAmount;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actualDueDate")
    private Date actualDueDate;
    @JsonProperty("paymentCondition")
    private String paymentCondition;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("latestPaymentDate")
    private Date latestPaymentDate;
    @JsonProperty("salerId")
    private String salerId;
    @JsonProperty("salerName")
    private String salerName;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("mark")
    private String mark;
    @JsonProperty("markName")
    private String markName;
    @JsonProperty("followUserId")
    private String followUserId;
    @JsonProperty("followUserName")
    private String followUserName;
    /**
     * The reversed annotation order changes nothing, and the format still applies.
     */
    @JsonProperty("followTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date followTime;
    @JsonProperty("followNum")
    private Integer followNum;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("againDate")
    private Date againDate;
    @JsonProperty("estimatedMonth")
    private String estimatedMonth;
    /**
     * These Integer flags have no default and serialize as null when unset, unlike isOverdue
     * below.
     */
    @JsonProperty("isReceive")
    private Integer isReceive;
    @JsonProperty("isAgreement")
    private Integer isAgreement;
    @JsonProperty("communication")
    private String communication;
    @JsonProperty("planCode")
    private String planCode;
    /**
     * Defaults to 0, so the flag is never null unless set to null.
     */
    @JsonProperty("isOverdue")
    private Integer isOverdue = 0;
    /**
     * This field is a primitive long, so it can never be null and always serializes as a number,
     * starting at 0.
     */
    @JsonProperty("overdueDays")
    private long overdueDays = 0;
    @JsonProperty("overdueDaysYear")
    private Integer overdueDaysYear;
    @JsonProperty("overdueDaysYearDesc")
    private String overdueDaysYearDesc;
    /**
     * Defaults to -1 rather than 0, so a value that is never set serializes as -1 and cannot be
     * mistaken for a real count of zero.
     */
    @JsonProperty("followDays")
    private long followDays = -1;
    @JsonProperty("followDaysDesc")
    private String followDaysDesc;
    /** 拖欠金额 */
    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount = BigDecimal.ZERO;
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    @JsonProperty("freezeInvoicingAmount")
    private BigDecimal freezeInvoicingAmount;
    @JsonProperty("remainingInvoicedAmount")
    private BigDecimal remainingInvoicedAmount;
    @JsonProperty("saleInvoiceId")
    private String saleInvoiceId;
    @JsonProperty("saleInvoiceProjectId")
    private String saleInvoiceProjectId;
    /**
     *  合同销售
     */
    @JsonProperty("contractSaler")
    private String contractSaler;
    /**
     * The follow-up and record fields here and below are free text held as Strings.
     */
    @JsonProperty("connectRecords")
    private String connectRecords;
    @JsonProperty("salerCompanyName")
    private String salerCompanyName;
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    @JsonProperty("connectType")
    private Integer connectType;
    /**
     * 回款计划跟进记录
     */
    @JsonProperty("returnPlanFollowRecord")
    private String returnPlanFollowRecord;
    @JsonProperty("salesFollowRecord")
    private String salesFollowRecord;
    @JsonProperty("salesDirectorFollowRecord")
    private String salesDirectorFollowRecord;
    @JsonProperty("deliveryFollowRecord")
    private String deliveryFollowRecord;
    @JsonProperty("officeFollowRecord")
    private String officeFollowRecord;
    @JsonProperty("legalFollowRecord")
    private String legalFollowRecord;
    /**
     * This field has no explicit key, so its JSON name comes from the Lombok getter and is
     * "customerProvName" under Jackson's default naming.
     */
    private String customerProvName;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("signDate")
    private Date signDate;
    /**
     * 归档日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("archivedTime")
    private Date archivedTime;
    /**
     * Unlike the Integer flags above, this flag is a String and serializes as JSON text.
     */
    @JsonProperty("isImplementHelp")
    private String isImplementHelp;
}
