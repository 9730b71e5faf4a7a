/*
 * Holds a supplier record sent in one JSON body with a workflow task. It extends FlowTaskRequest,
 * so the inherited workflow fields travel alongside the supplier's company, contact, banking,
 * qualification and product data. Lombok's @Data generates the accessors, equals, hashCode and
 * toString. Jackson binds each field to the JSON key named in its @JsonProperty. The class has no
 * logic or validation, so values are stored exactly as received, and absent keys stay null.
 */
package com.zenrelix.supplier.model.supplier;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * With Lombok's default settings, the generated equals and hashCode compare only the fields
 * declared here and ignore those inherited from FlowTaskRequest.
 */
@Data
public class SupplierUpForm extends FlowTaskRequest {

    private String id;

    /**
     * Jackson fills this as a JSON object whose values are string arrays, and it stays null when
     * the key is absent.
     */
    private Map<String, List<String>> candidateList;

    @JsonProperty("supplierUserId")
    private String supplierUserId;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("supplierLevel")
    private String supplierLevel;

    @JsonProperty("code")
    private String code;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("supplierState")
    private String supplierState;

    @JsonProperty("corporate")
    private String corporate;

    @JsonProperty("supplierJob")
    private String supplierJob;

    @JsonProperty("telephone")
    private String telephone;

    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;

    @JsonProperty("supplierInvoice")
    private String supplierInvoice;

    @JsonProperty("supplierBank")
    private String supplierBank;

    @JsonProperty("supplierAccount")
    private String supplierAccount;

    @JsonProperty("operatingState")
    private String operatingState;

    /**
     * BigDecimal keeps the decimal value exactly, while registeredCapital below stays a plain
     * String.
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;

    /**
     * The annotation fixes this key spelling on the wire, so renaming the Java field alone would
     * not change the JSON contract.
     */
    @JsonProperty("dateOincorporation")
    private Long dateOincorporation;

    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;

    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;

    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;

    /**问卷接收人**/
    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;

    @JsonProperty("otherUrl")
    private String otherUrl;

    @JsonProperty("invoiceContent")
    private String invoiceContent;

    @JsonProperty("environmentalCertification")
    private String environmentalCertification;

    /**
     * Lombok names the accessors of a String field getIsSpecified and setIsSpecified, and the
     * explicit key keeps the JSON name "isSpecified".
     */
    @JsonProperty("isSpecified")
    private String isSpecified;

    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;

    @JsonProperty("registeredCapital")
    private String registeredCapital;

    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;

    @JsonProperty("supplierContacts")
    private String supplierContacts;

    @JsonProperty("supplierNote")
    private String supplierNote;

    /**
     * Each array element is deserialized into a SupplierProductModel, and the list order follows
     * the JSON order.
     */
    @JsonProperty("supplierProductList")
    private List<SupplierProductModel> supplierProductList;

    @JsonProperty("businessScope")
    private String businessScope;

    /**
     * Like the other have* flags, this is held as text and is never checked against its paired
     * value field.
     */
    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;

    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;

    @JsonProperty("numberOfInsured")
    private String numberOfInsured;

    @JsonProperty("businessIncomeUrl")
    private String businessIncomeUrl;

    @JsonProperty("socialSecurityCertificateUrl")
    private String socialSecurityCertificateUrl;

    @JsonProperty("riskOfDishonesty")
    private String riskOfDishonesty;

    @JsonProperty("agencyQualificationContent")
    private String agencyQualificationContent;

    @JsonProperty("environmentalCertificationContent")
    private String environmentalCertificationContent;

    @JsonProperty("haveAgencyQualification")
    private String haveAgencyQualification;

    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;

    /**供应商评定结果**/
    @JsonProperty("supplierScore")
    private String supplierScore;

    @JsonProperty("supplierUseState")
    private String supplierUseState;

    @JsonProperty("bankId")
    private String bankId;

    /**银行唯一标识**/
    @JsonProperty("bankFirmCode")
    private String bankFirmCode;

}
