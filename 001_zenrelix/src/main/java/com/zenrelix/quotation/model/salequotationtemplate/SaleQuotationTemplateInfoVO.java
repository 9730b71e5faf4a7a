/*
 * Holds a sale quotation template's details as a JSON data object: ids and names, BigDecimal
 * pricing figures, text forms of three totals, and separate soft and hard module lists. Lombok's
 * @Data generates the accessors, equals, hashCode and toString, and each @JsonProperty fixes the
 * JSON key to the field's own name.
 */
package com.zenrelix.quotation.model.salequotationtemplate;

import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModuleModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * The generated equals and hashCode compare every field, including both module lists, so two
 * instances match only when all values agree.
 */
@Data
public class SaleQuotationTemplateInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("templateName")
    private String templateName;

    /**
     * Monetary and discount values use BigDecimal so decimal amounts stay exact instead of picking
     * up binary floating-point rounding.
     */
    @JsonProperty("warningDiscount")
    private BigDecimal warningDiscount;

    @JsonProperty("devHourPrice")
    private BigDecimal devHourPrice;

    @JsonProperty("productId")
    private String productId;

    @JsonProperty("productName")
    private String productName;

    @JsonProperty("productCategoryId")
    private String productCategoryId;

    @JsonProperty("productCategoryName")
    private String productCategoryName;

    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    @JsonProperty("channelTotalAmount")
    private BigDecimal channelTotalAmount;

    @JsonProperty("highestTotalAmount")
    private BigDecimal highestTotalAmount;

    @JsonProperty("standardTotalAmount")
    private BigDecimal standardTotalAmount;

    /**
     * This text form is stored separately from totalAmount, and nothing in this class keeps the
     * two consistent, so whoever sets one must also set the other.
     */
    @JsonProperty("totalAmountCapital")
    private String totalAmountCapital;

    @JsonProperty("softTotalAmount")
    private BigDecimal softTotalAmount;

    @JsonProperty("hardTotalAmount")
    private BigDecimal hardTotalAmount;

    @JsonProperty("softTotalAmountCapital")
    private String softTotalAmountCapital;

    @JsonProperty("hardTotalAmountCapital")
    private String hardTotalAmountCapital;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("usingCompanyId")
    private String usingCompanyId;

    @JsonProperty("usingCompanyName")
    private String usingCompanyName;

    @JsonProperty("hospitalLevel")
    private String hospitalLevel;

    @JsonProperty("hospitalLevelName")
    private String hospitalLevelName;

    /**
     * Either list stays null when its key is absent from the incoming JSON, so readers must handle
     * null as well as empty.
     */
    @JsonProperty("softModuleList")
    private List<SaleQuotationTemplateModuleModel> softModuleList;

    @JsonProperty("hardModuleList")
    private List<SaleQuotationTemplateModuleModel> hardModuleList;

    @JsonProperty("isUnLimitUse")
    private String isUnLimitUse;

    /**
     * Boxed Long lets both times be null when they are not supplied.
     */
    @JsonProperty("activeStartTime")
    private Long activeStartTime;

    @JsonProperty("activeEndTime")
    private Long activeEndTime;

    @JsonProperty("companyId")
    private String companyId;
}
