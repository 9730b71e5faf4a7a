package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购发票
 */
@Data
@TableName("rk_procure_invoice")
public class RkProcureInvoiceEntity  {
    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 采购id
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 申请人
     */
    @TableField("APPLY_ID")
    private String applyId;
    /**
     * 申请人
     */
    @TableField("APPLY_NAME")
    private String applyName;

    /**
     * 申请日期
     */
    @TableField("APPLY_DATE")
    private Date applyDate;

    /**
     * 申请部门id
     */
    @TableField("APPLY_DEPARTMENT")
    private String applyDepartment;

    /**
     * 申请部门
     */
    @TableField("APPLY_DEPARTMENT_NAME")
    private String applyDepartmentName;

    /**
     * 一级部门id
     */
    @TableField("APPLY_DEPARTMENT_ONE")
    private String applyDepartmentOne;

    /**
     * 一级部门
     */
    @TableField("APPLY_DEPARTMENT_ONE_NAME")
    private String applyDepartmentOneName;

    /**
     * 三级部门id
     */
    @TableField("APPLY_DEPARTMENT_TREE")
    private String applyDepartmentTree;

    /**
     * 三级部门
     */
    @TableField("APPLY_DEPARTMENT_TREE_NAME")
    private String applyDepartmentTreeName;

    /**
     * 申请开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 校验金额
     */
    @TableField("CHECK_INVOICE")
    private BigDecimal checkInvoice;

    /**
     * 开票主体
     */
    @TableField("INVOICE_TAX")
    private String invoiceTax;

    /**
     * 开票主体名称
     */
    @TableField("INVOICE_TAX_NAME")
    private String invoiceTaxName;

    /**
     * 开票日期
     */
    @TableField("INVOICE_DATE")
    private Date invoiceDate;

    /**
     * 发票号码
     */
    @TableField("INVOICE_CODE")
    private String invoiceCode;

    /**
     * 发票单号
     */
    @TableField("BILL_NUMBER")
    private String billNumber;

    /**
     * 开票状态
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
     * 开票形式
     */
    @TableField("INVOICE_PATTERN")
    private String invoicePattern;

    /**
     * 开票形式描述
     */
    @TableField("INVOICE_PATTERN_NAME")
    private String invoicePatternName;

    /**
     * 最后修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 状态
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * 开票明细json
     */
    @TableField(value = "INVOICE_DETAIL_JSON")
    private String invoiceDetailJson;

    /**
     * 总的开票金额
     */
    @TableField(exist = false)
    private BigDecimal totalInvoiceAmount;

    /**
     * 开票时间
     */
    @TableField(value = "PRINT_DATE")
    private Date printDate;

}
