package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购发票管理实体类
 */
@Data
@TableName("rk_procure_invoice_manage")
public class RkProcureInvoiceManageEntity {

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
     * 采购管理ID
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 申请人ID
     */
    @TableField("APPLY_ID")
    private String applyId;

    /**
     * 申请人名称
     */
    @TableField("APPLY_NAME")
    private String applyName;

    /**
     * 申请日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;

    /**
     * 申请部门
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

    /**
     * 部门名称
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    /**
     * 申请部门一级部门
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;

    /**
     * 一级部门名称
     */
    @TableField("APPLY_DEPARTMENT_ONE_NAME")
    private String applyDepartmentOneName;

    /**
     * 申请人部门树
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;

    /**
     * 部门树名称
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;

    /**
     * 发票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 是否验票
     */
    @TableField("CHECK_INVOICE")
    private BigDecimal checkInvoice;

    /**
     * 发票抬头
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;

    /**
     * 发票抬头名称
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    /**
     * 发票开具日期
     */
    @TableField("INVOICE_DATE")
    private Date invoiceDate;

    /**
     * 发票代码
     */
    @TableField("INVOICE_CODE")
    private String invoiceCode;

    /**
     * 发票号码
     */
    @TableField("BILL_NUMBER")
    private String billNumber;

    /**
     * 发票状态
     */
    @TableField("INVOICE_STATUS")
    private String invoiceStatus;

    /**
     * 发票类型
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 发票类型名称
     */
    @TableField("INVOICE_TYPE_NAME")
    private String invoiceTypeName;

    /**
     * 发票模式
     */
    @TableField("INVOICE_PATTERN")
    private String invoicePattern;

    /**
     * 发票模式名称
     */
    @TableField("INVOICE_PATTERN_NAME")
    private String invoicePatternName;

    /**
     * 最后修改人Id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人Id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 删除标识
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * 采购发票管理明细
     */
    @TableField("INVOICE_DETAIL_JSON")
    private String invoiceDetailJson;

    /**
     * 总金额
     */
    @TableField(exist = false)
    private BigDecimal totalInvoiceAmount;

    /**
     * 期望到票日期
     */
    @TableField("PRINT_DATE")
    private Date printDate;

}
