package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 发票明细关联商品
 *
 */
@Data
public class RkProcureInvoiceDetailRelCrForm {
    /**
     * 发票id
     */
    @JsonProperty("invoiceId")
    private String invoiceId;

    /**
     * 发票明细名称
     */
    @JsonProperty("invoiceDetailName")
    private String invoiceDetailName;

    /**
     * 规格型号
     */
    @JsonProperty("specificationModel")
    private String specificationModel;

    /**
     * 单位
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
     * 金额不含税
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
     * 税率名
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 最后修改用户id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改日期
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 数据标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 关联商品
     */
    @JsonProperty("goodsId")
    private String goodsId;

    /**
     * 商品编号
     */
    @JsonProperty("goodsCode")
    private String goodsCode;
}
