package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购付款
 *
 */
@Data
@TableName("rk_procure_payment")
public class RkProcurePaymentEntity {

    /**
     *  id
     */
    @TableId("ID")
    private String id;

    /**
     *  公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     *  业务员
     */
    @TableField("SALES_PERSON")
    private String salesPerson;

    /**
     *  采购单id
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     *  付款申请id
     */
    @TableField("PAY_ID")
    private String payId;

    /**
     *  申请人
     */
    @TableField("PAY_NAME")
    private String payName;

    /**
     *  申请日期
     */
    @TableField("PAY_DATE")
    private Date payDate;

    /**
     *  申请部门
     */
    @TableField("PAY_DEPARTMENT")
    private String payDepartment;

    /**
     *  申请部门
     */
    @TableField("PAY_DEPARTMENT_NAME")
    private String payDepartmentName;

    /**
     *  一级部门
     */
    @TableField("PAY_DEPARTMENT_ONE")
    private String payDepartmentOne;

    /**
     *  一级部门名称
     */
    @TableField("PAY_DEPARTMENT_ONE_NAME")
    private String payDepartmentOneName;

    /**
     *  部门树形结构
     */
    @TableField("PAY_DEPARTMENT_TREE")
    private String payDepartmentTree;

    /**
     *  部门树形结构
     */
    @TableField("PAY_DEPARTMENT_TREE_NAME")
    private String payDepartmentTreeName;

    /**
     *  付款事由
     */
    @TableField("PAYMENT_ILLUSTRATE")
    private String paymentIllustrate;

    /**
     *  付款批次号
     */
    @TableField("PAYMENT_CODE")
    private String paymentCode;

    /**
     *  付款金额
     */
    @TableField("PAYMENT_AMOUNT")
    private BigDecimal paymentAmount;

    /**
     *  付款金额(大写)
     */
    @TableField("PAYMENT_AMOUNT_BIG")
    private String paymentAmountBig;

    /**
     *  付款比例
     */
    @TableField("PAYMENT_PROPORTION")
    private BigDecimal paymentProportion;

    /**
     *  剩余付款金额
     */
    @TableField("RESIDUE_PAYMENT_AMOUNT")
    private BigDecimal residuePaymentAmount;

    /**
     *  累计付款
     */
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;

    /**
     *  未付款金额
     */
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;

    /**
     *  剩余付款比例
     */
    @TableField("RESIDUE_PAYMENT_PRO")
    private BigDecimal residuePaymentPro;

    /**
     *  累计付款比例
     */
    @TableField("ACCUMULATE_PAYMENT_PRO")
    private BigDecimal accumulatePaymentPro;

    /**
     *  未付款比例
     */
    @TableField("NOT_PAYMENT_AMOUNT_PRO")
    private BigDecimal notPaymentAmountPro;

    /**
     *  发票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     *  累计开票金额
     */
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;

    /**
     *  未开票金额
     */
    @TableField("NOT_INVOICE_AMOUNT")
    private BigDecimal notInvoiceAmount;

    /**
     *  开票金额比例
     */
    @TableField("INVOICE_AMOUNT_PRO")
    private BigDecimal invoiceAmountPro;

    /**
     *  累计开票比例
     */
    @TableField("ACCUMULATE_INVOICE_PRO")
    private BigDecimal accumulateInvoicePro;

    /**
     *  未开发票比例
     */
    @TableField("NOT_INVOICE_PRO")
    private BigDecimal notInvoicePro;

    /**
     *  验收金额
     */
    @TableField("CHECK_AMOUNT")
    private BigDecimal checkAmount;

    /**
     * 修改人id
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人id
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 删除标记
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     *  付款采购订单列表
     */
    @TableField(exist = false)
    private List<RkContractProcureEntity> procureInfoList;

    /**
     * 合同已确认开票金额
     */
    @TableField(exist = false)
    private BigDecimal totalInvoiceAmount;

    /**
     * 申请附件
     */
    @TableField("APPLY_UPLOADS")
    private String applyUploads;

    /**
     * 每次付款之前合同的计划付款的累计金额
     */
    @TableField("TOTAL_PLAN_AMOUNT")
    private BigDecimal TotalPlanAmount;

    /**
     * 实际支付时间
     */
    @TableField(value = "ACTUAL_PAY_DATE")
    private Date actualPayDate;

    /**
     *  项目经理id
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;

    /**
     *  项目经理
     */
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;

    /**
     *  合同级别
     */
    @TableField("CONTRACT_LEVEL")
    private String contractLevel;

    /**
     * 责任人类型
     */
    @TableField("MANAGER_TYPE")
    private String managerType;

    /**
     * 项目经理申请人
     */
    @TableField("manager_apply_user")
    private String managerApplyUser;

    /**
     * 付款公司id
     */
    @TableField("PAYMENT_COMPANY_ID")
    private String paymentCompanyId;
}
