/*
 * Maps one row of the rk_contract_procure table to a MyBatis-Plus entity, with Lombok generating
 * accessors, equals, hashCode and toString from every field. Fields marked exist = false are not
 * columns, so MyBatis-Plus leaves them out of generated inserts, updates and selects. They carry
 * lists and derived figures that other code must fill after loading the row or read before saving
 * it. The audit fields use INSERT and UPDATE fill strategies, so their values are set only if a
 * MyBatis-Plus meta-object handler is registered to supply them. Amounts are BigDecimal, which
 * keeps payment and invoice totals free of binary rounding.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 拆分合同
 */
@EqualsAndHashCode
@Data
@TableName("rk_contract_procure")
public class RkProcureBreakEntity {
    /**
     * 采购合同id
     */
    @TableId("ID")
    private String id;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 部门id
     */
    @TableField(exist = false)
    private String salerId;
    /**
     * 负责人
     */
    @TableField("SALES_PERSON")
    private String salesPerson;
    /**
     * 立项项目
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 项目经理
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;
    /**
     * 项目经理（岗位）
     */
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;
    /**
     * 采购合同编号
     */
    @TableField("PROCURE_CODE")
    private String procureCode;
    /**
     * 采购合同名称
     */
    @TableField("PROCURE_NAME")
    private String procureName;
    /**
     * 采购状态
     */
    @TableField("PROCURE_STATUS")
    private String procureStatus;
    /**
     * 采购类型
     */
    @TableField("PROCURE_TYPE")
    private String procureType;
    /**
     * 合同模板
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
    /**
     * 申请人岗位
     */
    @TableField("APPLY_NAME")
    private String applyName;
    /**
     * 所属部门
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;
    /**
     * 部门岗位名称
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;
    /**
     * 一级部门
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;
    /**
     * 一级部门名称
     */
    @TableField("APPLY_DEPARTMENT_ONE_Name")
    private String applyDepartmentOneName;
    /**
     * 部门树
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;
    /**
     * 部门树名称
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;
    /**
     * 相对方
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;
    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;
    /**
     * 开户银行
     */
    @TableField("SUPPLIER_BANK")
    private String supplierBank;
    /**
     * 开户银行账号
     */
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;
    /**
     * 合同金额
     */
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;
    /**
     * 大写金额
     */
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;
    /**
     * 开票类型
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;
    /**
     * 开票类型（名称）
     */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;
    /**
     * 开票税率
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;
    /**
     * 开票税率（名称）
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;
    /**
     * 新增不同税率
     */
    @TableField("IS_MORE_TAX")
    private Integer isMoreTax;
    /**
     * 付款Json
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;
    /**
     * 付款描述
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;
    /**
     * 付款方式
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;
    /**
     * 付款方式选择
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;
    /**
     * 付款类型名称
     */
    @TableField(exist = false)
    private String paymentMethodTypeName;
    /**
     * 质保期
     */
    @TableField("WARRANTY")
    private Integer warranty;
    /**
     * 交货期
     */
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;
    /**
     * 归档盖章类型
     */
    @TableField("STAMP_TYPE")
    private String stampType;
    /**
     * 归档盖章类型名称
     */
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;
    /**
     * 归档时间
     */
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;
    /**
     * 累计已付金额
     */
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 查询：付款金额占比
     */
    @TableField(exist = false)
    private BigDecimal accumulatePaymentPro;
    /**
     * 未付金额
     */
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;
    /**
     * 查询：未付金额占比
     */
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
     * 禁用标记
     */
    @TableField("ENABLE_MARK")
    private String enableMark;
    /**
     * 合同回款金额
     */
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;
    /**
     * 附件（合同）
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;
    /**
     * 多次付款方式列表信息
     */
    @TableField(exist = false)
    private List<RkContractPaymentListVO> paymentMethodList;


    /**
     * The related contracts travel with this row only in memory, because no column backs this
     * list. After a select it stays null until some caller sets it, and saving the entity never
     * writes it. Because Lombok builds equals and hashCode from all fields, two entities with the
     * same row data but different lists here are not equal.
     */
    @TableField(exist = false)
    private List<RkContractEntity> contractList;
    /**
     * Kept as an array, not a list, and not stored in the table. Lombok's generated equals
     * compares arrays by content, so identical ids in the same order count as equal. A null array
     * and an empty array do not match each other.
     */
    @TableField(exist = false)
    private String[] contractId;
    /**
     * Holds payment records next to the row for display or processing; MyBatis-Plus neither loads
     * nor saves it. Any total derived from these records, such as the accumulated paid amount, is
     * a separate column that must be set and saved on its own, because changing this list alone
     * leaves the table unchanged.
     */
    @TableField(exist = false)
    private List<RkProcurePaymentEntity> payList;
    /**
     * Holds invoice records next to the row; it is not a column, so it starts null after a query.
     * The accumulated invoice amount is stored in its own column and does not follow changes to
     * this list unless code updates that column too.
     */
    @TableField(exist = false)
    private List<RkProcureInvoiceEntity> invoiceList;


    /**
     * 累计已开票金额
     */
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;
    /**
     * 业务单元
     */
    @TableField("MANAGER_TYPE")
    private String managerType;
    /**
     * 多次税票信息
     */
    @TableField(exist = false)
    private List<RkContractTaxInfoVO> taxList;
    /**
     * 原立项信息
     */
    @TableField(exist = false)
    private RkContractProjectListVO projectList;



}
