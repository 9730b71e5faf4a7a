/*
 * Holds one supplier record as a data carrier exchanged as JSON, with no logic of its own.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString over every field. Each
 * @JsonProperty fixes the JSON key to the field's current name, so renaming a Java field does not
 * change the wire format. Most values, including flags and counts, are plain strings, and this
 * class does no checking or conversion of them.
 */
package com.zenrelix.supplier.model.supplier;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 供应商管理
 *
 */
@Data
public class SupplierInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("supplierUserId")
    private String supplierUserId;

    @JsonProperty("supplierUserName")
    private String supplierUserName;

    /**
     * Only the calendar day is written, and it is taken in GMT+8 rather than the server's zone, so
     * the time of day is lost on a round trip; for example, an instant at 18:00 UTC is 02:00 the
     * next day in GMT+8 and prints as that following day.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date creatorTime;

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
     * BigDecimal keeps the exact decimal digits of the amount, while registeredCapital below is
     * held as free text.
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;

    @JsonProperty("dateOincorporation")
    private Long dateOincorporation;

    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;

    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;

    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;

    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;

    @JsonProperty("otherUrl")
    private String otherUrl;

    @JsonProperty("invoiceContent")
    private String invoiceContent;

    @JsonProperty("environmentalCertification")
    private String environmentalCertification;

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
     * Nested products serialize as a JSON array of SupplierProductModel objects. The list also
     * takes part in the generated equals and hashCode, so two records with different product lists
     * are not equal.
     */
    @JsonProperty("supplierProductList")
    private List<SupplierProductModel> supplierProductList;

    @JsonProperty("businessScope")
    private String businessScope;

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

    @JsonProperty("supplierScore")
    private String supplierScore;

    @JsonProperty("supplierUseState")
    private String supplierUseState;

    @JsonProperty("bankId")
    private String bankId;

    @JsonProperty("bankFirmCode")
    private String bankFirmCode;
}
