package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购合同
 *
 */
@Data
@TableName("rk_contract_procure")
public class RkContractProcureEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 我方单位
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 我方商务接口人
     */
    @TableField(exist = false)
    private String salerId;
    /**
     * 我方商务接口人
     */
    @TableField("SALES_PERSON")
    private String salesPerson;
    /**
     * 所属项目
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 我方项目经理
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;
    /**项目经理名*/
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;
    /**
     * 采购单号
     */
    @TableField("PROCURE_CODE")
    private String procureCode;
    /**
     * 采购名称
     */
    @TableField("PROCURE_NAME")
    private String procureName;
    /**
     * 采购状态
     */
    @TableField("PROCURE_STATUS")
    private String procureStatus;
    /**
     * 采购类别
     */
    @TableField("PROCURE_TYPE")
    private String procureType;
    /**
     * 关联采购计划
     */
    @TableField("PROCURE_ID")
    private String procureId;
    /**
     * 申请日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;
    /**
     * 申请人
     */
    @TableField("APPLY_ID")
    private String applyId;
    /**申请人*/
    @TableField("APPLY_NAME")
    private String applyName;
    /**
     * 填报部门（二级）
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;
    /**部门*/
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;
    /**
     * 填报部门（一级）
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;
    /**部门*/
    @TableField("APPLY_DEPARTMENT_ONE_Name")
    private String applyDepartmentOneName;
    /**
     * 填报部门（树）
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;
    /**部门*/
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;
    /**
     * 供应商
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;
    /**供应商名*/
    @TableField("SUPPLIER_NAME")
    private String supplierName;
    /**开户行*/
    @TableField("SUPPLIER_BANK")
    private String supplierBank;
    /**账户*/
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;
    /**
     * 采购金额
     */
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;
    /**
     * 合同总金额大写
     */
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;
    /**
     * 发票类型
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;
    /** 发票类型名称 */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;
    /**
     * 发票税率
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;
    /** 发票税率名称 */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;
    /**
     * 是否多税率
     */
    @TableField("IS_MORE_TAX")
    private String isMoreTax;
    /**
     * 付款比例
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;
    /**
     * 付款比例说明
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;
    /**
     * 付款方式
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;
    /**
     * 付款类型
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;
    /** 支付方式名称 */
    @TableField(exist = false)
    private String paymentMethodTypeName;

    /**
     * 质保金（月）
     */
    @TableField("WARRANTY")
    private Integer warranty;
    /**
     * 交货时间（月）
     */
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;
    /**
     * 合同盖章类型
     */
    @TableField("STAMP_TYPE")
    private String stampType;
    /**合同盖章类型名称*/
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;
    /**
     * 归档时间
     */
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;
    /**累计付款金额*/
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;
    /**累计付款比例*/
    @TableField(exist = false)
    private BigDecimal accumulatePaymentPro;
    /**未付款金额*/
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;
    /**未付款比例*/
    @TableField(exist = false)
    private BigDecimal notPaymentAmountPro;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 状态
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /** 累计收款金额 */
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;

    /**
     * 附件
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;
    /**
     * 付款详情
     */
    @TableField(exist = false)
    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 关联销售合同
     */
    @TableField(exist = false)
    private List<RkContractEntity> contractList;
    /**
     * 关联销售合同id
     */
    @TableField(exist = false)
    private String[] contractId;
    /**
     * 付款详情
     */
    @TableField(exist = false)
    private List<RkProcurePaymentEntity> payList;
    /**
     * 发票记录
     */
    @TableField(exist = false)
    private List<RkProcureInvoiceEntity> invoiceList;
    /**
     * 累计发票金额
     */
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 经营类型
     */
    @TableField("MANAGER_TYPE")
    private String managerType;
    /**
     * 税价信息
     */
    @TableField(exist = false)
    private List<RkContractTaxInfoVO> taxList;
    /**
     * 项目信息
     */
    @TableField(exist = false)
    private RkContractProjectListVO projectList;


    /**
     * 档案密级(划分等级的依据)
     */
    @TableField("FILE_CLASSIFICATION")
    private String fileClassification;
    /**
     * 档案密级(划分等级的依据)名称
     */
    @TableField("FILE_CLASSIFICATION_NAME")
    private String fileClassificationName;
    /**
     * 审批版级
     */
    @TableField("CONTRACT_LEVEL")
    private	String contractLevel;

    /**
     * 分管经理
     */
    @TableField("manager_apply_user")
    private String managerApplyUser;

    /**
     * 委托方
     */
    @TableField("PARTY_A")
    private String partyA;

    /**
     * 是否结算
     */
    @TableField("IS_TRUST_SETTLEMENT")
    private String isTrustSettlement;

    /**
     *  内部合同id
     */
    @TableField("INTERNAL_CONTRACT_ID")
    private String internalContractId;

    /**
     * 是否内部合同
     */
    @TableField("IS_INTERNAL_CONTRACT")
    private String isInternalContract;

    /**
     * 内部关联合同备注信息
     */
    @TableField("INTERNAL_CONTRACT_REMARKS")
    private String internalContractRemarks;
    /**
     * 服务期（开始）
     */
    @TableField("SERVICE_START_DATE")
    private Date serviceStartDate;
    /**
     * 服务期（结束）
     */
    @TableField("SERVICE_END_DATE")
    private Date serviceEndDate;
    /** 申请备注 */
    @TableField("APPLY_REMARKS")
    private String applyRemarks;
    /** 付款单位 */
    @TableField("PAYMENT_COMPANY_ID")
    private String paymentCompanyId;
}
