/*
 * Defines the request body for a workflow task that changes a supplier's record, extending
 * FlowTaskRequest so the task fields it inherits travel in the same object. Almost every supplier
 * attribute appears twice, once unsuffixed and once with a 2 suffix, so a single request holds two
 * versions of the same record side by side. The identifiers, audit fields, change content, change
 * reason and product-change detail list appear only once. Jackson reads and writes the fields
 * under the names given in their JsonProperty annotations, and Lombok generates the accessors, so
 * the class has no logic of its own.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from the fields declared in
 * this class. Unless configured otherwise, the generated equals and hashCode leave out the fields
 * inherited from FlowTaskRequest, so two forms whose own fields all match compare equal even if
 * their inherited task data differs. Each JsonProperty value repeats its field name, so renaming a
 * Java field keeps the old JSON key while the annotation stays. A new paired attribute needs both
 * a plain field and a 2 field, each with its own annotation, to keep the two versions parallel.
 */
@Data
public class SupplierChangeUpForm extends FlowTaskRequest {

    /**
     * This field has no JsonProperty, so Jackson binds it by its default property name through the
     * Lombok-generated getId and setId. It stays null when the key is missing from the input,
     * because the field has no initializer. It is a separate value from supplierId further down,
     * and nothing in this class links the two. It still takes part in the generated equals and
     * hashCode like every other declared field.
     */
    private String id;

