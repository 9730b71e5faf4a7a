package com.zenrelix.visit.model.beforesalemargin;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 保证金表
 *
 */
@Data
public class BeforeSaleMarginCrForm {

    /**
     * 关联商机立项
     */
    @JsonProperty("associationBidId")
    private String associationBidId;

    /**
     * 客户名称
     */
    @JsonProperty("customerId")
    private String customerId;


    /**
     * 标书抬头
     */
    @JsonProperty("bidHead")
    private String bidHead;

    /**
     * 标书保证金
     */
    @JsonProperty("bidMargin")
    private String bidMargin;

    /**
     * 投标保证金退还计划日期
     */
    @JsonProperty("returnPaymentPlanTime")
    private Long returnPaymentPlanTime;

    /**
     * 是否完标
     */
    @JsonProperty("completeBid")
    private String completeBid;

    /**
     * 是否中标
     */
    @JsonProperty("winBid")
    private String winBid;

    /**
     * 投标保证金退还实际日期
     */
    @JsonProperty("returnPaymentActuallyTime")
    private Long returnPaymentActuallyTime;

    /**
     * 投标保证金退还方式
     */
    @JsonProperty("returnPaymentType")
    private String returnPaymentType;

    /**
     * 投标保证金退还金额
     */
    @JsonProperty("returnPaymentAmount")
    private String returnPaymentAmount;

    /**
     * 投标保证金退还公司账号
     */
    @JsonProperty("returnPaymentCompany")
    private String returnPaymentCompany;

    /**
     * 投标保证金占用时长
     */
    @JsonProperty("holdingTime")
    private String holdingTime;

    /**
     * 投标保证金追回情况
     */
    @JsonProperty("recoverMargin")
    private String recoverMargin;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

}
