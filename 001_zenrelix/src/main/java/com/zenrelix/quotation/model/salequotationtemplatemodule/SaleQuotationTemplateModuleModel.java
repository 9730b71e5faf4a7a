/*
 * Carries one quotation template module record as a mutable data object that Jackson turns into
 * JSON and back, with Lombok's @Data generating getters, setters, equals, hashCode and toString
 * over every field.
 */
package com.zenrelix.quotation.model.salequotationtemplatemodule;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SaleQuotationTemplateModuleModel {
    /**
     * Explicit names pin these JSON keys even if the ObjectMapper uses a naming strategy.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("templateId")
    private String templateId;
    private String templateName;
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    @JsonProperty("productCategoryName")
    private String productCategoryName;
    @JsonProperty("productId")
    private String productId;
    @JsonProperty("productName")
    private String productName;
    @JsonProperty("hospitalLevel")
    private String hospitalLevel;
    @JsonProperty("hospitalLevelName")
    private String hospitalLevelName;
    @JsonProperty("moduleName")
    private String moduleName;
    @JsonProperty("description")
    private String description;
    @JsonProperty("unit")
    private String unit;
    @JsonProperty("unitName")
    private String unitName;
    /**
     * BigDecimal equals is scale-sensitive, so 1.0 and 1.00 make two models unequal.
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;
    /**
     * Set independently of totalAmount; nothing here keeps the two consistent.
     */
    @JsonProperty("totalAmountCapital")
    private String totalAmountCapital;
    @JsonProperty("type")
    private String type;
    @JsonProperty("typeName")
    private String typeName;
    @JsonProperty("implStandardCost")
    private BigDecimal implStandardCost;
    @JsonProperty("devStandardDays")
    private BigDecimal devStandardDays;
    @JsonProperty("devStandardCost")
    private BigDecimal devStandardCost;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("templateProductName")
    private String templateProductName;
    @JsonProperty("moduleCategory")
    private String moduleCategory;
    @JsonProperty("standardPrice")
    private BigDecimal standardPrice;
    @JsonProperty("highestPrice")
    private BigDecimal highestPrice;
    @JsonProperty("channelPrice")
    private BigDecimal channelPrice;
    @JsonProperty("implStandardDays")
    private BigDecimal implStandardDays;
    @JsonProperty("minimumImplDays")
    private BigDecimal minimumImplDays;
}
