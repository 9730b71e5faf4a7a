package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购合同变更
 */
@Data
@TableName("rk_procure_change")
public class RkProcureChangeEntity {

    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 业务员ID
     */
    @TableField("SALES_PERSON")
    private String salesPerson;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目负责人ID
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;

    /**
     * 项目负责人名称
     */
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;

    /**
     * 变更单号
     */
    @TableField("CHANGE_CODE")
    private String changeCode;

    /**
     * 变更原因
     */
    @TableField("CHANGE_REASON")
    private String changeReason;

    /**
     * 变更内容
     */
    @TableField("CHANGE_CONTENT")
    private String changeContent;

    /**
     * 变更人ID
     */
    @TableField("CHANGE_ID")
    private String changeId;

    /**
     * 变更人部门ID
     */
    @TableField("CHANGE_DEPARTMENT")
    private String changeDepartment;

    /**
     * 变更人部门名称
     */
    @TableField("CHANGE_DEPARTMENT_NAME")
    private String changeDepartmentName;

    /**
     * 变更人部门ID(一级部门)
     */
    @TableField("CHANGE_DEPARTMENT_ONE")
    private String changeDepartmentOne;

    /**
     * 变更人部门名称(一级部门)
     */
    @TableField("CHANGE_DEPARTMENT_ONE_NAME")
    private String changeDepartmentOneName;

    /**
     * 变更人部门树
     */
    @TableField("CHANGE_DEPARTMENT_TREE")
    private String changeDepartmentTree;

    /**
     * 变更人部门树名称
     */
    @TableField("CHANGE_DEPARTMENT_TREE_NAME")
    private String changeDepartmentTreeName;

    /**
     * 变更日期
     */
    @TableField("CHANGE_DATE")
    private Date changeDate;

    /**
     * 是否计入变更指标
     */
    @TableField("IS_CHANGE")
    private Integer isChange;

    /**
     * 采购合同编码
     */
    @TableField("PROCURE_CODE")
    private String procureCode;

    /**
     * 采购合同名称(变更前)
     */
    @TableField("C_PROCURE_NAME")
    private String cProcureName;

    /**
     * 采购合同名称
     */
    @TableField("PROCURE_NAME")
    private String ProcureName;

    /**
     * 申请/送审日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;

    /**
     * 申请人ID
     */
    @TableField("APPLY_ID")
    private String applyId;

    /**
     * 申请/送审人
     */
    @TableField("APPLY_NAME")
    private String applyName;

    /**
     * 申请部门ID
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

    /**
     * 申请部门名称
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    /**
     * 申请部门ID(一级部门)
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;

    /**
     * 申请部门名称(一级部门)
     */
    @TableField("APPLY_DEPARTMENT_ONE_NAME")
    private String applyDepartmentOneName;

    /**
     * 申请部门树
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;

    /**
     * 申请部门树名称
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;

    /**
     * 供应商ID(变更前)
     */
    @TableField("C_SUPPLIER_ID")
    private String cSupplierId;

    /**
     * 供应单元名称(变更前)
     */
    @TableField("C_SUPPLIER_NAME")
    private String cSupplierName;

    /**
     * 供应商开户行(变更前)
     */
    @TableField("C_SUPPLIER_BANK")
    private String cSupplierBank;

    /**
     * 供应商账户(变更前)
     */
    @TableField("C_SUPPLIER_ACCOUNT")
    private String cSupplierAccount;

    /**
     * 供应商ID
     */
    @TableField("SUPPLIER_ID")
    private String SupplierId;

    /**
     * 供应单元名称
     */
    @TableField("SUPPLIER_NAME")
    private String SupplierName;

    /**
     * 供应商开户行
     */
    @TableField("SUPPLIER_BANK")
    private String supplierBank;

    /**
     * 供应商账户
     */
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;

    /**
     * 合同金额(含税，变更前)
     */
    @TableField("C_PROCURE_AMOUNT")
    private BigDecimal cProcureAmount;

