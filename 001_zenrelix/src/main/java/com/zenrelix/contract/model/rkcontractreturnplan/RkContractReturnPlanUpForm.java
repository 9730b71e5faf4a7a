/*
 * Carries the fields of one contract payment-return plan, bound from a JSON request body by
 * Jackson, with each annotated key equal to its field name. Dates are held as Long values.
 * Receivable and returned amounts are BigDecimal, while invoice amount and return rate stay
 * Strings, so nothing here checks their format or computes one from another.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; since no field is final, the
 * generated constructor takes no arguments, letting Jackson create the object and then set fields.
 */
@Data
public class RkContractReturnPlanUpForm {

    private String id;
    /**
     * 合同Id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 应回款日期
     */
    @JsonProperty("dueDate")
    private Long dueDate;
    /**
     * 回款类型
     */
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * Set independently of paymentType; no code here keeps the two consistent.
     */
    @JsonProperty("paymentTypeEnCode")
    private String paymentTypeEnCode;
    /**
     * 应回款金额
     */
    @JsonProperty("receivableAmount")
    private BigDecimal receivableAmount;
    /**
     * 验收通过签字日期
     */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    /**
     * 发票寄出日期
     */
    @JsonProperty("sendDate")
    private Long sendDate;
    /**
     * 发票金额
     */
    @JsonProperty("sendAmount")
    private String sendAmount;
    /**
     * 我方公司Id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 约定回款日期
     */
    @JsonProperty("returnDeadline")
    private Long returnDeadline;
    /**
     * 沟通进展
     */
    @JsonProperty("communicationProgress")
    private String communicationProgress;
    /**
     * 未回款原因
     */
    @JsonProperty("notReturnReason")
    private String notReturnReason;
    /**
     * Free text like notReturnReason, with no check against a fixed set of values.
     */
    @JsonProperty("notReturnType")
    private String notReturnType;
    /**
     * 预计回款日
     */
    @JsonProperty("expectedDate")
    private Long expectedDate;
    /**
     * 回款率
     */
    @JsonProperty("returnRate")
    private String returnRate;
    /**
     * 回款金额
     */
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;
    /**
     * 差异原因
     */
    @JsonProperty("description")
    private String description;

    /**
     * 实际回款日期
     */
    @JsonProperty("actualDueDate")
    private Long actualDueDate;

    /**
     * 付款条件及付款金额
     */
    @JsonProperty("paymentCondition")
    private String paymentCondition;

    /**
     * 计划编码
     */
    @JsonProperty("planCode")
    private String planCode;
    /**
     * 关联记录
     */
    @JsonProperty("connectRecords")
    private String connectRecords;

    /**
     * 关联类型
     */
    @JsonProperty("connectType")
    private Integer connectType;
    /**
     * 是否实施协助
     */
    @JsonProperty("isImplementHelp")
    private String isImplementHelp;

}
