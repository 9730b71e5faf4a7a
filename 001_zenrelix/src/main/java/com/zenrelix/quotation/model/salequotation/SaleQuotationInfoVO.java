/*
 * Holds one sales quotation as a plain data object that Jackson reads and writes as JSON through
 * getters and setters generated by Lombok. It has header fields, amounts held as BigDecimal, and
 * several lists of SaleQuotationModule and SaleQuotationTemplateModel entries. No code here ties
 * the totals to the list contents, so whatever fills the object must keep them consistent.
 */
package com.zenrelix.quotation.model.salequotation;

import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationModule;
import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationTemplateModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class SaleQuotationInfoVO {
    /**
     * Each explicit JSON name equals its field name, which pins the key even if the accessor names
     * change.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    @JsonProperty("quotationProfitName")
    private String quotationProfitName;
    @JsonProperty("opportunityId")
    private String opportunityId;
    @JsonProperty("opportunityName")
    private String opportunityName;
    @JsonProperty("opportunityType")
    private String opportunityType;
    @JsonProperty("productType")
    private String productType;
    @JsonProperty("productTypeName")
    private String productTypeName;
    @JsonProperty("productId")
    private String productId;
    @JsonProperty("productName")
    private String productName;
    @JsonProperty("moneyUnit")
    private String moneyUnit;
    @JsonProperty("moneyUnitName")
    private String moneyUnitName;
    @JsonProperty("quotationUser")
    private String quotationUser;
    @JsonProperty("quotationDate")
    private Long quotationDate;
    @JsonProperty("deliveryMethod")
    private String deliveryMethod;
    @JsonProperty("deliveryDate")
    private String deliveryDate;
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    @JsonProperty("contactMethod")
    private String contactMethod;
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;
    /**
     * Because amounts are BigDecimal, the generated equals also compares scale, so 1.0 and 1.00
     * make two objects unequal.
     */
    @JsonProperty("softwareTotalAmount")
    private BigDecimal softwareTotalAmount;
    @JsonProperty("hardwareTotalAmount")
    private BigDecimal hardwareTotalAmount;
    @JsonProperty("allAmount")
    private BigDecimal allAmount;
    @JsonProperty("allAmountCapitalization")
    private String allAmountCapitalization;
    @JsonProperty("totalDiscount")
    private BigDecimal totalDiscount;
    @JsonProperty("description")
    private String description;
    @JsonProperty("state")
    private String state;
    @JsonProperty("oasalequotationList")
    private List<SaleQuotationModule> oasalequotationList;

    @JsonProperty("saleQuotationTemplateModelList")
    private List<SaleQuotationTemplateModel> saleQuotationTemplateModelList;

    /**
     * The lists below have no annotation, so Jackson maps them through the generated accessors
     * under default bean names; getQuotationListSoft gives the key quotationListSoft.
     */
    private List<SaleQuotationModule> quotationListSoft;

    private List<SaleQuotationModule> quotationListHard;

    private List<SaleQuotationModule> quotationListGuarantee;

    private List<SaleQuotationModule> quotationListCustomization;

private List<SaleQuotationModule> thirdList;

private List<SaleQuotationModule> otherList;

    /**
     * This is a wrapper Boolean that starts as false, but a JSON null sets it to null, so reading
     * it needs a null check before unboxing.
     */
    private Boolean historyQuotationFlag = false;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    /**
     * The annotation fixes the key as garde, so renaming only the field would not change the JSON.
     */
    @JsonProperty("garde")
    private String garde;
    @JsonProperty("gardeName")
    private String gardeName;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    @JsonProperty("quotationCompanyId")
    private String quotationCompanyId;
    @JsonProperty("implStandardCost")
    private BigDecimal implStandardCost;
    @JsonProperty("devStandardDays")
    private BigDecimal devStandardDays;
    @JsonProperty("devStandardCost")
    private BigDecimal devStandardCost;
    @JsonProperty("allTotalAmount")
    private BigDecimal allTotalAmount;
    @JsonProperty("serialNumber")
    private String serialNumber;
    @JsonProperty("contactPerson")
    private String contactPerson;
    @JsonProperty("allMiniAmount")
    private BigDecimal allMiniAmount;
}
