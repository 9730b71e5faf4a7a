/*
 * Holds one supplier row as a flat Lombok bean that Jackson turns into JSON, with each field
 * written under its own name as the JSON key. Most values, including yes/no style flags such as
 * isSpecified and isAffiliatedCompany, are kept as plain strings. Only flowState (Integer),
 * paidInCapital (BigDecimal) and the two Date fields are typed. Because both dates are formatted
 * in GMT+8 rather than the server zone, the calendar day in the output can differ from the one
 * stored: an instant at 16:30 UTC is written as 00:30 of the following day for creatorTime. The
 * same instant in dateOincorporation shows only that following day's date, since its pattern drops
 * the time.
 */
package com.zenrelix.supplier.model.supplier;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field here adds it to equality checks and to the toString output as well. The explicit
 * JsonProperty names keep keys such as isSpecified and dateOincorporation exactly as spelled,
 * rather than relying on the getter names Lombok derives from them.
 */
@Data
public class SupplierListVO {
    /**
     * 主键Id
     */
    private String id;
    /**
     * 用户Id
     */
    @JsonProperty("supplierUserId")
    private String supplierUserId;
    /**
     * 创建时间
    */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 供应商等级
     */
    @JsonProperty("supplierLevel")
    private String supplierLevel;
    /**
     * 编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 供应商状态
     */
    @JsonProperty("supplierState")
    private String supplierState;
    /**
     * 法人
     */
    @JsonProperty("corporate")
    private String corporate;
    /**
     * 职务
     */
    @JsonProperty("supplierJob")
    private String supplierJob;
    /**
     * 电话
     */
    @JsonProperty("telephone")
    private String telephone;
    /**
     * 纳税资质
     */
    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;
    /**
     * 发票类型
     */
    @JsonProperty("supplierInvoice")
    private String supplierInvoice;
    /**
     * 开户银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
     * 银行账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * 营业状态
     */
    @JsonProperty("operatingState")
    private String operatingState;
    /**
     * 实收资本
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;
    /**
     * 成立日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dateOincorporation")
    private Date dateOincorporation;
    /**
     * 营业执照
     */
    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;
    /**
     * 代理资质
     */
    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;
    /**
     * 资信承诺
     */
    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;
    /**
     * 供应商调查表
     */
    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;
    /**
     * 其它
     */
    @JsonProperty("otherUrl")
    private String otherUrl;
    /**
     * 开票内容
     */
    @JsonProperty("invoiceContent")
    private String invoiceContent;
    /**
     * 环保认证
     */
    @JsonProperty("environmentalCertification")
    private String environmentalCertification;
    /**
     * 是否专票
     */
    @JsonProperty("isSpecified")
    private String isSpecified;
    /**
     * 统一信用代码
     */
    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;
    /**
     * 注册资本
     */
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    /**
     * 是否关联公司
     */
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;
    /**
     * 供应联系人
     */
    @JsonProperty("supplierContacts")
    private String supplierContacts;
    /**
     * 备注
     */
    @JsonProperty("supplierNote")
    private String supplierNote;
    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
    /**
     * 启用标记
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 供应商使用状态
     */
    @JsonProperty("supplierUseState")
    private String supplierUseState;
    /**
     * 是否有环保认证
     */
    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;
}
