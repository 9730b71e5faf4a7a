/*
 * Maps one row of the rk_contract_procure table through MyBatis-Plus, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString for every field. Fields annotated with exist =
 * false have no column, so MyBatis-Plus leaves them out of the SQL it generates; they stay null
 * after a plain select and are not saved by an insert or update unless a caller fills and persists
 * them separately. The creator fields use FieldFill.INSERT and the last-modify fields use
 * FieldFill.UPDATE, so a registered MyBatis-Plus meta-object handler, if present, can set them
 * during insert or update. The nested lists and arrays bundle related records with the row for
 * callers, and the row keeps no link to them.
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

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 合同采购信息，包含合同付款计划
 *
 */
@Data
@TableName("rk_contract_procure")
public class RkProcureTerminationEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * Held in memory only, separately from the persisted SALES_PERSON column, so setting it on an
     * entity passed to insert or update changes nothing in the database. Reading it back after a
     * select returns null unless the caller sets it. Code that needs it to survive a save must
     * write it somewhere else, because this entity has no column for it.
     */
    @TableField(exist = false)
    private String salerId;

    /**
     * 销售人员
     */
    @TableField("SALES_PERSON")
    private String salesPerson;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目经理
     */
    @TableField("PROJECT_MANAGER")
    private String projectManager;

    /**
     * 项目经理名称
     */
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;

    /**
     * 采购单号
     */
    @TableField("PROCURE_CODE")
    private String procureCode;

    /**
     * 采购事项
     */
    @TableField("PROCURE_NAME")
    private String procureName;

    /**
     * 采购单状态
     * 0：未完成；1：受阻；2：已完成
     */
    @TableField("PROCURE_STATUS")
    private String procureStatus;

    /**
     * 0：物资采购；1：服务采购
     */
    @TableField("PROCURE_TYPE")
    private String procureType;
    /**
     * 合同人员
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 申请日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;

    /**
     * 申请人ID
     */
    @TableField("APPLY_ID")
    private String applyId;

    /**
     * 申请人
     */
    @TableField("APPLY_NAME")
    private String applyName;

    /**
     * 所属部门
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

    /**
     * 所属部门名称
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    /**
     * 所属一级部门
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;


    /**
     * 一级部门名称
     */
    @TableField("APPLY_DEPARTMENT_ONE_Name")
    private String applyDepartmentOneName;

    /**
     * 所属三级部门id
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;


    /**
     * 所属三级部门名称
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;
    /**
     * 供应商ID
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;

    /**
     * 供应商名称
     */
    @TableField("SUPPLIER_NAME")
    private String supplierName;

    /**
     * 供应商开户银行
     */
    @TableField("SUPPLIER_BANK")
    private String supplierBank;

    /**
     * 供应商开户账号
     */
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;

    /**
     * 采购金额
     */
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;

    /**
     * 采购金额（大写）
     */
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;

    /**
     * 发票类型,发票码对应合同管理发票类型表
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 发票类型名称,发票名对应合同管理发票类型表
     */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;

    /**
     * 发票税点,发票码对应合同管理发票税点表
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;

    /**
     * 发票税点名称,发票名对应合同管理发票税点表
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    /**
     * 多点开票：0：否；1：是
     */
    @TableField("IS_MORE_TAX")
    private Integer isMoreTax;

    /**
     * 付款条件,对应合同多点收款数据结构
     * [
     * {
     * "paymentMethodName": "付款条件1",
     * "percentage*": 20,
     * "money*": 20000
     * "condition*": 0,
     * }
     * ]
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;

    /**
     * 支付条件说明
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 付款方式/结算方式id
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 0：银行转账;1：信用证;2：商业汇票;3：保函;4：其他
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    /**
     * 付款方式名称
     */
    @TableField(exist = false)
    private String paymentMethodTypeName;

    /**
     * 质保金,百分比
     */
    @TableField("WARRANTY")
    private Integer warranty;

    /**
     * 交货时间（天）
     */
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;

    /**
     * 0：法人章;1：合同章;2：财务章;3：法务章
     */
    @TableField("STAMP_TYPE")
    private String stampType;

    /**
     * 用印类型 名称
     */
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;

    /**
     * 归档时间
     */
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;

    /**
     * 累计付款金额
     */
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 累计付款占比
     */
    @TableField(exist = false)
    private BigDecimal accumulatePaymentPro;

    /**
     * 累计未付款金额
     */
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;

    /**
     * 累计未付款占比
     */
    @TableField(exist = false)
    private BigDecimal notPaymentAmountPro;


    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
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
     * 逻辑删除
     */
    @TableField("ENABLE_MARK")
    private String enableMark;


    /**
     * 累计回款金额
     */
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;
    /**
     * 附件列表
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 合同付款计划列表
     */
    @TableField(exist = false)
    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * 销售合同列表
     */
    @TableField(exist = false)
    private List<RkContractEntity> contractList;
    /**
     * 销售合同id列表
     */
    @TableField(exist = false)
    private String[] contractId;
    /**
     * 采购合同执行-付款
     */
    @TableField(exist = false)
    private List<RkProcurePaymentEntity> payList;

    /**
     * 采购合同执行-发票申请
     */
    @TableField(exist = false)
    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * 累计开票金额
     */
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;
    /**
     * 采购对应项目经理类型
     */
    @TableField("MANAGER_TYPE")
    private String managerType;
    /**
     * Held in memory only, so MyBatis-Plus never reads or writes these entries with this row. The
     * persisted INVOICE_TAX, INVOICE_TAX_NAME and IS_MORE_TAX columns are separate fields and are
     * not derived from this list by the entity itself. A caller that changes the list must keep
     * those columns consistent and save the tax entries on its own. On a freshly selected entity
     * the list is null, not empty, so callers should check for null before iterating.
     */
    @TableField(exist = false)
    private List<RkContractTaxInfoVO> taxList;
    /**
     * Holds a single RkContractProjectListVO, not a collection, despite the List in its name, so
     * callers assign and read one object rather than iterating. It is held in memory only and is
     * not tied to the persisted PROJECT_ID column. Setting PROJECT_ID alone leaves this field
     * null, and setting this field leaves PROJECT_ID unchanged, so callers must keep the two in
     * step themselves.
     */
    @TableField(exist = false)
    private RkContractProjectListVO projectList;
}
