/*
 * Holds one supplier record's form data on top of the workflow request state inherited from
 * FlowTaskRequest, as a mutable bean. Jackson fills it through the setters and reads it through
 * the getters, and each JSON property name equals its field name. Nothing here validates or
 * converts: each setter stores what it is given, null included, and each getter returns the stored
 * reference. equals, hashCode and toString are written out field by field and read values through
 * the getters, covering only the fields declared here. Two forms that differ only in inherited
 * FlowTaskRequest state therefore compare equal, hash alike and print the same.
 */
package com.zenrelix.supplier.model.supplier;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Instances are mutable and carry no synchronization, so a form filled on one thread and read on
 * another needs outside coordination. hashCode reflects the current field values, so a form kept
 * as a key in a hash-based collection must not be changed while it is there, or later lookups will
 * miss it.
 */
public class SupplierCrForm extends FlowTaskRequest {
    private Map<String, List<String>> candidateList;
    /**
     * Like most fields here, this is an opaque string. equals compares it exactly, case and
     * whitespace included, and null matches only null.
     */
    @JsonProperty("supplierUserId")
    private String supplierUserId;
    /**
     * The creation time is text rather than a date type. Two spellings of the same moment count as
     * different values in equals and hashCode, and any parsing happens outside this class.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("supplierLevel")
    private String supplierLevel;
    /**
     * The field name and JSON name are both the generic "code". A rename must keep the field
     * annotation, the setter annotation and the getter in step so they still describe one JSON
     * property.
     */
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
     * Held as BigDecimal, whose equals also compares scale. Two forms holding 100.0 and 100.00 are
     * unequal here, even though compareTo would call the amounts the same.
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;
    /**
     * A boxed Long, so an absent value stays null rather than becoming zero. equals and hashCode
     * handle the null case explicitly and compare values that are present numerically.
     */
    @JsonProperty("dateOincorporation")
    private Long dateOincorporation;
    /**
     * This and the other Url fields are plain strings. No format or reachability is checked when
     * they are set.
     */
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
    /**
     * Bound from a JSON array of SupplierProductModel objects. List equality goes element by
     * element in order, so the same products listed in a different order make two forms unequal.
     */
    @JsonProperty("supplierProductList")
    private List<SupplierProductModel> supplierProductList;
    @JsonProperty("invoiceContent")
    private String invoiceContent;
    @JsonProperty("environmentalCertification")
    private String environmentalCertification;
    /**
     * isSpecified and the is/have fields below are strings, not booleans, so equality is exact
     * text: "Y" and "y" differ.
     */
    @JsonProperty("isSpecified")
    private String isSpecified;
    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;
    /**
     * Unlike paidInCapital, this capital figure is a string. "1000" and "1000.00" are different
     * values here, and no numeric comparison is done.
     */
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;
    /**
     * Contact details are one string. Any structure inside it is not parsed or checked by this
     * class.
     */
    @JsonProperty("supplierContacts")
    private String supplierContacts;
    @JsonProperty("supplierNote")
    private String supplierNote;
    @JsonProperty("businessScope")
    private String businessScope;
    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;
    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;
    /**
     * A string, so formatting matters for equality: "010" and "10" differ.
     */
    @JsonProperty("numberOfInsured")
    private String numberOfInsured;
    @JsonProperty("businessIncomeUrl")
    private String businessIncomeUrl;
    @JsonProperty("socialSecurityCertificateUrl")
    private String socialSecurityCertificateUrl;
    /**
     * Stored as given. No set of allowed values is enforced on set or compared against.
     */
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
    /**
     * The score is text, so no numeric range is enforced and ordering by score would have to parse
     * it elsewhere.
     */
    @JsonProperty("supplierScore")
    private String supplierScore;
    @JsonProperty("supplierUseState")
    private String supplierUseState;
    /**
     * bankId and bankFirmCode are set independently. Nothing here keeps them consistent with each
     * other or with supplierBank and supplierAccount.
     */
    @JsonProperty("bankId")
    private String bankId;
    /**
     * This field is the last one compared in equals, the last folded into hashCode and the last
     * printed by toString.
     */
    @JsonProperty("bankFirmCode")
    private String bankFirmCode;

    /**
     * Returns the live map, not a copy. Changes made through it alter this form's equality and
     * hash code immediately.
     */
    public Map<String, List<String>> getCandidateList() {
        return this.candidateList;
    }

    public String getSupplierUserId() {
        return this.supplierUserId;
    }

    public String getCreatorTime() {
        return this.creatorTime;
    }

    public String getSupplierLevel() {
        return this.supplierLevel;
    }

