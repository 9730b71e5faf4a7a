/*
 * Carries one procurement change record as a flat view object for list responses. It pairs each
 * original contract term with its c-prefixed changed value, alongside the applicant's and
 * changer's department details, the audit fields and the flow state. Amounts are BigDecimal, each
 * with a String field holding the amount in capital form. The class has no behaviour of its own:
 * Lombok supplies the accessors, and Jackson converts the object to and from JSON using the
 * explicit property names. Callers fill it field by field through setters, and with Jackson's
 * default settings any field left unset is written as null.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureChangeListVO {



    private String id;

    /**
     * 单号
     */
    @JsonProperty("changeCode")
    private String changeCode;

    /**
     * 变更原因
     */
    @JsonProperty("changeReason")
    private String changeReason;

    /**
     * 变更内容
     */
    @JsonProperty("changeContent")
    private String changeContent;
    /**
     * 变更人
     */
    @JsonProperty("changeId")
    private String changeId;

    /**
     * 变更时间
     */
    @JsonProperty("changeDate")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date changeDate;

    /**
     * 采购单号
     */
    @JsonProperty("procureCode")
    private String procureCode;

    /**
     * 项目名
     */
    @JsonProperty("procureName")
    private String procureName;

    /**
     * 变更后项目名
     */
    @JsonProperty("cProcureName")
    private String cProcureName;

    /**
     * 供应商<id>
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 供应商名
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 是否变更
     */
    @JsonProperty("isChange")
    private String isChange;

    /**
     * 盖章类型
     */
    @JsonProperty("cStampType")
    private String cStampType;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 销售人员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 变更人部门id
     */
    @JsonProperty("changeDepartment")
    private String changeDepartment;

    /**
     * 变更人部门名称
     */
    @JsonProperty("changeDepartmentName")
    private String changeDepartmentName;

    /**
     * 变更人一级部门id
     */
    @JsonProperty("changeDepartmentOne")
    private String changeDepartmentOne;

    /**
     * 变更人一级部门名称
     */
    @JsonProperty("changeDepartmentOneName")
    private String changeDepartmentOneName;

    /**
     * 变更人部门树
     */
    @JsonProperty("changeOrganizeIdTree")
    private List<String> changeDepartmentTree;

    /**
     * 变更人部门树名称
     */
    @JsonProperty("changeDepartmentTreeName")
    private String changeDepartmentTreeName;

    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private Long applyDate;

    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人名称
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请人部门id
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请人部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请人一级部门id
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 申请人一级部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请人部门树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请人部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 变更后供应商
     */
    @JsonProperty("cSupplierId")
    private String cSupplierId;

    /**
     * 变更后供应商
     */
    @JsonProperty("cSupplierName")
    private String cSupplierName;

    /**
     * 变更后银行
     */
    @JsonProperty("cSupplierBank")
    private String cSupplierBank;

    /**
     * 变更后银行账户
     */
    @JsonProperty("cSupplierAccount")
    private String cSupplierAccount;

    /**
     * 合同金额
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    /**
     * 大写金额
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    /**
     * 变更后合同金额
     */
    @JsonProperty("cProcureAmount")
    private BigDecimal cProcureAmount;

    /**
     * 大写金额
     */
    @JsonProperty("cProcureAmountBig")
    private String cProcureAmountBig;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 变更后发票类型
     */
    @JsonProperty("cInvoiceType")
    private String cInvoiceType;

    /**
     * 变更后发票类型
     */
    @JsonProperty("cInvoiceTypeName")
    private String cInvoiceTypeName;

    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 变更后税率
     */
    @JsonProperty("cInvoiceTax")
    private String cInvoiceTax;

    /**
     * 变更后税率名称
     */
    @JsonProperty("cInvoiceTaxName")
    private String cInvoiceTaxName;

    /**
     * 付款凭证
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 付款凭证说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 付款方式类型
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 变更后付款凭证
     */
    @JsonProperty("cPaymentJson")
    private String cPaymentJson;

    /**
     * 变更后付款凭证说明
     */
    @JsonProperty("cPaymentDescription")
    private String cPaymentDescription;

    /**
     * 变更后付款方式
     */
    @JsonProperty("cPaymentMethod")
    private String cPaymentMethod;

    /**
     * 变更后付款方式类型
     */
    @JsonProperty("cPaymentMethodType")
    private String cPaymentMethodType;

    /**
     * 质保
     */
    @JsonProperty("warranty")
    private Integer warranty;

    /**
     * 变更后质保
     */
    @JsonProperty("cWarranty")
    private String cWarranty;

    /**
     * 交货期
     */
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    /**
     * 变更后交货期
     */
    @JsonProperty("cDeliveryTime")
    private Date cDeliveryTime;

    /**
     * 盖章类型
     */
    @JsonProperty("stampType")
    private String stampType;

    /**
     * 盖章类型
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 变更后盖章类型
     */
    @JsonProperty("cStampTypeName")
    private String cStampTypeName;

    /**
     * 存入时间
     */
    @JsonProperty("archiveTime")
    private Date archiveTime;

    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 累积付款
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 新旧流程标识
     */
    @JsonProperty("editNewForm")
    private String editNewForm;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 删除标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

}
