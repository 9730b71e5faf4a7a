/*
 * Holds one contract's planned and actual payment and invoicing figures, read and written as JSON
 * through Jackson. Dates are boxed Long values and amounts are strings, so this class does no unit
 * conversion, parsing or rounding, and any field may be null.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractReturnPlanInfoVO {
    @JsonProperty("id")
    private String id;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 计划回款日期
     */
    @JsonProperty("dueDate")
    private Long dueDate;
    /**
     * 回款类型
     */
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * 计划回款收入
     */
    @JsonProperty("receivableAmount")
    private String receivableAmount;
    /**
     * 计划开票验收
     */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    /**
     * 计划开票时间
     */
    @JsonProperty("sendDate")
    private Long sendDate;
    /**
     * 开票金额
     */
    @JsonProperty("sendAmount")
    private String sendAmount;
    /**
     * 回款日期
     */
    @JsonProperty("actualDueDate")
    private Long actualDueDate;
    /**
     * 回款进度
     */
    @JsonProperty("paymentCondition")
    private String paymentCondition;
    /**
     * 最近回款日期
     */
    @JsonProperty("latestPaymentDate")
    private Long latestPaymentDate;
    /**
     * 联系记录
     */
    @JsonProperty("connectRecords")
    private String connectRecords;
    /**
     * 联系类型
     */
    @JsonProperty("connectType")
    private Integer connectType;
    /**
     * 是否需要驻场
     */
    @JsonProperty("isImplementHelp")
    private String isImplementHelp;
}