    public String getCode() {
        return this.code;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    public String getSupplierState() {
        return this.supplierState;
    }

    public String getCorporate() {
        return this.corporate;
    }

    public String getSupplierJob() {
        return this.supplierJob;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getSupplierTaxpayer() {
        return this.supplierTaxpayer;
    }

    public String getSupplierInvoice() {
        return this.supplierInvoice;
    }

    public String getSupplierBank() {
        return this.supplierBank;
    }

    public String getSupplierAccount() {
        return this.supplierAccount;
    }

    public String getOperatingState() {
        return this.operatingState;
    }

    /**
     * equals, hashCode and toString read fields through getters like this one, so a subclass that
     * overrides a getter also changes those three results.
     */
    public BigDecimal getPaidInCapital() {
        return this.paidInCapital;
    }

    /**
     * May return null when no value was set; callers unboxing it to a primitive long would get a
     * NullPointerException in that case.
     */
    public Long getDateOincorporation() {
        return this.dateOincorporation;
    }

    public String getBusinessLicenseUrl() {
        return this.businessLicenseUrl;
    }

    public String getAgencyQualificationUrl() {
        return this.agencyQualificationUrl;
    }

    public String getLetterCommitmentIntegrity() {
        return this.letterCommitmentIntegrity;
    }

    public String getSupplierQuestionary() {
        return this.supplierQuestionary;
    }

    public String getOtherUrl() {
        return this.otherUrl;
    }

    /**
     * Returns the stored list itself. Adding or removing products through it changes equals and
     * hashCode for this form.
     */
    public List<SupplierProductModel> getSupplierProductList() {
        return this.supplierProductList;
    }

    public String getInvoiceContent() {
        return this.invoiceContent;
    }

    public String getEnvironmentalCertification() {
        return this.environmentalCertification;
    }

    public String getIsSpecified() {
        return this.isSpecified;
    }

    /**
     * Returned exactly as set; no trimming or case folding happens on the way in or out.
     */
    public String getUnifiedSocialCreditCode() {
        return this.unifiedSocialCreditCode;
    }

    public String getRegisteredCapital() {
        return this.registeredCapital;
    }

    public String getIsAffiliatedCompany() {
        return this.isAffiliatedCompany;
    }

    public String getSupplierContacts() {
        return this.supplierContacts;
    }

    public String getSupplierNote() {
        return this.supplierNote;
    }

    public String getBusinessScope() {
        return this.businessScope;
    }

    public String getHavePaidInCapital() {
        return this.havePaidInCapital;
    }

    public String getHaveNumberOfInsured() {
        return this.haveNumberOfInsured;
    }

    public String getNumberOfInsured() {
        return this.numberOfInsured;
    }

    public String getBusinessIncomeUrl() {
        return this.businessIncomeUrl;
    }

    public String getSocialSecurityCertificateUrl() {
        return this.socialSecurityCertificateUrl;
    }

    public String getRiskOfDishonesty() {
        return this.riskOfDishonesty;
    }

    public String getAgencyQualificationContent() {
        return this.agencyQualificationContent;
    }

    public String getEnvironmentalCertificationContent() {
        return this.environmentalCertificationContent;
    }

    public String getHaveAgencyQualification() {
        return this.haveAgencyQualification;
    }

    public String getHaveEnvironmentalCertification() {
        return this.haveEnvironmentalCertification;
    }

    public String getSupplierScore() {
        return this.supplierScore;
    }

    public String getSupplierUseState() {
        return this.supplierUseState;
    }

    public String getBankId() {
        return this.bankId;
    }

    public String getBankFirmCode() {
        return this.bankFirmCode;
    }

    /**
     * Stores the caller's map reference as is. Passing null clears the field, and equals then
     * matches it only against another form whose map is also null.
     */
    public void setCandidateList(final Map<String, List<String>> candidateList) {
        this.candidateList = candidateList;
    }

    /**
     * The annotation repeats the field's JSON name. A rename has to change both, so the field and
     * this setter keep naming the same JSON property.
     */
    @JsonProperty("supplierUserId")
    public void setSupplierUserId(final String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }

    @JsonProperty("creatorTime")
    public void setCreatorTime(final String creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("supplierLevel")
    public void setSupplierLevel(final String supplierLevel) {
        this.supplierLevel = supplierLevel;
    }

    @JsonProperty("code")
    public void setCode(final String code) {
        this.code = code;
    }

    @JsonProperty("supplierName")
    public void setSupplierName(final String supplierName) {
        this.supplierName = supplierName;
    }

    @JsonProperty("supplierState")
    public void setSupplierState(final String supplierState) {
        this.supplierState = supplierState;
    }

    @JsonProperty("corporate")
    public void setCorporate(final String corporate) {
        this.corporate = corporate;
    }

    @JsonProperty("supplierJob")
    public void setSupplierJob(final String supplierJob) {
        this.supplierJob = supplierJob;
    }

    @JsonProperty("telephone")
    public void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    @JsonProperty("supplierTaxpayer")
    public void setSupplierTaxpayer(final String supplierTaxpayer) {
        this.supplierTaxpayer = supplierTaxpayer;
    }

    @JsonProperty("supplierInvoice")
    public void setSupplierInvoice(final String supplierInvoice) {
        this.supplierInvoice = supplierInvoice;
    }

    @JsonProperty("supplierBank")
    public void setSupplierBank(final String supplierBank) {
        this.supplierBank = supplierBank;
    }

    @JsonProperty("supplierAccount")
    public void setSupplierAccount(final String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }

    @JsonProperty("operatingState")
    public void setOperatingState(final String operatingState) {
        this.operatingState = operatingState;
    }

    /**
     * Keeps the value's scale as given, with no rounding or normalization. Setting 5 and then
     * comparing against a form holding 5.00 yields unequal.
     */
    @JsonProperty("paidInCapital")
    public void setPaidInCapital(final BigDecimal paidInCapital) {
        this.paidInCapital = paidInCapital;
    }

    /**
     * Passing null clears the value; equals treats that as matching only another null.
     */
    @JsonProperty("dateOincorporation")
    public void setDateOincorporation(final Long dateOincorporation) {
        this.dateOincorporation = dateOincorporation;
    }

    @JsonProperty("businessLicenseUrl")
    public void setBusinessLicenseUrl(final String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    @JsonProperty("agencyQualificationUrl")
    public void setAgencyQualificationUrl(final String agencyQualificationUrl) {
        this.agencyQualificationUrl = agencyQualificationUrl;
    }

    @JsonProperty("letterCommitmentIntegrity")
    public void setLetterCommitmentIntegrity(final String letterCommitmentIntegrity) {
        this.letterCommitmentIntegrity = letterCommitmentIntegrity;
    }

    @JsonProperty("supplierQuestionary")
    public void setSupplierQuestionary(final String supplierQuestionary) {
        this.supplierQuestionary = supplierQuestionary;
    }

    @JsonProperty("otherUrl")
    public void setOtherUrl(final String otherUrl) {
        this.otherUrl = otherUrl;
    }

    /**
     * Stores the list reference without copying or checking its elements.
     */
    @JsonProperty("supplierProductList")
    public void setSupplierProductList(final List<SupplierProductModel> supplierProductList) {
        this.supplierProductList = supplierProductList;
    }

    @JsonProperty("invoiceContent")
    public void setInvoiceContent(final String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    @JsonProperty("environmentalCertification")
    public void setEnvironmentalCertification(final String environmentalCertification) {
        this.environmentalCertification = environmentalCertification;
    }

    /**
     * Any string is accepted, including values other than the ones callers may expect for a yes/no
     * field.
     */
    @JsonProperty("isSpecified")
    public void setIsSpecified(final String isSpecified) {
        this.isSpecified = isSpecified;
    }

    @JsonProperty("unifiedSocialCreditCode")
    public void setUnifiedSocialCreditCode(final String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    @JsonProperty("registeredCapital")
    public void setRegisteredCapital(final String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    @JsonProperty("isAffiliatedCompany")
    public void setIsAffiliatedCompany(final String isAffiliatedCompany) {
        this.isAffiliatedCompany = isAffiliatedCompany;
    }

    @JsonProperty("supplierContacts")
    public void setSupplierContacts(final String supplierContacts) {
        this.supplierContacts = supplierContacts;
    }

    @JsonProperty("supplierNote")
    public void setSupplierNote(final String supplierNote) {
        this.supplierNote = supplierNote;
    }

    @JsonProperty("businessScope")
    public void setBusinessScope(final String businessScope) {
        this.businessScope = businessScope;
    }

    @JsonProperty("havePaidInCapital")
    public void setHavePaidInCapital(final String havePaidInCapital) {
        this.havePaidInCapital = havePaidInCapital;
    }

    @JsonProperty("haveNumberOfInsured")
    public void setHaveNumberOfInsured(final String haveNumberOfInsured) {
        this.haveNumberOfInsured = haveNumberOfInsured;
    }

    /**
     * Accepts the count as text, so no check that it is a number or non-negative is made here.
     */
    @JsonProperty("numberOfInsured")
    public void setNumberOfInsured(final String numberOfInsured) {
        this.numberOfInsured = numberOfInsured;
    }

    @JsonProperty("businessIncomeUrl")
    public void setBusinessIncomeUrl(final String businessIncomeUrl) {
        this.businessIncomeUrl = businessIncomeUrl;
    }

    @JsonProperty("socialSecurityCertificateUrl")
    public void setSocialSecurityCertificateUrl(final String socialSecurityCertificateUrl) {
        this.socialSecurityCertificateUrl = socialSecurityCertificateUrl;
    }

    @JsonProperty("riskOfDishonesty")
    public void setRiskOfDishonesty(final String riskOfDishonesty) {
        this.riskOfDishonesty = riskOfDishonesty;
    }

    @JsonProperty("agencyQualificationContent")
    public void setAgencyQualificationContent(final String agencyQualificationContent) {
        this.agencyQualificationContent = agencyQualificationContent;
    }

    @JsonProperty("environmentalCertificationContent")
    public void setEnvironmentalCertificationContent(final String environmentalCertificationContent) {
        this.environmentalCertificationContent = environmentalCertificationContent;
    }

    @JsonProperty("haveAgencyQualification")
    public void setHaveAgencyQualification(final String haveAgencyQualification) {
        this.haveAgencyQualification = haveAgencyQualification;
    }

    @JsonProperty("haveEnvironmentalCertification")
    public void setHaveEnvironmentalCertification(final String haveEnvironmentalCertification) {
        this.haveEnvironmentalCertification = haveEnvironmentalCertification;
    }

    @JsonProperty("supplierScore")
    public void setSupplierScore(final String supplierScore) {
        this.supplierScore = supplierScore;
    }

    @JsonProperty("supplierUseState")
    public void setSupplierUseState(final String supplierUseState) {
        this.supplierUseState = supplierUseState;
    }

    @JsonProperty("bankId")
    public void setBankId(final String bankId) {
        this.bankId = bankId;
    }

    /**
     * Last setter. Like the others it returns nothing, so setters cannot be chained.
     */
    @JsonProperty("bankFirmCode")
    public void setBankFirmCode(final String bankFirmCode) {
        this.bankFirmCode = bankFirmCode;
    }

    /**
     * Compares the fields declared in this class one pair at a time and returns false at the first
     * mismatch. dateOincorporation is checked first, then the remaining fields in declaration
     * order. The order only decides which comparison stops the method early, not the result.
     * Inherited FlowTaskRequest state is not compared.
     */
    public boolean equals(final Object o) {
        // The identity shortcut makes equals reflexive and skips every getter when both references
        // are the same object.
        if (o == this) {
            return true;
        } else if (!(o instanceof SupplierCrForm)) {
            // null fails the instanceof test, so equals(null) returns false here without reading
            // any field.
            return false;
        } else {
            // The cast cannot fail, because the instanceof test above has already passed.
            SupplierCrForm other = (SupplierCrForm)o;
            // Asking the other object's canEqual lets a subclass that overrides canEqual reject a
            // plain SupplierCrForm. That way a.equals(b) and b.equals(a) give the same answer
            // across the hierarchy.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block below is one field comparison. A break to its label means the
                // pair matched and moves on, while falling out of the block reaches return false.
                // The unlabeled if blocks make the same test with the return inside. Both forms
                // treat two nulls as equal and null against non-null as unequal.
                compareFields: {
                    // Long equals compares numeric value, so two separately boxed 5L values match,
                    // while 5L against null does not.
                    dateOincorporationCheck: {
                        Object this$dateOincorporation = this.getDateOincorporation();
                        Object other$dateOincorporation = other.getDateOincorporation();
                        // Trace: this null and other null breaks out as a match; this 5 and other
                        // 5 also breaks. This 5 and other null skips both breaks and falls through
                        // to the return false below.
                        if (this$dateOincorporation == null) {
                            if (other$dateOincorporation == null) {
                                break dateOincorporationCheck;
                            }
                        } else if (this$dateOincorporation.equals(other$dateOincorporation)) {
                            break dateOincorporationCheck;
                        }

                        // Reached only when the two values differ, counting null against non-null
                        // as a difference.
                        return false;
                    }

                    // Map equality ignores the map implementation and key order but compares each
                    // value list in order, so {a=[x, y]} and {a=[y, x]} are unequal.
                    Object this$candidateList = this.getCandidateList();
                    Object other$candidateList = other.getCandidateList();
                    // When this map is null, the only way to continue is for the other map to be
                    // null too.
                    if (this$candidateList == null) {
                        if (other$candidateList != null) {
                            return false;
                        }
                    } else if (!this$candidateList.equals(other$candidateList)) {
                        return false;
                    }

                    // String equals is case-sensitive and does no trimming, so "u1" and "U1" are
                    // different users here.
                    Object this$supplierUserId = this.getSupplierUserId();
                    Object other$supplierUserId = other.getSupplierUserId();
                    if (this$supplierUserId == null) {
                        if (other$supplierUserId != null) {
                            return false;
                        }
                    } else if (!this$supplierUserId.equals(other$supplierUserId)) {
                        return false;
                    }

                    // The creation time is compared as text, as described at the field.
                    creatorTimeCheck: {
                        Object this$creatorTime = this.getCreatorTime();
                        Object other$creatorTime = other.getCreatorTime();
                        if (this$creatorTime == null) {
                            if (other$creatorTime == null) {
                                break creatorTimeCheck;
                            }
                        } else if (this$creatorTime.equals(other$creatorTime)) {
                            break creatorTimeCheck;
                        }

                        return false;
                    }

                    Object this$supplierLevel = this.getSupplierLevel();
                    Object other$supplierLevel = other.getSupplierLevel();
                    if (this$supplierLevel == null) {
                        if (other$supplierLevel != null) {
                            return false;
                        }
                    } else if (!this$supplierLevel.equals(other$supplierLevel)) {
                        return false;
                    }

                    // Same null-safe pattern as the other labeled blocks; a mismatch falls through
                    // to return false.
                    codeCheck: {
                        Object this$code = this.getCode();
                        Object other$code = other.getCode();
                        if (this$code == null) {
                            if (other$code == null) {
                                break codeCheck;
                            }
                        } else if (this$code.equals(other$code)) {
                            break codeCheck;
                        }

                        return false;
                    }

                    // Names are compared exactly, so a trailing space is enough to make two forms
                    // unequal.
                    supplierNameCheck: {
                        Object this$supplierName = this.getSupplierName();
                        Object other$supplierName = other.getSupplierName();
                        if (this$supplierName == null) {
                            if (other$supplierName == null) {
                                break supplierNameCheck;
                            }
                        } else if (this$supplierName.equals(other$supplierName)) {
                            break supplierNameCheck;
                        }

                        return false;
                    }

                    Object this$supplierState = this.getSupplierState();
                    Object other$supplierState = other.getSupplierState();
                    if (this$supplierState == null) {
                        if (other$supplierState != null) {
                            return false;
                        }
                    } else if (!this$supplierState.equals(other$supplierState)) {
                        return false;
                    }

                    corporateCheck: {
                        Object this$corporate = this.getCorporate();
                        Object other$corporate = other.getCorporate();
                        if (this$corporate == null) {
                            if (other$corporate == null) {
                                break corporateCheck;
                            }
                        } else if (this$corporate.equals(other$corporate)) {
                            break corporateCheck;
                        }

                        return false;
                    }

                    supplierJobCheck: {
                        Object this$supplierJob = this.getSupplierJob();
                        Object other$supplierJob = other.getSupplierJob();
                        if (this$supplierJob == null) {
                            if (other$supplierJob == null) {
                                break supplierJobCheck;
                            }
                        } else if (this$supplierJob.equals(other$supplierJob)) {
                            break supplierJobCheck;
                        }

                        return false;
                    }

                    // The telephone string is compared verbatim, so formatting differences such as
                    // spaces or dashes count as different values.
                    telephoneCheck: {
                        Object this$telephone = this.getTelephone();
                        Object other$telephone = other.getTelephone();
                        if (this$telephone == null) {
                            if (other$telephone == null) {
                                break telephoneCheck;
                            }
                        } else if (this$telephone.equals(other$telephone)) {
                            break telephoneCheck;
                        }

                        return false;
                    }

                    supplierTaxpayerCheck: {
                        Object this$supplierTaxpayer = this.getSupplierTaxpayer();
                        Object other$supplierTaxpayer = other.getSupplierTaxpayer();
                        if (this$supplierTaxpayer == null) {
                            if (other$supplierTaxpayer == null) {
                                break supplierTaxpayerCheck;
                            }
                        } else if (this$supplierTaxpayer.equals(other$supplierTaxpayer)) {
                            break supplierTaxpayerCheck;
                        }

                        return false;
                    }

                    Object this$supplierInvoice = this.getSupplierInvoice();
                    Object other$supplierInvoice = other.getSupplierInvoice();
                    if (this$supplierInvoice == null) {
                        if (other$supplierInvoice != null) {
                            return false;
                        }
                    } else if (!this$supplierInvoice.equals(other$supplierInvoice)) {
                        return false;
                    }

                    // Bank name and account are compared separately; each must match on its own.
                    supplierBankCheck: {
                        Object this$supplierBank = this.getSupplierBank();
                        Object other$supplierBank = other.getSupplierBank();
                        if (this$supplierBank == null) {
                            if (other$supplierBank == null) {
                                break supplierBankCheck;
                            }
                        } else if (this$supplierBank.equals(other$supplierBank)) {
                            break supplierBankCheck;
                        }

                        return false;
                    }

                    Object this$supplierAccount = this.getSupplierAccount();
                    Object other$supplierAccount = other.getSupplierAccount();
                    if (this$supplierAccount == null) {
                        if (other$supplierAccount != null) {
                            return false;
                        }
                    } else if (!this$supplierAccount.equals(other$supplierAccount)) {
                        return false;
                    }

                    Object this$operatingState = this.getOperatingState();
                    Object other$operatingState = other.getOperatingState();
                    if (this$operatingState == null) {
                        if (other$operatingState != null) {
                            return false;
                        }
                    } else if (!this$operatingState.equals(other$operatingState)) {
                        return false;
                    }

                    // BigDecimal equals includes scale, so 2.5 against 2.50 reaches return false
                    // here even though the amounts are numerically equal.
                    paidInCapitalCheck: {
                        Object this$paidInCapital = this.getPaidInCapital();
                        Object other$paidInCapital = other.getPaidInCapital();
                        if (this$paidInCapital == null) {
                            if (other$paidInCapital == null) {
                                break paidInCapitalCheck;
                            }
                        } else if (this$paidInCapital.equals(other$paidInCapital)) {
                            break paidInCapitalCheck;
                        }

                        return false;
                    }

                    businessLicenseUrlCheck: {
                        Object this$businessLicenseUrl = this.getBusinessLicenseUrl();
                        Object other$businessLicenseUrl = other.getBusinessLicenseUrl();
                        if (this$businessLicenseUrl == null) {
                            if (other$businessLicenseUrl == null) {
                                break businessLicenseUrlCheck;
                            }
                        } else if (this$businessLicenseUrl.equals(other$businessLicenseUrl)) {
                            break businessLicenseUrlCheck;
                        }

                        return false;
                    }

                    agencyQualificationUrlCheck: {
                        Object this$agencyQualificationUrl = this.getAgencyQualificationUrl();
                        Object other$agencyQualificationUrl = other.getAgencyQualificationUrl();
                        if (this$agencyQualificationUrl == null) {
                            if (other$agencyQualificationUrl == null) {
                                break agencyQualificationUrlCheck;
                            }
                        } else if (this$agencyQualificationUrl.equals(other$agencyQualificationUrl)) {
                            break agencyQualificationUrlCheck;
                        }

                        return false;
                    }

                    Object this$letterCommitmentIntegrity = this.getLetterCommitmentIntegrity();
                    Object other$letterCommitmentIntegrity = other.getLetterCommitmentIntegrity();
                    if (this$letterCommitmentIntegrity == null) {
                        if (other$letterCommitmentIntegrity != null) {
                            return false;
                        }
                    } else if (!this$letterCommitmentIntegrity.equals(other$letterCommitmentIntegrity)) {
                        return false;
                    }

                    Object this$supplierQuestionary = this.getSupplierQuestionary();
                    Object other$supplierQuestionary = other.getSupplierQuestionary();
                    if (this$supplierQuestionary == null) {
                        if (other$supplierQuestionary != null) {
                            return false;
                        }
                    } else if (!this$supplierQuestionary.equals(other$supplierQuestionary)) {
                        return false;
                    }

                    otherUrlCheck: {
                        Object this$otherUrl = this.getOtherUrl();
                        Object other$otherUrl = other.getOtherUrl();
                        if (this$otherUrl == null) {
                            if (other$otherUrl == null) {
                                break otherUrlCheck;
                            }
                        } else if (this$otherUrl.equals(other$otherUrl)) {
                            break otherUrlCheck;
                        }

                        return false;
                    }

                    // Delegates to List equals, which calls SupplierProductModel.equals on each
                    // pair in order. If that class does not override equals, only identical
                    // element instances match.
                    Object this$supplierProductList = this.getSupplierProductList();
                    Object other$supplierProductList = other.getSupplierProductList();
                    if (this$supplierProductList == null) {
                        if (other$supplierProductList != null) {
                            return false;
                        }
                    } else if (!this$supplierProductList.equals(other$supplierProductList)) {
                        return false;
                    }

                    invoiceContentCheck: {
                        Object this$invoiceContent = this.getInvoiceContent();
                        Object other$invoiceContent = other.getInvoiceContent();
                        if (this$invoiceContent == null) {
                            if (other$invoiceContent == null) {
                                break invoiceContentCheck;
                            }
                        } else if (this$invoiceContent.equals(other$invoiceContent)) {
                            break invoiceContentCheck;
                        }

                        return false;
                    }

                    Object this$environmentalCertification = this.getEnvironmentalCertification();
                    Object other$environmentalCertification = other.getEnvironmentalCertification();
                    if (this$environmentalCertification == null) {
                        if (other$environmentalCertification != null) {
                            return false;
                        }
                    } else if (!this$environmentalCertification.equals(other$environmentalCertification)) {
                        return false;
                    }

                    // The is/have fields are compared as exact strings, with no boolean
                    // interpretation.
                    Object this$isSpecified = this.getIsSpecified();
                    Object other$isSpecified = other.getIsSpecified();
                    if (this$isSpecified == null) {
                        if (other$isSpecified != null) {
                            return false;
                        }
                    } else if (!this$isSpecified.equals(other$isSpecified)) {
                        return false;
                    }

                    unifiedSocialCreditCodeCheck: {
                        Object this$unifiedSocialCreditCode = this.getUnifiedSocialCreditCode();
                        Object other$unifiedSocialCreditCode = other.getUnifiedSocialCreditCode();
                        if (this$unifiedSocialCreditCode == null) {
                            if (other$unifiedSocialCreditCode == null) {
                                break unifiedSocialCreditCodeCheck;
                            }
                        } else if (this$unifiedSocialCreditCode.equals(other$unifiedSocialCreditCode)) {
                            break unifiedSocialCreditCodeCheck;
                        }

                        return false;
                    }

                    Object this$registeredCapital = this.getRegisteredCapital();
                    Object other$registeredCapital = other.getRegisteredCapital();
                    if (this$registeredCapital == null) {
                        if (other$registeredCapital != null) {
                            return false;
                        }
                    } else if (!this$registeredCapital.equals(other$registeredCapital)) {
                        return false;
                    }

                    isAffiliatedCompanyCheck: {
                        Object this$isAffiliatedCompany = this.getIsAffiliatedCompany();
                        Object other$isAffiliatedCompany = other.getIsAffiliatedCompany();
                        if (this$isAffiliatedCompany == null) {
                            if (other$isAffiliatedCompany == null) {
                                break isAffiliatedCompanyCheck;
                            }
                        } else if (this$isAffiliatedCompany.equals(other$isAffiliatedCompany)) {
                            break isAffiliatedCompanyCheck;
                        }

                        return false;
                    }

                    Object this$supplierContacts = this.getSupplierContacts();
                    Object other$supplierContacts = other.getSupplierContacts();
                    if (this$supplierContacts == null) {
                        if (other$supplierContacts != null) {
                            return false;
                        }
                    } else if (!this$supplierContacts.equals(other$supplierContacts)) {
                        return false;
                    }

                    Object this$supplierNote = this.getSupplierNote();
                    Object other$supplierNote = other.getSupplierNote();
                    if (this$supplierNote == null) {
                        if (other$supplierNote != null) {
                            return false;
                        }
                    } else if (!this$supplierNote.equals(other$supplierNote)) {
                        return false;
                    }

                    businessScopeCheck: {
                        Object this$businessScope = this.getBusinessScope();
                        Object other$businessScope = other.getBusinessScope();
                        if (this$businessScope == null) {
                            if (other$businessScope == null) {
                                break businessScopeCheck;
                            }
                        } else if (this$businessScope.equals(other$businessScope)) {
                            break businessScopeCheck;
                        }

                        return false;
                    }

                    Object this$havePaidInCapital = this.getHavePaidInCapital();
                    Object other$havePaidInCapital = other.getHavePaidInCapital();
                    if (this$havePaidInCapital == null) {
                        if (other$havePaidInCapital != null) {
                            return false;
                        }
                    } else if (!this$havePaidInCapital.equals(other$havePaidInCapital)) {
                        return false;
                    }

                    haveNumberOfInsuredCheck: {
                        Object this$haveNumberOfInsured = this.getHaveNumberOfInsured();
                        Object other$haveNumberOfInsured = other.getHaveNumberOfInsured();
                        if (this$haveNumberOfInsured == null) {
                            if (other$haveNumberOfInsured == null) {
                                break haveNumberOfInsuredCheck;
                            }
                        } else if (this$haveNumberOfInsured.equals(other$haveNumberOfInsured)) {
                            break haveNumberOfInsuredCheck;
                        }

                        return false;
                    }

                    // The insured count is compared as text, so "010" and "10" fail here.
                    Object this$numberOfInsured = this.getNumberOfInsured();
                    Object other$numberOfInsured = other.getNumberOfInsured();
                    if (this$numberOfInsured == null) {
                        if (other$numberOfInsured != null) {
                            return false;
                        }
                    } else if (!this$numberOfInsured.equals(other$numberOfInsured)) {
                        return false;
                    }

                    businessIncomeUrlCheck: {
                        Object this$businessIncomeUrl = this.getBusinessIncomeUrl();
                        Object other$businessIncomeUrl = other.getBusinessIncomeUrl();
                        if (this$businessIncomeUrl == null) {
                            if (other$businessIncomeUrl == null) {
                                break businessIncomeUrlCheck;
                            }
                        } else if (this$businessIncomeUrl.equals(other$businessIncomeUrl)) {
                            break businessIncomeUrlCheck;
                        }

                        return false;
                    }

                    Object this$socialSecurityCertificateUrl = this.getSocialSecurityCertificateUrl();
                    Object other$socialSecurityCertificateUrl = other.getSocialSecurityCertificateUrl();
                    if (this$socialSecurityCertificateUrl == null) {
                        if (other$socialSecurityCertificateUrl != null) {
                            return false;
                        }
                    } else if (!this$socialSecurityCertificateUrl.equals(other$socialSecurityCertificateUrl)) {
                        return false;
                    }

                    riskOfDishonestyCheck: {
                        Object this$riskOfDishonesty = this.getRiskOfDishonesty();
                        Object other$riskOfDishonesty = other.getRiskOfDishonesty();
                        if (this$riskOfDishonesty == null) {
                            if (other$riskOfDishonesty == null) {
                                break riskOfDishonestyCheck;
                            }
                        } else if (this$riskOfDishonesty.equals(other$riskOfDishonesty)) {
                            break riskOfDishonestyCheck;
                        }

                        return false;
                    }

                    Object this$agencyQualificationContent = this.getAgencyQualificationContent();
                    Object other$agencyQualificationContent = other.getAgencyQualificationContent();
                    if (this$agencyQualificationContent == null) {
                        if (other$agencyQualificationContent != null) {
                            return false;
                        }
                    } else if (!this$agencyQualificationContent.equals(other$agencyQualificationContent)) {
                        return false;
                    }

                    Object this$environmentalCertificationContent = this.getEnvironmentalCertificationContent();
                    Object other$environmentalCertificationContent = other.getEnvironmentalCertificationContent();
                    if (this$environmentalCertificationContent == null) {
                        if (other$environmentalCertificationContent != null) {
                            return false;
                        }
                    } else if (!this$environmentalCertificationContent.equals(other$environmentalCertificationContent)) {
                        return false;
                    }

                    haveAgencyQualificationCheck: {
                        Object this$haveAgencyQualification = this.getHaveAgencyQualification();
                        Object other$haveAgencyQualification = other.getHaveAgencyQualification();
                        if (this$haveAgencyQualification == null) {
                            if (other$haveAgencyQualification == null) {
                                break haveAgencyQualificationCheck;
                            }
                        } else if (this$haveAgencyQualification.equals(other$haveAgencyQualification)) {
                            break haveAgencyQualificationCheck;
                        }

                        return false;
                    }

                    haveEnvironmentalCertificationCheck: {
                        Object this$haveEnvironmentalCertification = this.getHaveEnvironmentalCertification();
                        Object other$haveEnvironmentalCertification = other.getHaveEnvironmentalCertification();
                        if (this$haveEnvironmentalCertification == null) {
                            if (other$haveEnvironmentalCertification == null) {
                                break haveEnvironmentalCertificationCheck;
                            }
                        } else if (this$haveEnvironmentalCertification.equals(other$haveEnvironmentalCertification)) {
                            break haveEnvironmentalCertificationCheck;
                        }

                        return false;
                    }

                    // The score is compared as text, so "90" and "90.0" are unequal.
                    Object this$supplierScore = this.getSupplierScore();
                    Object other$supplierScore = other.getSupplierScore();
                    if (this$supplierScore == null) {
                        if (other$supplierScore != null) {
                            return false;
                        }
                    } else if (!this$supplierScore.equals(other$supplierScore)) {
                        return false;
                    }

                    supplierUseStateCheck: {
                        Object this$supplierUseState = this.getSupplierUseState();
                        Object other$supplierUseState = other.getSupplierUseState();
                        if (this$supplierUseState == null) {
                            if (other$supplierUseState == null) {
                                break supplierUseStateCheck;
                            }
                        } else if (this$supplierUseState.equals(other$supplierUseState)) {
                            break supplierUseStateCheck;
                        }

                        return false;
                    }

                    Object this$bankId = this.getBankId();
                    Object other$bankId = other.getBankId();
                    if (this$bankId == null) {
                        if (other$bankId != null) {
                            return false;
                        }
                    } else if (!this$bankId.equals(other$bankId)) {
                        return false;
                    }

                    // Last field pair. Passing it means every declared field matched.
                    Object this$bankFirmCode = this.getBankFirmCode();
                    Object other$bankFirmCode = other.getBankFirmCode();
                    if (this$bankFirmCode == null) {
                        if (other$bankFirmCode != null) {
                            return false;
                        }
                    } else if (!this$bankFirmCode.equals(other$bankFirmCode)) {
                        return false;
                    }

                    // Reached only after every field comparison above has passed.
                    return true;
                }
            }
        }
    }

    /**
     * Accepts any SupplierCrForm, including subclass instances. A subclass that adds state can
     * override this method to refuse the base type, which equals honours through the call on the
     * other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SupplierCrForm;
    }

    /**
     * Folds the same fields as equals, in the same order, so two forms that equal treats as equal
     * always get the same hash. Each step multiplies the running result by 59 and adds the field's
     * hash, or 43 for null.
     */
    public int hashCode() {
        // Multiplying by 59 before each addition makes field position matter, so swapping two
        // different field values usually changes the hash.
        int PRIME = 59;
        // Starting at 1 rather than 0 means the first field's contribution is not lost to a
        // leading zero.
        int result = 1;
        Object $dateOincorporation = this.getDateOincorporation();
        // Worked start: with dateOincorporation null, result becomes 1 * 59 + 43 = 102. A Long of
        // 5 would add Long.hashCode(5) = 5 instead, giving 64.
        result = result * PRIME + ($dateOincorporation == null ? 43 : $dateOincorporation.hashCode());
        Object $candidateList = this.getCandidateList();
        // Continuing the trace with a null candidateList: 102 * 59 + 43 = 6061. A non-null map
        // adds the sum of its entry hashes instead.
        result = result * PRIME + ($candidateList == null ? 43 : $candidateList.hashCode());
        Object $supplierUserId = this.getSupplierUserId();
        // Continuing with supplierUserId "A", whose String hash is 65: 6061 * 59 + 65 = 357664.
        result = result * PRIME + ($supplierUserId == null ? 43 : $supplierUserId.hashCode());
        Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        Object $supplierLevel = this.getSupplierLevel();
        result = result * PRIME + ($supplierLevel == null ? 43 : $supplierLevel.hashCode());
        Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        Object $supplierName = this.getSupplierName();
        result = result * PRIME + ($supplierName == null ? 43 : $supplierName.hashCode());
        Object $supplierState = this.getSupplierState();
        result = result * PRIME + ($supplierState == null ? 43 : $supplierState.hashCode());
        Object $corporate = this.getCorporate();
        result = result * PRIME + ($corporate == null ? 43 : $corporate.hashCode());
        Object $supplierJob = this.getSupplierJob();
        result = result * PRIME + ($supplierJob == null ? 43 : $supplierJob.hashCode());
        Object $telephone = this.getTelephone();
        result = result * PRIME + ($telephone == null ? 43 : $telephone.hashCode());
        Object $supplierTaxpayer = this.getSupplierTaxpayer();
        result = result * PRIME + ($supplierTaxpayer == null ? 43 : $supplierTaxpayer.hashCode());
        Object $supplierInvoice = this.getSupplierInvoice();
        result = result * PRIME + ($supplierInvoice == null ? 43 : $supplierInvoice.hashCode());
        Object $supplierBank = this.getSupplierBank();
        result = result * PRIME + ($supplierBank == null ? 43 : $supplierBank.hashCode());
        Object $supplierAccount = this.getSupplierAccount();
        result = result * PRIME + ($supplierAccount == null ? 43 : $supplierAccount.hashCode());
        Object $operatingState = this.getOperatingState();
        result = result * PRIME + ($operatingState == null ? 43 : $operatingState.hashCode());
        Object $paidInCapital = this.getPaidInCapital();
        // BigDecimal hashCode also depends on scale, matching equals: 2.5 and 2.50 usually hash
        // differently.
        result = result * PRIME + ($paidInCapital == null ? 43 : $paidInCapital.hashCode());
        Object $businessLicenseUrl = this.getBusinessLicenseUrl();
        result = result * PRIME + ($businessLicenseUrl == null ? 43 : $businessLicenseUrl.hashCode());
        Object $agencyQualificationUrl = this.getAgencyQualificationUrl();
        result = result * PRIME + ($agencyQualificationUrl == null ? 43 : $agencyQualificationUrl.hashCode());
        Object $letterCommitmentIntegrity = this.getLetterCommitmentIntegrity();
        result = result * PRIME + ($letterCommitmentIntegrity == null ? 43 : $letterCommitmentIntegrity.hashCode());
        Object $supplierQuestionary = this.getSupplierQuestionary();
        result = result * PRIME + ($supplierQuestionary == null ? 43 : $supplierQuestionary.hashCode());
        Object $otherUrl = this.getOtherUrl();
        result = result * PRIME + ($otherUrl == null ? 43 : $otherUrl.hashCode());
        Object $supplierProductList = this.getSupplierProductList();
        // List hashCode depends on element order and on each SupplierProductModel's hashCode, in
        // line with the ordered comparison in equals.
        result = result * PRIME + ($supplierProductList == null ? 43 : $supplierProductList.hashCode());
        Object $invoiceContent = this.getInvoiceContent();
        result = result * PRIME + ($invoiceContent == null ? 43 : $invoiceContent.hashCode());
        Object $environmentalCertification = this.getEnvironmentalCertification();
        result = result * PRIME + ($environmentalCertification == null ? 43 : $environmentalCertification.hashCode());
        Object $isSpecified = this.getIsSpecified();
        // Strings hash by their exact characters, so "Y" and "y" contribute different values.
        result = result * PRIME + ($isSpecified == null ? 43 : $isSpecified.hashCode());
        Object $unifiedSocialCreditCode = this.getUnifiedSocialCreditCode();
        result = result * PRIME + ($unifiedSocialCreditCode == null ? 43 : $unifiedSocialCreditCode.hashCode());
        Object $registeredCapital = this.getRegisteredCapital();
        result = result * PRIME + ($registeredCapital == null ? 43 : $registeredCapital.hashCode());
        Object $isAffiliatedCompany = this.getIsAffiliatedCompany();
        result = result * PRIME + ($isAffiliatedCompany == null ? 43 : $isAffiliatedCompany.hashCode());
        Object $supplierContacts = this.getSupplierContacts();
        result = result * PRIME + ($supplierContacts == null ? 43 : $supplierContacts.hashCode());
        Object $supplierNote = this.getSupplierNote();
        result = result * PRIME + ($supplierNote == null ? 43 : $supplierNote.hashCode());
        Object $businessScope = this.getBusinessScope();
        result = result * PRIME + ($businessScope == null ? 43 : $businessScope.hashCode());
        Object $havePaidInCapital = this.getHavePaidInCapital();
        result = result * PRIME + ($havePaidInCapital == null ? 43 : $havePaidInCapital.hashCode());
        Object $haveNumberOfInsured = this.getHaveNumberOfInsured();
        result = result * PRIME + ($haveNumberOfInsured == null ? 43 : $haveNumberOfInsured.hashCode());
        Object $numberOfInsured = this.getNumberOfInsured();
        result = result * PRIME + ($numberOfInsured == null ? 43 : $numberOfInsured.hashCode());
        Object $businessIncomeUrl = this.getBusinessIncomeUrl();
        result = result * PRIME + ($businessIncomeUrl == null ? 43 : $businessIncomeUrl.hashCode());
        Object $socialSecurityCertificateUrl = this.getSocialSecurityCertificateUrl();
        result = result * PRIME + ($socialSecurityCertificateUrl == null ? 43 : $socialSecurityCertificateUrl.hashCode());
        Object $riskOfDishonesty = this.getRiskOfDishonesty();
        result = result * PRIME + ($riskOfDishonesty == null ? 43 : $riskOfDishonesty.hashCode());
        Object $agencyQualificationContent = this.getAgencyQualificationContent();
        result = result * PRIME + ($agencyQualificationContent == null ? 43 : $agencyQualificationContent.hashCode());
        Object $environmentalCertificationContent = this.getEnvironmentalCertificationContent();
        result = result * PRIME + ($environmentalCertificationContent == null ? 43 : $environmentalCertificationContent.hashCode());
        Object $haveAgencyQualification = this.getHaveAgencyQualification();
        result = result * PRIME + ($haveAgencyQualification == null ? 43 : $haveAgencyQualification.hashCode());
        Object $haveEnvironmentalCertification = this.getHaveEnvironmentalCertification();
        result = result * PRIME + ($haveEnvironmentalCertification == null ? 43 : $haveEnvironmentalCertification.hashCode());
        Object $supplierScore = this.getSupplierScore();
        result = result * PRIME + ($supplierScore == null ? 43 : $supplierScore.hashCode());
        Object $supplierUseState = this.getSupplierUseState();
        result = result * PRIME + ($supplierUseState == null ? 43 : $supplierUseState.hashCode());
        Object $bankId = this.getBankId();
        result = result * PRIME + ($bankId == null ? 43 : $bankId.hashCode());
        Object $bankFirmCode = this.getBankFirmCode();
        // Last field folded in, matching the last comparison in equals.
        result = result * PRIME + ($bankFirmCode == null ? 43 : $bankFirmCode.hashCode());
        // The arithmetic is plain int and wraps on overflow without error, so any int, including a
        // negative one, can come out.
        return result;
    }

    /**
     * Builds one line listing every declared field as name=value in declaration order, which
     * differs from the order used by equals and hashCode. Inherited FlowTaskRequest state is not
     * included.
     */
    public String toString() {
        // Concatenation prints null fields as "null" and calls toString on nested values. The
        // candidate map prints like {key=[v1, v2]}, and the product list prints through each
        // SupplierProductModel's own toString.
        return "SupplierCrForm(candidateList=" + this.getCandidateList() + ", supplierUserId=" + this.getSupplierUserId() + ", creatorTime=" + this.getCreatorTime() + ", supplierLevel=" + this.getSupplierLevel() + ", code=" + this.getCode() + ", supplierName=" + this.getSupplierName() + ", supplierState=" + this.getSupplierState() + ", corporate=" + this.getCorporate() + ", supplierJob=" + this.getSupplierJob() + ", telephone=" + this.getTelephone() + ", supplierTaxpayer=" + this.getSupplierTaxpayer() + ", supplierInvoice=" + this.getSupplierInvoice() + ", supplierBank=" + this.getSupplierBank() + ", supplierAccount=" + this.getSupplierAccount() + ", operatingState=" + this.getOperatingState() + ", paidInCapital=" + this.getPaidInCapital() + ", dateOincorporation=" + this.getDateOincorporation() + ", businessLicenseUrl=" + this.getBusinessLicenseUrl() + ", agencyQualificationUrl=" + this.getAgencyQualificationUrl() + ", letterCommitmentIntegrity=" + this.getLetterCommitmentIntegrity() + ", supplierQuestionary=" + this.getSupplierQuestionary() + ", otherUrl=" + this.getOtherUrl() + ", supplierProductList=" + this.getSupplierProductList() + ", invoiceContent=" + this.getInvoiceContent() + ", environmentalCertification=" + this.getEnvironmentalCertification() + ", isSpecified=" + this.getIsSpecified() + ", unifiedSocialCreditCode=" + this.getUnifiedSocialCreditCode() + ", registeredCapital=" + this.getRegisteredCapital() + ", isAffiliatedCompany=" + this.getIsAffiliatedCompany() + ", supplierContacts=" + this.getSupplierContacts() + ", supplierNote=" + this.getSupplierNote() + ", businessScope=" + this.getBusinessScope() + ", havePaidInCapital=" + this.getHavePaidInCapital() + ", haveNumberOfInsured=" + this.getHaveNumberOfInsured() + ", numberOfInsured=" + this.getNumberOfInsured() + ", businessIncomeUrl=" + this.getBusinessIncomeUrl() + ", socialSecurityCertificateUrl=" + this.getSocialSecurityCertificateUrl() + ", riskOfDishonesty=" + this.getRiskOfDishonesty() + ", agencyQualificationContent=" + this.getAgencyQualificationContent() + ", environmentalCertificationContent=" + this.getEnvironmentalCertificationContent() + ", haveAgencyQualification=" + this.getHaveAgencyQualification() + ", haveEnvironmentalCertification=" + this.getHaveEnvironmentalCertification() + ", supplierScore=" + this.getSupplierScore() + ", supplierUseState=" + this.getSupplierUseState() + ", bankId=" + this.getBankId() + ", bankFirmCode=" + this.getBankFirmCode() + ")";
    }
}
