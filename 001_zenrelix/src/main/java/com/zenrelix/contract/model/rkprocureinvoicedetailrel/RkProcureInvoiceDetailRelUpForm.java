/*
 * Holds the fields of one invoice detail line as a mutable form that Jackson reads from and writes
 * to JSON, with Lombok's @Data generating getters, setters, equals, hashCode and toString. Money
 * values use BigDecimal so amounts keep exact decimal scale, while quantity and the two time
 * fields use boxed types and stay null when their key is absent from the JSON.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkProcureInvoiceDetailRelUpForm {
    /**
    * 主键
    **/
    private String id;

    /**
    * 发票主表id
    **/
    @JsonProperty("invoiceId")
    private String invoiceId;

    /**
    * 发票详情名称
    **/
    @JsonProperty("invoiceDetailName")
    private String invoiceDetailName;

    /**
    * 规格型号
    **/
    @JsonProperty("specificationModel")
    private String specificationModel;

    /**
    * 单位
    **/
    @JsonProperty("unitMeasurement")
    private String unitMeasurement;

    /**
    * 数量
    **/
    @JsonProperty("number")
    private Integer number;

    /**
    * 单价
    **/
    @JsonProperty("unitPrice")
    private BigDecimal unitPrice;

    /**
    * 不含税合计金额
    **/
    @JsonProperty("totalUntax")
    private BigDecimal totalUntax;

    /**
    * 税额
    **/
    @JsonProperty("taxAmount")
    private BigDecimal taxAmount;

    /**
    * 含税合计金额
    **/
    @JsonProperty("totalPriceTax")
    private BigDecimal totalPriceTax;

    /**
    * 开票税率
    **/
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
    * 开票税率名称
    **/
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
    * 修改人id
    **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
    * 修改时间
    **/
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
    * 创建人id
    **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
    * 创建时间
    **/
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
    * 状态
    **/
    @JsonProperty("enableMark")
    private String enableMark;

    /**
    * 商品主键id
    **/
    @JsonProperty("goodsId")
    private String goodsId;

    /**
    * 商品编号
    **/
    @JsonProperty("goodsCode")
    private String goodsCode;
}
