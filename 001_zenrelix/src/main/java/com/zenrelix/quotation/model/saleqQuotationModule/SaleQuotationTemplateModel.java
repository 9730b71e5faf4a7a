package com.zenrelix.quotation.model.saleqQuotationModule;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 报价单产品模板
 */
@Data
public class SaleQuotationTemplateModel {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 报价单ID
     */
    @JsonProperty("quotationId")
    private String quotationId;

    /**
     * 模板ID
     */
    @JsonProperty("quotationTemplateId")
    private String quotationTemplateId;

    /**
     * 模板名称
     */
    @JsonProperty("templateName")
    private String templateName;

    /**
     * 产品ID
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 产品类别ID
     */
    @JsonProperty("productCategoryId")
    private String productCategoryId;

    /**
     * 报价金额
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}
