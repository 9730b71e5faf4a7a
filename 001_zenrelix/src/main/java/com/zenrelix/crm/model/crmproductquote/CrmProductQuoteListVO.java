/*
 * One product quote row as returned to the client. Every field is a String, including prices,
 * quantity, discount and times, so this class does no number or date parsing or formatting. Lombok
 * @Data generates the getters and setters. The @JsonProperty names repeat the field names, so the
 * JSON keys match the field names exactly.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 产品报价
 *
 */
@Data
public class CrmProductQuoteListVO {
    private String id;
    /**
     * 销售机会id
     */
    @JsonProperty("saleId")
    private String saleId;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * This second product-name field is serialized under its own key beside productName and is
     * independent of it here.
     */
    @JsonProperty("productNameShow")
    private String productNameShow;
    /**
     * 产品编号
     */
    @JsonProperty("productCode")
    private String productCode;
    /**
     * 标准售价
     */
    @JsonProperty("standardPrice")
    private String standardPrice;
    /**
     * 实际售价
     */
    @JsonProperty("actualPrice")
    private String actualPrice;
    /**
     * 数量
     */
    @JsonProperty("amount")
    private String amount;
    /**
     * 折扣
     */
    @JsonProperty("discount")
    private String discount;
    /**
     * 报价总额
     */
    @JsonProperty("totalPrice")
    private String totalPrice;
    /**
     * 规格
     */
    @JsonProperty("productSpecs")
    private String productSpecs;
    /**
     * Stored as plain text like the prices. This class enforces no relation between actualPrice,
     * amount, discount, gift and totalPrice.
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
     * 最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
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
