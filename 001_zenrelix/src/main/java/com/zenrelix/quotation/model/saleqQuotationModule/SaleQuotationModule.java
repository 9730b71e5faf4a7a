/*
 * Plain data holder for one product or module line of a quotation, carrying identifiers, names,
 * quantity, prices and cost figures between JSON and Java. Each field is bound to a JSON key of
 * the same name through @JsonProperty, so the wire format stays fixed even if a Java field is
 * renamed, as long as its annotation is kept. Money amounts and day counts are BigDecimal for
 * exact decimal values, while quantity is an Integer and discount is a String that must be parsed
 * before any arithmetic.
 */
package com.zenrelix.quotation.model.saleqQuotationModule;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SaleQuotationModule {
    //报价单ID
    @JsonProperty("quotationId")
    private String quotationId;
    //模板ID
    @JsonProperty("quotationTemplateId")
    private String quotationTemplateId;
    //模板名称
    @JsonProperty("templateName")
    private String templateName;
    //产品类型
    @JsonProperty("productType")
    private String productType;
    //产品ID
    @JsonProperty("productId")
    private String productId;
    //产品名称
    @JsonProperty("productName")
    private String productName;
    //产品类别ID
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    //产品类别
    @JsonProperty("productCategoryName")
    private String productCategoryName;
    //模块ID
    @JsonProperty("templateModuleId")
    private String templateModuleId;
    //模块名称
    @JsonProperty("moduleName")
    private String moduleName;
    //产品数量
    @JsonProperty("productNumber")
    private Integer productNumber;
    //产品单位
    @JsonProperty("productUnit")
    private String productUnit;
    //单位名称
    @JsonProperty("unitName")
    private String unitName;
    //产品单价/元
    @JsonProperty("unitPrice")
    private BigDecimal unitPrice;
    //产品总价
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;
    //折扣
    @JsonProperty("discount")
    private String discount;
    //优惠
    @JsonProperty("preferential")
    private BigDecimal preferential;
    //描述
    @JsonProperty("description")
    private String description;
    //实施单位成本/元
    @JsonProperty("unitImplCost")
    private BigDecimal unitImplCost;
    //开发单位天数
    @JsonProperty("unitDevDay")
    private BigDecimal unitDevDay;
    //开发单位成本/元
    @JsonProperty("unitDevCost")
    private BigDecimal unitDevCost;
    //实施标准成本/元
    @JsonProperty("implStandardCost")
    private BigDecimal implStandardCost;
    //开发:标准人天
    @JsonProperty("devStandardDays")
    private BigDecimal devStandardDays;
    //开发标准成本/元
    @JsonProperty("devStandardCost")
    private BigDecimal devStandardCost;
    //渠道价/元/
    @JsonProperty("channelPrice")
    private BigDecimal channelPrice;
    //单位模板价/元/
    @JsonProperty("unitTemplatePrice")
    private BigDecimal unitTemplatePrice;

}
