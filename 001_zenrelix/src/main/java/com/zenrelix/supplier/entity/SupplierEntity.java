/*
 * Maps one row of the crm_supplier table to a MyBatis-Plus entity, and holds no logic of its own.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, so accessor names
 * follow the field names as written, for example getDateOincorporation for the
 * DATE_OF_INCORPORATION column. Each field is bound to its column by the explicit name in
 * @TableField rather than by naming convention, so renaming a field does not change the column it
 * reads or writes. Most columns are held as String, including the yes/no style flags and
 * registeredCapital, while supplierState, operatingState and deleteMark are Integer, the
 * timestamps are java.util.Date and paidInCapital is BigDecimal. Anything that builds queries or
 * fills the record must use these same Java types, because a mismatch surfaces only when the SQL
 * runs. Soft-delete data (deleteMark, deleteUserId, deleteTime) sits in ordinary columns and
 * carries no @TableLogic annotation, so MyBatis-Plus treats those columns as normal values.
 */
package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 供应商信息
 *
 */
@Data
@TableName("crm_supplier")
public class SupplierEntity {
    /**
     * Marks id as the primary key, held as a String in the ID column, which the id-based
     * BaseMapper operations such as selectById, updateById and deleteById match against. No IdType
     * is given in the annotation, so how a missing id is filled on insert depends on the
     * MyBatis-Plus global id setting rather than on this class.
     */
    @TableId("ID")
    private String id;
    /**
     * 编号
     */
    @TableField("CODE")
    private String code;
    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;
    /**
     * 供应商状态
     */
    @TableField("SUPPLIER_STATE")
    private Integer supplierState;
    /**
     * 归属人
     */
    @TableField("SUPPLIER_USER_ID")
    private String supplierUserId;

    /**
     * 法人
     */
    @TableField("CORPORATE")
    private String corporate;

    /**
     * 营业执照文件(地址)
     */
    @TableField("BUSINESS_LICENSE_URL")
    private String businessLicenseUrl;

    /**
     * 联系电话
     */
    @TableField("TELEPHONE")
    private String telephone;

    /**
     * 备注
     */
    @TableField("SUPPLIER_NOTE")
    private String supplierNote;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 最后修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 供应商级别
     */
    @TableField("SUPPLIER_LEVEL")
    private String supplierLevel;
    /**
     * 经营范围
     */
    @TableField("SUPPLIER_JOB")
    private String supplierJob;
    /**
     * 纳税人性质
     */
    @TableField("SUPPLIER_TAXPAYER")
    private String supplierTaxpayer;
    /**
     * 开票内容
     */
    @TableField("SUPPLIER_INVOICE")
    private String supplierInvoice;
    /**
     * 开户行
     */
    @TableField("SUPPLIER_BANK")
    private String supplierBank;
    /**
     * 账号
     */
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;
    /**
     * 经营状态
     */
    @TableField("OPERATING_STATE")
    private Integer operatingState;
    /**
     * 招标代理资质文件
     */
    @TableField("AGENCY_QUALIFICATION_URL")
    private String agencyQualificationUrl;
    /**
     * 诚信承诺书
     */
    @TableField("LETTER_COMMITMENT_INTEGRITY")
    private String letterCommitmentIntegrity;
    /**
     * 供应商调查表
     */
    @TableField("SUPPLIER_QUESTIONARY")
    private String supplierQuestionary;
    /**
     * 其他
     */
    @TableField("OTHER_URL")
    private String otherUrl;
    /**
     * 成立时间
     */
    @TableField("DATE_OF_INCORPORATION")
    private Date dateOincorporation;
    /**
     * 实缴资本
     */
    @TableField("PAID_IN_CAPITAL")
    private BigDecimal paidInCapital;
    /**
     * 发票内容
     */
    @TableField("INVOICE_CONTENT")
    private String invoiceContent;
    /**
     * 环保证书
     */
    @TableField("ENVIRONMENTAL_CERTIFICATION")
    private String environmentalCertification;
    /**
     * 是否为特定行业
     */
    @TableField("IS_SPECIFIED")
    private String isSpecified;
    /**
     * 统一社会信用代码
     */
    @TableField("UNIFIED_SOCIAL_CREDIT_CODE")
    private String unifiedSocialCreditCode;
    /**
     * 注册资本
     */
    @TableField("REGISTERED_CAPITAL")
    private String registeredCapital;
    /**
     * 是否为关联集团公司
     */
    @TableField("IS_AFFILIATED_COMPANY")
    private String isAffiliatedCompany;
    /**
     * 供应商联系人
     */
    @TableField("SUPPLIER_CONTACTS")
    private String supplierContacts;
    /**
     * 供应商经营范围
     */
    @TableField("BUSINESS_SCOPE")
    private String businessScope;
    /**
     * 是否有实缴资本
     */
    @TableField("HAVE_PAID_IN_CAPITAL")
    private String havePaidInCapital;
    /**
     * 是否有参保人数
     */
    @TableField("HAVE_NUMBER_OF_INSURED")
    private String haveNumberOfInsured;
    /**
     * 参保人数
     */
    @TableField("NUMBER_OF_INSURED")
    private String numberOfInsured;
    /**
     * 营业收入报表
     */
    @TableField("BUSINESS_INCOME_URL")
    private String businessIncomeUrl;
    /**
     * 社保证明
     */
    @TableField("SOCIAL_SECURITY_CERTIFICATE_URL")
    private String socialSecurityCertificateUrl;
    /**
     * 失信风险
     */
    @TableField("RISK_OF_DISHONESTY")
    private String riskOfDishonesty;
    /**
     * 招标代理资质描述
     */
    @TableField("AGENCY_QUALIFICATION_CONTENT")
    private String agencyQualificationContent;
    /**
     * 环保证书内容
     */
    @TableField("ENVIRONMENTAL_CERTIFICATION_CONTENT")
    private String environmentalCertificationContent;
    /**
     * 是否有招标代理资质
     */
    @TableField("HAVE_AGENCY_QUALIFICATION")
    private String haveAgencyQualification;
    /**
     * 是否有环保证书
     */
    @TableField("HAVE_ENVIRONMENTAL_CERTIFICATION")
    private String haveEnvironmentalCertification;
    /**
     * 供应商评分
     */
    @TableField("SUPPLIER_SCORE")
    private String supplierScore;
    /**
     * 归属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 使用状态
     */
    @TableField("supplier_use_state")
    private String supplierUseState;

    /**
     * 开户行ID
     */
    @TableField("BANK_ID")
    private String bankId;

    /**
     * 金融机构代码
     */
    @TableField("BANK_FIRM_CODE")
    private String bankFirmCode;
}
