/*
 * Holds one contract collection record, together with its contract, customer, salesperson, company
 * and settlement details. Lombok's @Data generates the accessors, equals, hashCode and toString.
 * Jackson writes each field under its @JsonProperty name, which here always equals the field name.
 * Fields without that annotation, such as id and customerProvName, are still serialized through
 * their generated getters under the field name. Only matchAmount carries a MyBatis-Plus column
 * mapping.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 *
 * 项目合同回款记录
 *
 */
@Data
public class RkContractCollectionRecordListVO {


    private String id;

    /**
     * Each new instance starts with "1" here until a setter or deserialization overwrites it.
     */
    private String isCollection = "1";


    /** 待回款已经匹配业务金额 **/
    @TableField("MATCH_AMOUNT")
    private String matchAmount;


    /** 计划回款日期 **/
    @JsonProperty("returnDate")
    private Long returnDate;

    @JsonProperty("returnDateDesc")
    private Date returnDateDesc;

    /**
     * The per-record amount and rate are Strings while the running totals below are BigDecimal, so
     * any arithmetic that combines them has to parse these first.
     */
    @JsonProperty("returnAmount")
    private String returnAmount;

    @JsonProperty("sumReturnAmount")
    private BigDecimal sumReturnAmount;

    @JsonProperty("notReturnAmount")
    private BigDecimal notReturnAmount;

    @JsonProperty("returnRate")
    private String returnRate;

    @JsonProperty("sumReturnRate")
    private BigDecimal sumReturnRate;

    @JsonProperty("collectionWayDesc")
    private String collectionWayDesc;

    @JsonProperty("collectionWay")
    private String collectionWay;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("contractId")
    private String contractId;




    @JsonProperty("contractName")
    private String  contractName;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("contractAmount")
    private BigDecimal  contractAmount;
    @JsonProperty("returnRatio")
    private BigDecimal returnRatio;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("agentName")
    private String agentName;

    @JsonProperty("customerName")
    private String customerName;


    @JsonProperty("customerNames")
    private String customerNames;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;


    //含税合同额
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;
    //利润额
    @JsonProperty("profit")
    private BigDecimal profit;
    //合同收益
    @JsonProperty("incomeType")
    private String incomeType;
    @JsonProperty("salerId")
    private String salerId;
    @JsonProperty("salerName")
    private String salerName;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;

    @JsonProperty("customerId")
    private String customerId;


    private String customerProvName;

    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    @JsonProperty("salerCompanyName")
    private String salerCompanyName;

    /**
     * Written as a date-only string in GMT+8, so an instant at 17:00 UTC appears as the next
     * calendar day; archivedTime uses the same rule.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
    @JsonProperty("signDate")
    private Date signDate;

    @JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
    @JsonProperty("archivedTime")
    private Date archivedTime;


    /**
     * Stored independently of returnPaymentTypeDesc; nothing in this class derives the description
     * from the code, so callers must set both.
     */
    @JsonProperty("returnPaymentType")
    private String returnPaymentType;

    @JsonProperty("returnPaymentTypeDesc")
    private String returnPaymentTypeDesc;

    @JsonProperty("isSealerLeader")
    private String isSealerLeader;

    @JsonProperty("settlementStatus")
    private String settlementStatus;

    @JsonProperty("settlementStatusDesc")
    private String settlementStatusDesc;

    @JsonProperty("returnSettlementAmount")
    private BigDecimal returnSettlementAmount;

    @JsonProperty("sumSettlementAmount")
    private BigDecimal sumSettlementAmount;

    //用于结算的参数 提成比例
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;

    //用于判断是否是一条新的回款
    @JsonProperty("isReturnSettlement")
    private String isReturnSettlement;

    /**
     * Uses the same date-only GMT+8 format as signDate, so the time of day is dropped when the
     * record is serialized.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
    @JsonProperty("newSettlementDate")
    private Date newSettlementDate;

    @JsonProperty("isAdjust")
    private String isAdjust;


}
