/*
 * Holds one supplier change record as a flat JSON-bound bean with no logic of its own. Most
 * supplier attributes appear twice, once unsuffixed and once with a 2 suffix, and each pair shares
 * one Java type, so the two values of every attribute sit side by side. A few fields stand alone:
 * the record id, the audit fields, supplierId, changeContent, changeReason and the product change
 * list. Jackson binds every field to a JSON key spelled exactly like the field, and Lombok
 * generates the accessors.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class SupplierChangeInfoVO {

    /**
     * The key is pinned by the annotation rather than derived from the getter, so renaming a field
     * in Java leaves the JSON key unchanged unless the annotation string is edited too.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Audit times are plain Strings, so Jackson passes the JSON text through unparsed, and any
     * date format rules live outside this class.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    @JsonProperty("supplierId")
    private String supplierId;

    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * Suffixed twins mirror their unsuffixed field; a JSON key that is absent leaves its field
     * null rather than copying the other value.
     */
    @JsonProperty("supplierName2")
    private String supplierName2;

    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;

    @JsonProperty("unifiedSocialCreditCode2")
    private String unifiedSocialCreditCode2;

    @JsonProperty("corporate")
    private String corporate;

    @JsonProperty("corporate2")
    private String corporate2;

    @JsonProperty("registeredCapital")
    private String registeredCapital;

    @JsonProperty("registeredCapital2")
    private String registeredCapital2;

    /**
     * Unlike the String times above, both incorporation values are boxed Long, so they bind from
     * JSON numbers and stay null when the key is missing or null.
     */
    @JsonProperty("dateOincorporation")
    private Long dateOincorporation;

    @JsonProperty("dateOincorporation2")
    private Long dateOincorporation2;

    @JsonProperty("operatingState")
    private String operatingState;

    @JsonProperty("operatingState2")
    private String operatingState2;

    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;

    @JsonProperty("haveNumberOfInsured2")
    private String haveNumberOfInsured2;

    @JsonProperty("numberOfInsured")
    private String numberOfInsured;

    @JsonProperty("numberOfInsured2")
    private String numberOfInsured2;

    @JsonProperty("socialSecurityCertificateUrl")
    private String socialSecurityCertificateUrl;

    @JsonProperty("socialSecurityCertificateUrl2")
    private String socialSecurityCertificateUrl2;

    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;

    @JsonProperty("havePaidInCapital2")
    private String havePaidInCapital2;

    /**
     * BigDecimal keeps the decimal digits of the JSON number exactly, whereas registeredCapital
     * above is kept as text, so the two capitals are not directly comparable without conversion.
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;

    @JsonProperty("paidInCapital2")
    private BigDecimal paidInCapital2;

    @JsonProperty("businessIncomeUrl")
    private String businessIncomeUrl;

    @JsonProperty("businessIncomeUrl2")
    private String businessIncomeUrl2;

    @JsonProperty("businessScope")
    private String businessScope;

    @JsonProperty("businessScope2")
    private String businessScope2;

    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;

    @JsonProperty("supplierTaxpayer2")
    private String supplierTaxpayer2;

    @JsonProperty("supplierInvoice")
    private String supplierInvoice;

    @JsonProperty("supplierInvoice2")
    private String supplierInvoice2;

    @JsonProperty("supplierBank")
    private String supplierBank;

    @JsonProperty("supplierBank2")
    private String supplierBank2;

    @JsonProperty("supplierAccount")
    private String supplierAccount;

    @JsonProperty("supplierAccount2")
    private String supplierAccount2;

    @JsonProperty("riskOfDishonesty")
    private String riskOfDishonesty;

    @JsonProperty("riskOfDishonesty2")
    private String riskOfDishonesty2;

    @JsonProperty("invoiceContent")
    private String invoiceContent;

    @JsonProperty("invoiceContent2")
    private String invoiceContent2;

    @JsonProperty("supplierLevel")
    private String supplierLevel;

    @JsonProperty("supplierLevel2")
    private String supplierLevel2;

    @JsonProperty("supplierContacts")
    private String supplierContacts;

    @JsonProperty("supplierContacts2")
    private String supplierContacts2;

    @JsonProperty("supplierJob")
    private String supplierJob;

    @JsonProperty("supplierJob2")
    private String supplierJob2;

    @JsonProperty("telephone")
    private String telephone;

    @JsonProperty("telephone2")
    private String telephone2;

    /**
     * Lombok does not strip the is prefix from a String field, so the getter is
     * getIsAffiliatedCompany, while the field annotation still fixes the JSON key as
     * isAffiliatedCompany.
     */
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;

    @JsonProperty("isAffiliatedCompany2")
    private String isAffiliatedCompany2;

    @JsonProperty("isSpecified")
    private String isSpecified;

    @JsonProperty("isSpecified2")
    private String isSpecified2;

    @JsonProperty("supplierNote")
    private String supplierNote;

    @JsonProperty("supplierNote2")
    private String supplierNote2;

    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;

    @JsonProperty("businessLicenseUrl2")
    private String businessLicenseUrl2;

    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;

    @JsonProperty("supplierQuestionary2")
    private String supplierQuestionary2;

    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;

    @JsonProperty("letterCommitmentIntegrity2")
    private String letterCommitmentIntegrity2;

    @JsonProperty("haveAgencyQualification")
    private String haveAgencyQualification;

    @JsonProperty("haveAgencyQualification2")
    private String haveAgencyQualification2;

    @JsonProperty("agencyQualificationContent")
    private String agencyQualificationContent;

    @JsonProperty("agencyQualificationContent2")
    private String agencyQualificationContent2;

    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;

    @JsonProperty("agencyQualificationUrl2")
    private String agencyQualificationUrl2;

    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;

    @JsonProperty("haveEnvironmentalCertification2")
    private String haveEnvironmentalCertification2;

    @JsonProperty("environmentalCertificationContent")
    private String environmentalCertificationContent;

    @JsonProperty("environmentalCertificationContent2")
    private String environmentalCertificationContent2;

    @JsonProperty("environmentalCertification")
    private String environmentalCertification;

    @JsonProperty("environmentalCertification2")
    private String environmentalCertification2;

    @JsonProperty("otherUrl")
    private String otherUrl;

    @JsonProperty("otherUrl2")
    private String otherUrl2;

    /**
     * changeContent and changeReason have no suffixed twin; they describe the change record itself
     * rather than one side of an attribute pair.
     */
    @JsonProperty("changeContent")
    private String changeContent;

    @JsonProperty("changeReason")
    private String changeReason;

    /**
     * The list stays null, not empty, when the key is absent, so callers iterating it must check
     * for null first.
     */
    @JsonProperty("contractsupplierproductchangeList")
    private List<SupplierProductChangeModel> contractsupplierproductchangeList;

    /**
     * supplierUseState is the final pair and follows the same twin convention as the attributes
     * above.
     */
    @JsonProperty("supplierUseState")
    private String supplierUseState;

    @JsonProperty("supplierUseState2")
    private String supplierUseState2;

}
