/*
 * Carries one row of a supplier change list to and from JSON. Each supplier attribute appears
 * twice: a base field, and a field of the same type whose JSON name adds the suffix 2. After these
 * pairs come the flow state and the change content and reason, which appear once. Lombok's @Data
 * supplies the accessors that Jackson reads and writes, so the class holds no logic of its own.
 * Only the two audit timestamps have a fixed text format; every other value is written in
 * Jackson's default form.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SupplierChangeListVO {

    private String id;

    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改人ID
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 供应商ID
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * Each field ending in 2 pairs with the field just above it, with the same type and the same
     * JSON name plus the suffix. A client receives both values together, but nothing in this class
     * compares, copies or fills either one.
     */
    @JsonProperty("supplierName2")
    private String supplierName2;

    /**
     * 法人统一用社会信用代码
     */
    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;
    @JsonProperty("unifiedSocialCreditCode2")
    private String unifiedSocialCreditCode2;

    /**
     * 法人
     */
    @JsonProperty("corporate")
    private String corporate;
    @JsonProperty("corporate2")
    private String corporate2;

    /**
     * 注册资本
     */
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    /**
     * Capital is kept as a String here, unlike the paid-in amount, which is a BigDecimal. Any
     * text, such as an amount with a unit, passes through without being parsed or checked.
     */
    @JsonProperty("registeredCapital2")
    private String registeredCapital2;

    /**
     * 成立日期
     */
    @JsonProperty("dateOfIncorporation")
    private Long dateOfIncorporation;
    @JsonProperty("dateOfIncorporation2")
    private Long dateOfIncorporation2;

    /**
     * 经营状态
     */
    @JsonProperty("operatingState")
    private String operatingState;
    @JsonProperty("operatingState2")
    private String operatingState2;

    /**
     * 是否有参保人员
     */
    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;
    @JsonProperty("haveNumberOfInsured2")
    private String haveNumberOfInsured2;

    /**
     * 参保人数
     */
    @JsonProperty("numberOfInsured")
    private String numberOfInsured;
    /**
     * The insured headcount is a String in both copies, so a value such as "12" is neither
     * validated nor converted to a number by this class.
     */
    @JsonProperty("numberOfInsured2")
    private String numberOfInsured2;

    /**
     * 社保证明文件
     */
    @JsonProperty("socialSecurityCertificateUrl")
    private String socialSecurityCertificateUrl;
    @JsonProperty("socialSecurityCertificateUrl2")
    private String socialSecurityCertificateUrl2;

    /**
     * 是否有实缴资本
     */
    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;
    @JsonProperty("havePaidInCapital2")
    private String havePaidInCapital2;

    /**
     * 实缴资本
     */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;
    /**
     * BigDecimal keeps the exact decimal scale, and Jackson writes it as a JSON number from that
     * value. For example, 12.50 is sent as 12.50 instead of going through a double.
     */
    @JsonProperty("paidInCapital2")
    private BigDecimal paidInCapital2;

    /**
     * 上一年经营收入证明
     */
    @JsonProperty("businessIncomeUrl")
    private String businessIncomeUrl;
    @JsonProperty("businessIncomeUrl2")
    private String businessIncomeUrl2;

    /**
     * 经营范围
     */
    @JsonProperty("businessScope")
    private String businessScope;
    @JsonProperty("businessScope2")
    private String businessScope2;

    /**
     * 纳税人性质
     */
    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;
    @JsonProperty("supplierTaxpayer2")
    private String supplierTaxpayer2;

    /**
     * 可开具专票税率
     */
    @JsonProperty("supplierInvoice")
    private String supplierInvoice;
    @JsonProperty("supplierInvoice2")
    private String supplierInvoice2;

    /**
     * 供应商银行
     */
    @JsonProperty("supplierBank")
    private String supplierBank;
    @JsonProperty("supplierBank2")
    private String supplierBank2;

    /**
     * 供应商账号
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
     * Account numbers are Strings, so long digit runs and leading zeros survive serialization; a
     * numeric type would lose the zeros or overflow.
     */
    @JsonProperty("supplierAccount2")
    private String supplierAccount2;

    /**
     * 失信被执行风险评估
     */
    @JsonProperty("riskOfDishonesty")
    private String riskOfDishonesty;
    @JsonProperty("riskOfDishonesty2")
    private String riskOfDishonesty2;

    /**
     * 开票内容
     */
    @JsonProperty("invoiceContent")
    private String invoiceContent;
    @JsonProperty("invoiceContent2")
    private String invoiceContent2;

    /**
     * 供应商分级
     */
    @JsonProperty("supplierLevel")
    private String supplierLevel;
    @JsonProperty("supplierLevel2")
    private String supplierLevel2;

    /**
     * 联系人
     */
    @JsonProperty("supplierContacts")
    private String supplierContacts;
    @JsonProperty("supplierContacts2")
    private String supplierContacts2;

    /**
     * 联系人职务
     */
    @JsonProperty("supplierJob")
    private String supplierJob;
    @JsonProperty("supplierJob2")
    private String supplierJob2;

    /**
     * 联系人电话
     */
    @JsonProperty("telephone")
    private String telephone;
    /**
     * As a String, the phone number keeps any leading zero, plus sign or separators exactly as
     * they were stored.
     */
    @JsonProperty("telephone2")
    private String telephone2;

    /**
     * 与投资人是否有关联
     */
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;
    @JsonProperty("isAffiliatedCompany2")
    private String isAffiliatedCompany2;

    /**
     * 是否指定供应商
     */
    @JsonProperty("isSpecified")
    private String isSpecified;
    @JsonProperty("isSpecified2")
    private String isSpecified2;

    /**
     * 供应商录入备注
     */
    @JsonProperty("supplierNote")
    private String supplierNote;
    @JsonProperty("supplierNote2")
    private String supplierNote2;

    /**
     * 营业执照
     */
    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;
    @JsonProperty("businessLicenseUrl2")
    private String businessLicenseUrl2;

    /**
     * 问卷调查
     */
    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;
    @JsonProperty("supplierQuestionary2")
    private String supplierQuestionary2;

    /**
     * 承诺函
     */
    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;
    @JsonProperty("letterCommitmentIntegrity2")
    private String letterCommitmentIntegrity2;

    /**
     * 是否有相关代理资质
     */
    @JsonProperty("haveAgencyQualification")
    private String haveAgencyQualification;
    /**
     * The yes/no style fields in this class, such as this one, are Strings and not booleans, so
     * whatever text is stored is echoed unchanged and never mapped to true or false.
     */
    @JsonProperty("haveAgencyQualification2")
    private String haveAgencyQualification2;

    /**
     * 代理资质名称
     */
    @JsonProperty("agencyQualificationContent")
    private String agencyQualificationContent;
    @JsonProperty("agencyQualificationContent2")
    private String agencyQualificationContent2;

    /**
     * 代理资质材料
     */
    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;
    @JsonProperty("agencyQualificationUrl2")
    private String agencyQualificationUrl2;

    /**
     * 是否有环境体系证书
     */
    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;
    @JsonProperty("haveEnvironmentalCertification2")
    private String haveEnvironmentalCertification2;

    /**
     * 环境体系证书名称
     */
    @JsonProperty("environmentalCertificationContent")
    private String environmentalCertificationContent;
    @JsonProperty("environmentalCertificationContent2")
    private String environmentalCertificationContent2;

    /**
     * 环境体系证书资料
     */
    @JsonProperty("environmentalCertification")
    private String environmentalCertification;
    @JsonProperty("environmentalCertification2")
    private String environmentalCertification2;

    /**
     * 其他资料
     */
    @JsonProperty("otherUrl")
    private String otherUrl;
    /**
     * This is the last paired field. flowState, changeContent and changeReason below have no
     * second copy and describe the change request itself, not the supplier.
     */
    @JsonProperty("otherUrl2")
    private String otherUrl2;

    /**
     * 流审核状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 申请内容
     */
    @JsonProperty("changeContent")
    private String changeContent;

    /**
     * 申请理由
     */
    @JsonProperty("changeReason")
    private String changeReason;

}
