/*
 * Maps one row of the table crm_supplier_change to a Java object through MyBatis-Plus, with Lombok
 * generating the boilerplate methods. Most descriptive supplier columns appear twice: once under a
 * plain name and once with a trailing 2, and each pair shares the same Java type, so one row holds
 * two parallel sets of supplier attributes. The columns without a twin stand apart from those
 * sets: code, supplierUserId, status, supplierScore, supplierId, enabledMark, the creator, modify
 * and delete audit fields, changeContent and changeReason. The class has no logic of its own, so
 * all rules about which set is filled, and when, live in the code that reads and writes it.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("crm_supplier_change")
public class SupplierChangeEntity {

    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 供应商编码
     */
    @TableField(value = "CODE")
    private String code;

    /**
     * 供应商名称
     */
    @TableField(value = "SUPPLIER_NAME")
    private String supplierName;

    /**
     * 供应商状态
     */
    @TableField(value = "SUPPLIER_STATE")
    private Integer supplierState;

    /**
     * 企业用户
     */
    @TableField(value = "SUPPLIER_USER_ID")
    private String supplierUserId;

    /**
     * 法人
     */
    @TableField(value = "CORPORATE")
    private String corporate;

    /**
     * 营业执照附件
     */
    @TableField(value = "BUSINESS_LICENSE_URL")
    private String businessLicenseUrl;

    /**
     * 电话
     */
    @TableField(value = "TELEPHONE")
    private String telephone;

    /**
     * 公司备注
     */
    @TableField(value = "SUPPLIER_NOTE")
    private String supplierNote;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 启用标记
     */
    @TableField(value = "ENABLED_MARK")
    private String enabledMark;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 删除标记
     */
    @TableField(value = "DELETE_MARK")
    private Integer deleteMark;

    /**
     * With deleteMark and deleteTime, this field records who removed the row and when; none of the
     * three has a 2 twin, so they belong to the row as a whole. deleteMark is an Integer while
     * enabledMark is a String, so code that sets or tests these two flags must use the matching
     * type: an Integer compared with a String through equals is never equal, even when both print
     * the same.
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    /**
     * Stored as java.util.Date, like creatorTime and lastModifyTime; nothing in this class fills
     * any of these timestamps or the matching user ids, so they hold whatever the caller or the
     * persistence configuration puts in, and stay null when neither does. Keep the three audit
     * pairs (creator, last modify, delete) consistent when adding similar fields, since none of
     * them is duplicated into the 2 set.
     */
    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * 供应商等级
     */
    @TableField(value = "SUPPLIER_LEVEL")
    private String supplierLevel;

    /**
     * 供应商职称
     */
    @TableField(value = "SUPPLIER_JOB")
    private String supplierJob;

    /**
     * 纳税人资格
     */
    @TableField(value = "SUPPLIER_TAXPAYER")
    private String supplierTaxpayer;

    /**
     * 默认开票税点
     */
    @TableField(value = "SUPPLIER_INVOICE")
    private String supplierInvoice;

    /**
     * 开户行
     */
    @TableField(value = "SUPPLIER_BANK")
    private String supplierBank;

    /**
     * 银行账号
     */
    @TableField(value = "SUPPLIER_ACCOUNT")
    private String supplierAccount;

    /**
     * 经营状态
     */
    @TableField(value = "OPERATING_STATE")
    private Integer operatingState;

    /**
     * 原件采购代理委托书授权-仅代理供应商需提供
     */
    @TableField(value = "AGENCY_QUALIFICATION_URL")
    private String agencyQualificationUrl;

    /**
     * 原件诚信承诺书
     */
    @TableField(value = "LETTER_COMMITMENT_INTEGRITY")
    private String letterCommitmentIntegrity;

    /**
     * 供应商调查问卷
     */
    @TableField(value = "SUPPLIER_QUESTIONARY")
    private String supplierQuestionary;

    /**
     * 其它附件
     */
    @TableField(value = "OTHER_URL")
    private String otherUrl;

    /**
     * 成立日期
     */
    @TableField(value = "DATE_OF_INCORPORATION")
    private Date dateOfIncorporation;

    /**
     * 实收资本
     */
    @TableField(value = "PAID_IN_CAPITAL")
    private BigDecimal paidInCapital;

    /**
     * 状态
     */
    @TableField(value = "STATUS")
    private String status;

    /**
     * 环保认证
     */
    @TableField(value = "ENVIRONMENTAL_CERTIFICATION")
    private String environmentalCertification;

    /**
     * 是否指定
     */
    @TableField(value = "IS_SPECIFIED")
    private String isSpecified;

    /**
     * 统一社会信用代码
     */
    @TableField(value = "UNIFIED_SOCIAL_CREDIT_CODE")
    private String unifiedSocialCreditCode;

    /**
     * 注册资本
     */
    @TableField(value = "REGISTERED_CAPITAL")
    private String registeredCapital;

    /**
     * 是否关联公司
     */
    @TableField(value = "IS_AFFILIATED_COMPANY")
    private String isAffiliatedCompany;

    /**
     * 开票内容
     */
    @TableField(value = "INVOICE_CONTENT")
    private String invoiceContent;

    /**
     * 供应商联系人信息
     */
    @TableField(value = "SUPPLIER_CONTACTS")
    private String supplierContacts;

    /**
     * 经营范围
     */
    @TableField(value = "BUSINESS_SCOPE")
    private String businessScope;

    /**
     * 有无实收资本信息
     */
    @TableField(value = "HAVE_PAID_IN_CAPITAL")
    private String havePaidInCapital;

    /**
     * 有无人员信息
     */
    @TableField(value = "HAVE_NUMBER_OF_INSURED")
    private String haveNumberOfInsured;

    /**
     * 社保平均人数
     */
    @TableField(value = "NUMBER_OF_INSURED")
    private BigDecimal numberOfInsured;

    /**
     * 公司营业收入
     */
    @TableField(value = "BUSINESS_INCOME_URL")
    private String businessIncomeUrl;

    /**
     * 社保证明附件
     */
    @TableField(value = "SOCIAL_SECURITY_CERTIFICATE_URL")
    private String socialSecurityCertificateUrl;

    /**
     * 有无失信风险
     */
    @TableField(value = "RISK_OF_DISHONESTY")
    private String riskOfDishonesty;

    /**
     * 代理资质内容
     */
    @TableField(value = "AGENCY_QUALIFICATION_CONTENT")
    private String agencyQualificationContent;

    /**
     * 环保证认证内容
     */
    @TableField(value = "ENVIRONMENTAL_CERTIFICATION_CONTENT")
    private String environmentalCertificationContent;

    /**
     * 是否有代理资质
     */
    @TableField(value = "HAVE_AGENCY_QUALIFICATION")
    private String haveAgencyQualification;

    /**
     * 有无环境认证信息
     */
    @TableField(value = "HAVE_ENVIRONMENTAL_CERTIFICATION")
    private String haveEnvironmentalCertification;

    /**
     * 供应商评级分数
     */
    @TableField(value = "SUPPLIER_SCORE")
    private String supplierScore;

    /**
     * 供应商ID
     */
    @TableField(value = "SUPPLIER_ID")
    private String supplierId;

    /**
     * 供应商名字
     */
    @TableField(value = "SUPPLIER_NAME2")
    private String supplierName2;

    /**
     * 供应商状态
     */
    @TableField(value = "SUPPLIER_STATE2")
    private Integer supplierState2;

    /**
     * 法人
     */
    @TableField(value = "CORPORATE2")
    private String corporate2;

    /**
     * 电话
     */
    @TableField(value = "TELEPHONE2")
    private String telephone2;

    /**
     * 营业执照附件
     */
    @TableField(value = "BUSINESS_LICENSE_URL2")
    private String businessLicenseUrl2;

    /**
     * 供应商等级
     */
    @TableField(value = "SUPPLIER_LEVEL2")
    private String supplierLevel2;

    /**
     * 供应商职称
     */
    @TableField(value = "SUPPLIER_JOB2")
    private String supplierJob2;

    /**
     * 纳税人资格
     */
    @TableField(value = "SUPPLIER_TAXPAYER2")
    private String supplierTaxpayer2;

    /**
     * 默认开票税点
     */
    @TableField(value = "SUPPLIER_INVOICE2")
    private String supplierInvoice2;

    /**
     * 开户行
     */
    @TableField(value = "SUPPLIER_BANK2")
    private String supplierBank2;

    /**
     * 银行账号
     */
    @TableField(value = "SUPPLIER_ACCOUNT2")
    private String supplierAccount2;

    /**
     * 经营状态
     */
    @TableField(value = "OPERATING_STATE2")
    private Integer operatingState2;

    /**
     * 原件采购代理委托书授权-仅代理供应商需提供
     */
    @TableField(value = "AGENCY_QUALIFICATION_URL2")
    private String agencyQualificationUrl2;

    /**
     * 原件诚信承诺书
     */
    @TableField(value = "LETTER_COMMITMENT_INTEGRITY2")
    private String letterCommitmentIntegrity2;

    /**
     * 供应商调查问卷
     */
    @TableField(value = "SUPPLIER_QUESTIONARY2")
    private String supplierQuestionary2;

    /**
     * 其它附件
     */
    @TableField(value = "OTHER_URL2")
    private String otherUrl2;

    /**
     * 成立日期
     */
    @TableField(value = "DATE_OF_INCORPORATION2")
    private Date dateOfIncorporation2;

    /**
     * 实收资本
     */
    @TableField(value = "PAID_IN_CAPITAL2")
    private BigDecimal paidInCapital2;

    /**
     * 环保认证
     */
    @TableField(value = "ENVIRONMENTAL_CERTIFICATION2")
    private String environmentalCertification2;

    /**
     * 是否指定
     */
    @TableField(value = "IS_SPECIFIED2")
    private String isSpecified2;

    /**
     * 统一社会信用代码
     */
    @TableField(value = "UNIFIED_SOCIAL_CREDIT_CODE2")
    private String unifiedSocialCreditCode2;

    /**
     * 注册资本
     */
    @TableField(value = "REGISTERED_CAPITAL2")
    private String registeredCapital2;

    /**
     * 是否关联公司
     */
    @TableField(value = "IS_AFFILIATED_COMPANY2")
    private String isAffiliatedCompany2;

    /**
     * 开票内容
     */
    @TableField(value = "INVOICE_CONTENT2")
    private String invoiceContent2;

    /**
     * 供应商联系人信息
     */
    @TableField(value = "SUPPLIER_CONTACTS2")
    private String supplierContacts2;

    /**
     * 有无实收资本信息
     */
    @TableField(value = "HAVE_PAID_IN_CAPITAL2")
    private String havePaidInCapital2;

    /**
     * 有无人员信息
     */
    @TableField(value = "HAVE_NUMBER_OF_INSURED2")
    private String haveNumberOfInsured2;

    /**
     * 社保平均人数
     */
    @TableField(value = "NUMBER_OF_INSURED2")
    private BigDecimal numberOfInsured2;

    /**
     * 公司营业收入
     */
    @TableField(value = "BUSINESS_INCOME_URL2")
    private String businessIncomeUrl2;

    /**
     * 社保证明附件
     */
    @TableField(value = "SOCIAL_SECURITY_CERTIFICATE_URL2")
    private String socialSecurityCertificateUrl2;

    /**
     * 有无失信风险
     */
    @TableField(value = "RISK_OF_DISHONESTY2")
    private String riskOfDishonesty2;

    /**
     * 代理资质内容
     */
    @TableField(value = "AGENCY_QUALIFICATION_CONTENT2")
    private String agencyQualificationContent2;

    /**
     * 环保证认证内容
     */
    @TableField(value = "ENVIRONMENTAL_CERTIFICATION_CONTENT2")
    private String environmentalCertificationContent2;

    /**
     * 是否有代理资质
     */
    @TableField(value = "HAVE_AGENCY_QUALIFICATION2")
    private String haveAgencyQualification2;

    /**
     * 有无环境认证信息
     */
    @TableField(value = "HAVE_ENVIRONMENTAL_CERTIFICATION2")
    private String haveEnvironmentalCertification2;

    /**
     * 经营范围
     */
    @TableField(value = "BUSINESS_SCOPE2")
    private String businessScope2;

    /**
     * 修改内容
     */
    @TableField(value = "CHANGE_CONTENT")
    private String changeContent;

    @TableField(value = "CHANGE_REASON")
    private String changeReason;

    /**
     * 供应商账户状态
     */
    @TableField(value = "supplier_use_state")
    private String supplierUseState;

    /**
     * 供应商账户状态
     */
    @TableField(value = "supplier_use_state2")
    private String supplierUseState2;
}
