/*
 * Carries one invoice detail line as a plain JSON data holder: an invoice reference, product and
 * goods identifiers, quantity and unit, price amounts, tax rate, audit user ids and timestamps,
 * and a deletion flag. Each field is bound to a fixed JSON property name through Jackson, so
 * renaming a Java field leaves the wire format unchanged.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor,
 * which Jackson can use to read JSON into this class. The class holds no logic, so nothing here
 * checks that the untaxed amount plus the tax amount equals the tax-inclusive total.
 */
@Data
public class RkProcureInvoiceDetailRelInfoVO {
    /**
     * 唯一标识
     */
    @JsonProperty("id")
    private String id;

    /**
     * 开票Id
     */
    @JsonProperty("invoiceId")
    private String invoiceId;

    /**
     * 开票详情名称
     */
    @JsonProperty("invoiceDetailName")
    private String invoiceDetailName;

    /**
     * 产品规格型号
     */
    @JsonProperty("specificationModel")
    private String specificationModel;

    /**
     * 计量单位
     */
    @JsonProperty("unitMeasurement")
    private String unitMeasurement;

    /**
     * 数量
     */
    @JsonProperty("number")
    private Integer number;

    /**
     * 单价
     */
    @JsonProperty("unitPrice")
    private BigDecimal unitPrice;

    /**
     * 金额
     */
    @JsonProperty("totalUntax")
    private BigDecimal totalUntax;

    /**
     * 税额
     */
    @JsonProperty("taxAmount")
    private BigDecimal taxAmount;

    /**
     * 价税合计
     */
    @JsonProperty("totalPriceTax")
    private BigDecimal totalPriceTax;

    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 删除标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 商品id
     */
    @JsonProperty("goodsId")
    private String goodsId;

    /**
     * 商品编号
     */
    @JsonProperty("goodsCode")
    private String goodsCode;
}
