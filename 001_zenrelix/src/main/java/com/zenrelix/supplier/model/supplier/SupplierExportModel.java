/*
 * Holds one supplier record as a flat bean that Jackson fills from JSON and writes back out,
 * keeping each value under a fixed property name. Lombok's @Data supplies the getters, equals,
 * hashCode, toString and any setter not written by hand. Each hand-written setter carries the same
 * @JsonProperty as its field, and the creatorTime setter also repeats its field's @JsonFormat, so
 * field and setter resolve to one JSON property. Most values are plain Strings, even counts, flags
 * and capital, so any text is kept as given; only creatorTime, dateOincorporation and
 * paidInCapital have other types.
 */
package com.zenrelix.supplier.model.supplier;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SupplierExportModel{
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 负责人
     */
    @JsonProperty("supplierUserId")
    private String supplierUserId;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 供应商编号
     */
    @JsonProperty("code")
    private String code;
    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 统一社会信用代码
     */
    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;
    /**
     * 法定代表人
     */
    @JsonProperty("corporate")
    private String corporate;
    /**
     * 注册资本
     */
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    /**
     * 成立日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dateOincorporation")
    private Long dateOincorporation;
    /**
     * 企业性质
     */
    @JsonProperty("supplierState")
    private String supplierState;
    /**
     * 参保人数
     */
    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;
    /**
     * 缴纳人数
     */
    @JsonProperty("numberOfInsured")
    private String numberOfInsured;
    /**
     * 实缴资本
     */
    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;
    /**
     * 缴纳资本
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;
    /**
     * 经营范围
     */
    @JsonProperty("businessScope")
    private String businessScope;
    /**
     * 纳税人资质
     */
    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;
    /**
     * 发票类型
     */
    @JsonProperty("supplierInvoice")
    private String supplierInvoice;
    /**
     * 开户行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 开户行账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 失信风险
     */
    @JsonProperty("riskOfDishonesty")
    private String riskOfDishonesty;
    /**
     * 开票内容
     */
    @JsonProperty("invoiceContent")
    private String invoiceContent;
    /**
     * 供应商等级
     */
    @JsonProperty("supplierLevel")
    private String supplierLevel;
    /**
     * 联系人
     */
    @JsonProperty("supplierContacts")
    private String supplierContacts;
    /**
     * 职位
     */
    @JsonProperty("supplierJob")
    private String supplierJob;
    /**
     * 手机
     */
    @JsonProperty("telephone")
    private String telephone;
    /**
     * 是否关联公司
     */
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;

    /**
     * 是否重点供应商
     */
    @JsonProperty("isSpecified")
    private String isSpecified;
    /**
     * 合作评分
     */
    @JsonProperty("supplierScore")
    private String supplierScore;
    /**
     * 备注
     */
    @JsonProperty("supplierNote")
    private String supplierNote;
    /**
     * 具备代理资格
     */
    @JsonProperty("haveAgencyQualification")
    private String haveAgencyQualification;
    /**
     * 具体内容
     */
    @JsonProperty("agencyQualificationContent")
    private String agencyQualificationContent;
    /**
     * 具备环保认证相关证书
     */
    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;
    /**
     * 具体内容
     */
    @JsonProperty("environmentalCertificationContent")
    private String environmentalCertificationContent;
    /**
     * 供应商可用状态
     */
    @JsonProperty("supplierUseState")
    private String supplierUseState;

    /**
     * Lombok does not generate a setter when a method with that name already exists, so this one
     * is used instead; it only assigns, so null or empty values pass through unchecked.
     */
    @JsonProperty("supplierUserId")
    public void setSupplierUserId(String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }
    /**
     * The pattern writes creatorTime as year-month-day in GMT+8 and drops the time of day; an
     * instant at 20:00 UTC is written as the following day, because GMT+8 is eight hours ahead.
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }
    @JsonProperty("supplierName")
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
    @JsonProperty("unifiedSocialCreditCode")
    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }
    @JsonProperty("corporate")
    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }
    @JsonProperty("registeredCapital")
    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }
    /**
     * dateOincorporation is a boxed Long, unlike creatorTime, so a JSON value missing from the
     * input leaves it null rather than zero.
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dateOincorporation")
    public void setDateOincorporation(Long dateOincorporation) {
        this.dateOincorporation = dateOincorporation;
    }
    @JsonProperty("supplierState")
    public void setSupplierState(String supplierState) {
        this.supplierState = supplierState;
    }
    /**
     * Head-count values are kept as text, so an input like "12" is stored as the string, and
     * non-numeric text is accepted too.
     */
    @JsonProperty("haveNumberOfInsured")
    public void setHaveNumberOfInsured(String haveNumberOfInsured) {
        this.haveNumberOfInsured = haveNumberOfInsured;
    }
    @JsonProperty("numberOfInsured")
    public void setNumberOfInsured(String numberOfInsured) {
        this.numberOfInsured = numberOfInsured;
    }
    /**
     * havePaidInCapital is text, while the amount in paidInCapital below is numeric; nothing in
     * this class keeps the two consistent.
     */
    @JsonProperty("havePaidInCapital")
    public void setHavePaidInCapital(String havePaidInCapital) {
        this.havePaidInCapital = havePaidInCapital;
    }
    /**
     * BigDecimal keeps the decimal amount exact, so 0.1 stays 0.1 instead of becoming the nearest
     * binary double.
     */
    @JsonProperty("paidInCapital")
    public void setPaidInCapital(BigDecimal paidInCapital) {
        this.paidInCapital = paidInCapital;
    }
    @JsonProperty("businessScope")
    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }
    @JsonProperty("supplierTaxpayer")
    public void setSupplierTaxpayer(String supplierTaxpayer) {
        this.supplierTaxpayer = supplierTaxpayer;
    }
    @JsonProperty("supplierInvoice")
    public void setSupplierInvoice(String supplierInvoice) {
        this.supplierInvoice = supplierInvoice;
    }
    @JsonProperty("supplierBank")
    public void setSupplierBank(String supplierBank) {
        this.supplierBank = supplierBank;
    }
    /**
     * The account number stays a String, so leading zeros survive; as a number, "0012" would
     * become 12.
     */
    @JsonProperty("supplierAccount")
    public void setSupplierAccount(String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }
    @JsonProperty("riskOfDishonesty")
    public void setRiskOfDishonesty(String riskOfDishonesty) {
        this.riskOfDishonesty = riskOfDishonesty;
    }
    @JsonProperty("invoiceContent")
    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
    @JsonProperty("supplierLevel")
    public void setSupplierLevel(String supplierLevel) {
        this.supplierLevel = supplierLevel;
    }
    @JsonProperty("supplierContacts")
    public void setSupplierContacts(String supplierContacts) {
        this.supplierContacts = supplierContacts;
    }
    @JsonProperty("supplierJob")
    public void setSupplierJob(String supplierJob) {
        this.supplierJob = supplierJob;
    }
    /**
     * A String telephone keeps any leading zeros, a leading "+", spaces or dashes exactly as
     * received.
     */
    @JsonProperty("telephone")
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    @JsonProperty("isAffiliatedCompany")
    public void setIsAffiliatedCompany(String isAffiliatedCompany) {
        this.isAffiliatedCompany = isAffiliatedCompany;
    }
    /**
     * Like isAffiliatedCompany, this flag is free text; any value, not just yes or no, is stored.
     */
    @JsonProperty("isSpecified")
    public void setIsSpecified(String isSpecified) {
        this.isSpecified = isSpecified;
    }
    @JsonProperty("supplierScore")
    public void setSupplierScore(String supplierScore) {
        this.supplierScore = supplierScore;
    }
    @JsonProperty("supplierNote")
    public void setSupplierNote(String supplierNote) {
        this.supplierNote = supplierNote;
    }
    /**
     * The have-flag and its content field below are set independently; no code here requires
     * content only when the flag is set.
     */
    @JsonProperty("haveAgencyQualification")
    public void setHaveAgencyQualification(String haveAgencyQualification) {
        this.haveAgencyQualification = haveAgencyQualification;
    }
    @JsonProperty("agencyQualificationContent")
    public void setAgencyQualificationContent(String agencyQualificationContent) {
        this.agencyQualificationContent = agencyQualificationContent;
    }
    /**
     * Same pairing as the agency fields: the certification flag and its content text are stored
     * without any cross-check.
     */
    @JsonProperty("haveEnvironmentalCertification")
    public void setHaveEnvironmentalCertification(String haveEnvironmentalCertification) {
        this.haveEnvironmentalCertification = haveEnvironmentalCertification;
    }
    @JsonProperty("environmentalCertificationContent")
    public void setEnvironmentalCertificationContent(String environmentalCertificationContent) {
        this.environmentalCertificationContent = environmentalCertificationContent;
    }
    /**
     * Like every other setter here, this stores the usage state as given, with no mapping to a
     * fixed set of states.
     */
    @JsonProperty("supplierUseState")
    public void setSupplierUseState(String supplierUseState) {
        this.supplierUseState = supplierUseState;
    }
}