    /**
     * 合同金额大写(含税，变更前)
     */
    @TableField("C_PROCURE_AMOUNT_BIG")
    private String cProcureAmountBig;

    /**
     * 合同金额(含税)
     */
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;

    /**
     * 合同金额大写(含税)
     */
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;

    /**
     * 发票类型Code
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 发票类型
     */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;

    /**
     * 发票类型Code(变更前)
     */
    @TableField("C_INVOICE_TYPE")
    private String cInvoiceType;

    /**
     * 发票类型(变更前)
     */
    @TableField("C_INVOICE_TYPE_NAME")
    private String cInvoiceTypeName;

    /**
     * 发票税率
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;

    /**
     * 发票税率
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    /**
     * 发票税率(变更前)
     */
    @TableField("C_INVOICE_TAX")
    private String cInvoiceTax;

    /**
     * 发票税率(变更前)
     */
    @TableField("C_INVOICE_TAX_NAME")
    private String cInvoiceTaxName;

    /**
     * 付款比例
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;

    /**
     * 说明
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 付款方式
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 付款类型名称(非数据库字段)
     */
    @TableField(exist = false)
    private String paymentMethodTypeName;

    /**
     * 付款类型
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    /**
     * 付款比例(变更前)
     */
    @TableField("C_PAYMENT_JSON")
    private String cPaymentJson;

    /**
     * 说明(变更前)
     */
    @TableField("C_PAYMENT_DESCRIPTION")
    private String cPaymentDescription;

    /**
     * 付款方式(变更前)
     */
    @TableField("C_PAYMENT_METHOD")
    private String cPaymentMethod;

    /**
     * 付款类型(变更前)
     */
    @TableField("C_PAYMENT_METHOD_TYPE")
    private String cPaymentMethodType;

    /**
     * 质保期(月)
     */
    @TableField("WARRANTY")
    private Integer warranty;

    /**
     * 质保期(月)变更前
     */
    @TableField("C_WARRANTY")
    private Integer cWarranty;

    /**
     * 供货期(天)
     */
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;

    /**
     * 供货期(天)变更前
     */
    @TableField("C_DELIVERY_TIME")
    private Integer cDeliveryTime;

    /**
     * 印花税类型Code
     */
    @TableField("STAMP_TYPE")
    private String stampType;

    /**
     * 印花税类型
     */
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;

    /**
     * 印花税类型Code(变更前)
     */
    @TableField("C_STAMP_TYPE")
    private String cStampType;

    /**
     * 印花税类型(变更前)
     */
    @TableField("C_STAMP_TYPE_NAME")
    private String cStampTypeName;

    /**
     * 归档时间
     */
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;

    /**
     * 未支付金额
     */
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;

    /**
     * 累计支付金额
     */
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 编辑新表单
     */
    @TableField("EDIT_NEW_FORM")
    private String editNewForm;

    /**
     * 修改人ID
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人ID
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 是否有效
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * 合同级别
     */
    @TableField("CONTRACT_LEVEL")
    private String contractLevel;

    /**
     * 管理类型
     */
    @TableField("MANAGER_TYPE")
    private String managerType;

    /**
     * 管理申请人
     */
    @TableField("manager_apply_user")
    private String managerApplyUser;

    /**
     * 甲方
     */
    @TableField("PARTY_A")
    private String partyA;

    /**
     * 是否信托再结算
     */
    @TableField("IS_TRUST_SETTLEMENT")
    private String isTrustSettlement;

    /**
     * 内部合同ID
     */
    @TableField("INTERNAL_CONTRACT_ID")
    private String internalContractId;

    /**
     * 是否有内部合同
     */
    @TableField("IS_INTERNAL_CONTRACT")
    private String isInternalContract;

    /**
     * 内部合同说明
     */
    @TableField("INTERNAL_CONTRACT_REMARKS")
    private String internalContractRemarks;

}
