/*
 * Maps one row of the rk_contract_procure table to an object for MyBatis-Plus, holding a
 * procurement cost record with its supplier, applicant department, invoice, payment and amount
 * columns. Fields marked exist = false are left out of generated insert, update and select SQL, so
 * the attachment, payment, invoice, contract and tax lists, the project view and the payment
 * ratios live only in memory and must be loaded or saved by separate code. The four audit fields
 * use fill strategies, so MyBatis-Plus takes creator values on insert and modifier values on
 * update from a registered MetaObjectHandler rather than from callers. The class has no logic:
 * procureAmount, accumulatePaymentAmount and notPaymentAmount are stored as separate columns, and
 * nothing here keeps them consistent with each other. Lombok @Data generates accessors, equals,
 * hashCode and toString for every field, including the non-persisted collections.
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
 * 采购成本 实体类
 */
@Data
@TableName("rk_contract_procure")
public class RkProcureCancelEntity {

    /**
     * The String key is bound to the ID column and is what MyBatis-Plus uses in selectById,
     * updateById and deleteById. No IdType is given here, so how a key is produced for an insert
     * where id is null follows the MyBatis-Plus global configuration, not this class.
     */
    @TableId("ID")
    private String id;

    //公司 账套
    @TableField("COMPANY_ID")
    private String companyId;

    //销售人员 id
    @TableField(exist = false)
    private String salerId;

    //销售人员
    @TableField("SALES_PERSON")
    private String salesPerson;

    //立项id 项目id
    @TableField("PROJECT_ID")
    private String projectId;

    //项目负责人 id字段
    @TableField("PROJECT_MANAGER")
    private String projectManager;

    //项目负责人
    @TableField("PROJECT_MANAGER_NAME")
    private String projectManagerName;

    //采购 成本 编号
    @TableField("PROCURE_CODE")
    private String procureCode;

    //采购 名称
    @TableField("PROCURE_NAME")
    private String procureName;

    //采购成本状态  0 草稿状态  1 正式状态
    @TableField("PROCURE_STATUS")
    private String procureStatus;

    //采购成本类型 1：销售;2：运维
    @TableField("PROCURE_TYPE")
    private String procureType;

    //采购人
    @TableField("PROCURE_ID")
    private String procureId;

    //申请日期
    @TableField("APPLY_DATE")
    private Date applyDate;

    //申请人ID
    @TableField("APPLY_ID")
    private String applyId;

    //申请人
    @TableField("APPLY_NAME")
    private String applyName;

    //申请人 部门 id
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;
    //申请人 部门名称
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    //申请人 岗位部门ID
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;
    //申请人岗位部门名称
    @TableField("APPLY_DEPARTMENT_ONE_Name")
    private String applyDepartmentOneName;

    //申请人 父级部门 ID
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;
    //申请人 父级部门 文本
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;

    //供应商ID
    @TableField("SUPPLIER_ID")
    private String supplierId;

    //供应商名称
    @TableField("SUPPLIER_NAME")
    private String supplierName;

    //供应商 银行开户
    @TableField("SUPPLIER_BANK")
    private String supplierBank;
    //供应商 银行账号
    @TableField("SUPPLIER_ACCOUNT")
    private String supplierAccount;

    //采购成本合计
    @TableField("PROCURE_AMOUNT")
    private BigDecimal procureAmount;

    //采购成本合计大写
    @TableField("PROCURE_AMOUNT_BIG")
    private String procureAmountBig;

    // 发票类型 ID
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    // 发票类型 文字
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;

    // 发票税率 ID
    @TableField("INVOICE_TAX")
    private String invoiceTax;
 // 发票税率文字
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    // 是否多种税率
    @TableField("IS_MORE_TAX")
    private Integer isMoreTax;

    //支付 方式 json
    @TableField("PAYMENT_JSON")
    private String paymentJson;

    //支付说明
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    //支付方式
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    //支付方式类型
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    //支付方式类型-文字
    @TableField(exist = false)
    private String paymentMethodTypeName;

    //质保期限
    @TableField("WARRANTY")
    private Integer warranty;

    //交货期限
    @TableField("DELIVERY_TIME")
    private Integer deliveryTime;

    //盖章 类型
    @TableField("STAMP_TYPE")
    private String stampType;

    //盖章 类型-文字
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;

    // 归档时间
    @TableField("ARCHIVE_TIME")
    private Date archiveTime;

    //累计支付金额
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;


    //比例 保存
    @TableField(exist = false)
    private BigDecimal accumulatePaymentPro;

    //未支付金额
    @TableField("NOT_PAYMENT_AMOUNT")
    private BigDecimal notPaymentAmount;

    //比例 保存
    @TableField(exist = false)
    private BigDecimal notPaymentAmountPro;

    // 修改人 id
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    // 修改时间
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;


    //创建人 ID
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    //创建 时间
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    //1: 有效，  0：失效
    @TableField("ENABLE_MARK")
    private String enableMark;

    //累计 回款金额
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;

    //附件
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    //支付方式 列表
    @TableField(exist = false)
    private List<RkContractPaymentListVO> paymentMethodList;

    //合同列表
    @TableField(exist = false)
    private List<RkContractEntity> contractList;
    /**
     * Because exist = false, the contract id array is never written to a column of this table, so
     * any link between this record and contracts has to be stored by other code. As an array
     * field, Lombok's generated equals compares it element by element rather than by reference, so
     * two entities with equal id arrays still compare equal.
     */
    @TableField(exist = false)
    private String[] contractId;
    //供应商支付
    @TableField(exist = false)
    private List<RkProcurePaymentEntity> payList;

    //供应商开票 信息
    @TableField(exist = false)
    private List<RkProcureInvoiceEntity> invoiceList;

    //累计开票总金额
    @TableField("ACCUMULATE_INVOICE_AMOUNT")
    private BigDecimal accumulateInvoiceAmount;

    //项目经理 类型
    @TableField(value = "MANAGER_TYPE")
    private String managerType;

    //税率 集合
    @TableField(exist = false)
    private List<RkContractTaxInfoVO> taxList;

    //项目信息
    @TableField(exist = false)
    private RkContractProjectListVO projectList;
}