    /**
     * Maps each string key to a list of strings. Jackson builds it from a JSON object whose values
     * are arrays: for example, {"a":["u1","u2"]} becomes one entry whose list has two elements.
     * The field is null, not an empty map, when the key is absent, so code that reads it must
     * check before iterating. Under Jackson's default settings, a key repeated inside the JSON
     * object keeps only the last value read. Like id, it has no JsonProperty and is bound under
     * its field name.
     */
    private Map<String, List<String>> candidateList;
    /**
    * 创建人
    */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
    * 创建日期
    */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
    * 修改人
    */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
    * 修改日期
    */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
    * 供应商ID
    */
    @JsonProperty("supplierId")
    private String supplierId;
    /**
    * 供应商公司名称
    */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
    * 供应商公司名称2
    */
    @JsonProperty("supplierName2")
    private String supplierName2;
    /**
    * 统一社会信用代码
    */
    @JsonProperty("unifiedSocialCreditCode")
    private String unifiedSocialCreditCode;
    /**
    * 统一社会信用代码2
    */
    @JsonProperty("unifiedSocialCreditCode2")
    private String unifiedSocialCreditCode2;
    /**
    * 法定代表人
    */
    @JsonProperty("corporate")
    private String corporate;
    /**
    * 法定代表人2
    */
    @JsonProperty("corporate2")
    private String corporate2;
    /**
    * 注册资本
    */
    @JsonProperty("registeredCapital")
    private String registeredCapital;
    /**
    * 注册资本2
    */
    @JsonProperty("registeredCapital2")
    private String registeredCapital2;
    /**
    * 成立日期
    */
    @JsonProperty("dateOfIncorporation")
    private Long dateOfIncorporation;
    /**
    * 成立日期2
    */
    @JsonProperty("dateOfIncorporation2")
    private Long dateOfIncorporation2;
    /**
    * 经营状态
    */
    @JsonProperty("operatingState")
    private String operatingState;
    /**
    * 经营状态2
    */
    @JsonProperty("operatingState2")
    private String operatingState2;
    /**
    * 是否有参保人员
    */
    @JsonProperty("haveNumberOfInsured")
    private String haveNumberOfInsured;
    /**
    * 是否有参保人员2
    */
    @JsonProperty("haveNumberOfInsured2")
    private String haveNumberOfInsured2;
    /**
    * 参保人数
    */
    @JsonProperty("numberOfInsured")
    private String numberOfInsured;
    /**
    * 参保人数2
    */
    @JsonProperty("numberOfInsured2")
    private String numberOfInsured2;
    /**
    * 社保证明
    */
    @JsonProperty("socialSecurityCertificateUrl")
    private String socialSecurityCertificateUrl;
    /**
    * 社保证明2
    */
    @JsonProperty("socialSecurityCertificateUrl2")
    private String socialSecurityCertificateUrl2;
    /**
    * 注册资本是否实缴
    */
    @JsonProperty("havePaidInCapital")
    private String havePaidInCapital;
    /**
    * 注册资本是否实缴2
    */
    @JsonProperty("havePaidInCapital2")
    private String havePaidInCapital2;
    /**
    * 实缴资本
    */
    @JsonProperty("paidInCapital")
    private BigDecimal paidInCapital;
    /**
    * 实缴资本2
    */
    @JsonProperty("paidInCapital2")
    private BigDecimal paidInCapital2;
    /**
    * 实缴资本证明
    */
    @JsonProperty("businessIncomeUrl")
    private String businessIncomeUrl;
    /**
    * 实缴资本证明2
    */
    @JsonProperty("businessIncomeUrl2")
    private String businessIncomeUrl2;
    /**
    * 经营范围
    */
    @JsonProperty("businessScope")
    private String businessScope;
    /**
    * 经营范围2
    */
    @JsonProperty("businessScope2")
    private String businessScope2;
    /**
    * 供应商纳税人身份
    */
    @JsonProperty("supplierTaxpayer")
    private String supplierTaxpayer;
    /**
    * 供应商纳税人身份2
    */
    @JsonProperty("supplierTaxpayer2")
    private String supplierTaxpayer2;
    /**
    * 供应商发票种类
    */
    @JsonProperty("supplierInvoice")
    private String supplierInvoice;
    /**
    * 供应商发票种类2
    */
    @JsonProperty("supplierInvoice2")
    private String supplierInvoice2;
    /**
    * 供应商开户行
    */
    @JsonProperty("supplierBank")
    private String supplierBank;
    /**
    * 供应商开户行2
    */
    @JsonProperty("supplierBank2")
    private String supplierBank2;
    /**
    * 供应商账户
    */
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /**
    * 供应商账户2
    */
    @JsonProperty("supplierAccount2")
    private String supplierAccount2;
    /**
    * 失信风险
    */
    @JsonProperty("riskOfDishonesty")
    private String riskOfDishonesty;
    /**
    * 失信风险2
    */
    @JsonProperty("riskOfDishonesty2")
    private String riskOfDishonesty2;
    /**
    * 可开票商品
    */
    @JsonProperty("invoiceContent")
    private String invoiceContent;
    /**
    * 可开票商品2
    */
    @JsonProperty("invoiceContent2")
    private String invoiceContent2;
    /**
    * 供应商等级
    */
    @JsonProperty("supplierLevel")
    private String supplierLevel;
    /**
    * 供应商等级2
    */
    @JsonProperty("supplierLevel2")
    private String supplierLevel2;
    /**
    * 联系人
    */
    @JsonProperty("supplierContacts")
    private String supplierContacts;
    /**
    * 联系人2
    */
    @JsonProperty("supplierContacts2")
    private String supplierContacts2;
    /**
    * 供应商职务
    */
    @JsonProperty("supplierJob")
    private String supplierJob;
    /**
    * 供应商职务2
    */
    @JsonProperty("supplierJob2")
    private String supplierJob2;
    /**
    * 联系电话
    */
    @JsonProperty("telephone")
    private String telephone;
    /**
    * 联系电话2
    */
    @JsonProperty("telephone2")
    private String telephone2;
    /**
    * 是否为关联企业
    */
    @JsonProperty("isAffiliatedCompany")
    private String isAffiliatedCompany;
    /**
    * 是否为关联企业2
    */
    @JsonProperty("isAffiliatedCompany2")
    private String isAffiliatedCompany2;
    /**
    * 是否为特定必选供应商
    */
    @JsonProperty("isSpecified")
    private String isSpecified;
    /**
    * 是否为特定必选供应商2
    */
    @JsonProperty("isSpecified2")
    private String isSpecified2;
    /**
    * 供应商备注
    */
    @JsonProperty("supplierNote")
    private String supplierNote;
    /**
    * 供应商备注2
    */
    @JsonProperty("supplierNote2")
    private String supplierNote2;
    /**
    * 营业执照正副本营业执照
    */
    @JsonProperty("businessLicenseUrl")
    private String businessLicenseUrl;
    /**
    * 营业执照正副本营业执照2
    */
    @JsonProperty("businessLicenseUrl2")
    private String businessLicenseUrl2;
    /**
    * 新供应商问卷
    */
    @JsonProperty("supplierQuestionary")
    private String supplierQuestionary;
    /**
    * 新供应商问卷2
    */
    @JsonProperty("supplierQuestionary2")
    private String supplierQuestionary2;
    /**
    * 诚信承诺函
    */
    @JsonProperty("letterCommitmentIntegrity")
    private String letterCommitmentIntegrity;
    /**
    * 诚信承诺函2
    */
    @JsonProperty("letterCommitmentIntegrity2")
    private String letterCommitmentIntegrity2;
    /**
    * 是否有任何资质证书
    */
    @JsonProperty("haveAgencyQualification")
    private String haveAgencyQualification;
    /**
    * 是否有任何资质证书2
    */
    @JsonProperty("haveAgencyQualification2")
    private String haveAgencyQualification2;
    /**
    * 资质证书
    */
    @JsonProperty("agencyQualificationContent")
    private String agencyQualificationContent;
    /**
    * 资质证书2
    */
    @JsonProperty("agencyQualificationContent2")
    private String agencyQualificationContent2;
    /**
    * 资质证书文件
    */
    @JsonProperty("agencyQualificationUrl")
    private String agencyQualificationUrl;
    /**
    * 资质证书文件2
    */
    @JsonProperty("agencyQualificationUrl2")
    private String agencyQualificationUrl2;
    /**
    * 是否有环保认证资质
    */
    @JsonProperty("haveEnvironmentalCertification")
    private String haveEnvironmentalCertification;
    /**
    * 是否有环保认证资质2
    */
    @JsonProperty("haveEnvironmentalCertification2")
    private String haveEnvironmentalCertification2;
    /**
    * 环保认证资质
    */
    @JsonProperty("environmentalCertificationContent")
    private String environmentalCertificationContent;
    /**
    * 环保认证资质2
    */
    @JsonProperty("environmentalCertificationContent2")
    private String environmentalCertificationContent2;
    /**
    * 环保认证资质文件
    */
    @JsonProperty("environmentalCertification")
    private String environmentalCertification;
    /**
    * 环保认证资质文件2
    */
    @JsonProperty("environmentalCertification2")
    private String environmentalCertification2;
    /**
    * 其他资料
    */
    @JsonProperty("otherUrl")
    private String otherUrl;
    /**
    * 其他资料2
    */
    @JsonProperty("otherUrl2")
    private String otherUrl2;
    /**
    * 变更内容
    */
    @JsonProperty("changeContent")
    private String changeContent;
    /**
    * 变更原因
    */
    @JsonProperty("changeReason")
    private String changeReason;
    /**
     * 供应商变更明细
     */
    @JsonProperty("contractsupplierproductchangeList")
    private List<SupplierProductChangeModel> contractsupplierproductchangeList;
    /**
    * 使用状态
    */
    @JsonProperty("supplierUseState")
    private String supplierUseState;
    /**
    * 使用状态2
    */
    @JsonProperty("supplierUseState2")
    private String supplierUseState2;
}
