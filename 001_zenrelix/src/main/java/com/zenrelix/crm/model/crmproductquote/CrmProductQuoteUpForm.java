/*
 * Carries one product line of a quote as a flat form bound from JSON. Every field is a String,
 * including prices, quantity, discount and timestamps, so no number or date parsing happens here.
 * Each JSON key matches its field name.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmProductQuoteUpForm {
    private String id;
    /**
     * 报价单ID
     */
    @JsonProperty("saleId")
    private String saleId;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 产品编码
     */
    @JsonProperty("productCode")
    private String productCode;
    /**
     * 标准价格
     */
    @JsonProperty("standardPrice")
    private String standardPrice;
    /**
     * 实际价格
     */
    @JsonProperty("actualPrice")
    private String actualPrice;
    /**
     * 购买数量
     */
    @JsonProperty("amount")
    private String amount;
    /**
     * 折扣
     */
    @JsonProperty("discount")
    private String discount;
    /**
     * 合计金额
     */
    @JsonProperty("totalPrice")
    private String totalPrice;
    /**
     * 产品规格
     */
    @JsonProperty("productSpecs")
    private String productSpecs;
    /**
     * 赠品
     */
    @JsonProperty("gift")
    private String gift;
    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private String deleteTime;
}
