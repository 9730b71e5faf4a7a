/*
 * Holds the request body for updating a procurement payment plan: amounts and ratios are
 * BigDecimal, payDate and expectedDate arrive as Long numbers, and every field except id is bound
 * through an explicit @JsonProperty name.
 */
package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * By default Jackson matches these keys exactly as written, so enabledMark and description must be
 * sent as ENABLED_MARK and DESCRIPTION, while the other keys match their field names.
 */
@Data
public class RkProcurePaymentPlanUpForm {

    /**
     * With no annotation, id binds under its default property name id.
     */
    private String id;

    /**
    * 采购表id
    */
    @JsonProperty("procureId")
    private String procureId;

    /**
    * 合同主体
    */
    @JsonProperty("companyId")
    private String companyId;

    /**
    * 应付款日期
    */
    @JsonProperty("payDate")
    private Long payDate;

    /**
    * 付款类型
    */
    @JsonProperty("paymentType")
    private String paymentType;

    /**
    * 付款金额
    */
    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;

    /**
    * 付款金额占比
    */
    @JsonProperty("paymentRatio")
    private BigDecimal paymentRatio;

    /**
    * 已付款金额
    */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    /**
    * 已付款比例
    */
    @JsonProperty("paidRatio")
    private BigDecimal paidRatio;

    /**
    * 预计到账日期
    */
    @JsonProperty("expectedDate")
    private Long expectedDate;

    /**
    * 启用标记
    */
    @JsonProperty("ENABLED_MARK")
    private String enabledMark;

    /**
    * 备注
    */
    @JsonProperty("DESCRIPTION")
    private String description;

}
