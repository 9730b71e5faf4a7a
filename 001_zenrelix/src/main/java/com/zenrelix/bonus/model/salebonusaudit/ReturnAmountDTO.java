/*
 * Carries one payment-term row of a sale bonus audit as JSON. Each field is bound to the JSON key
 * of the same name. Both dates are written and read as yyyy-MM-dd in GMT+8, so any time of day is
 * dropped on output and comes back as midnight in that zone on input.
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates accessors, equals, hashCode and toString over all nine fields. Amounts are
 * BigDecimal so money values keep an exact decimal scale.
 */
@Data
public class ReturnAmountDTO {
    /**
     * 付款比例:如 1:10%
     */
    @JsonProperty("paymentType")
    private String paymentType;

    /**
     * 付款比例名称
     */
    @JsonProperty("paymentTypeName")
    private String paymentTypeName;

    /**
     * 到期日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dueDate")
    private Date dueDate;

    /**
     * 应收金额
     */
    @JsonProperty("receivableAmount")
    private BigDecimal receivableAmount;

    /**
     * 累计回款金额
     */
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;

    /**
     * 逾期回款日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("returnDate")
    private Date returnDate;

    /**
     * 计算过程
     */
    @JsonProperty("calcProcess")
    private String calcProcess;
    /**
     * 应提成金额
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;
    /**
     * 问题减款
     */
    @JsonProperty("reduceAmount")
    private BigDecimal reduceAmount;
}
