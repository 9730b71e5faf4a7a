/*
 * Maps one row of the SALE_CONFIRM_INCOME table to a MyBatis-Plus entity, and Lombok @Data
 * generates its getters, setters, equals, hashCode and toString. A row links a confirmed income
 * amount and date to a sales contract, a no-contract project or a sales project by ID, and also
 * holds audit columns. Creator, modifier and enabled-mark fields carry FieldFill tags, so a
 * registered MyBatis-Plus fill handler can set them on insert or update; callers set the other
 * fields.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售项目收入确认
 */
@Data
@TableName("SALE_CONFIRM_INCOME")
public class SaleConfirmIncomeEntity {

    /**
     * 编码
     */
    @TableId("ID")
    private String id;

    /**
     * 收入确认编号
     */
    @TableField("income_number")
    private String incomeNumber;

    /**
     * 销售合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 无合同项目ID
     */
    @TableField("NO_CONTRACT_ID")
    private String noContractId;

    /**
     * 销售项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 确认收入金额
     */
    @TableField("CONFIRM_AMOUNT")
    private BigDecimal confirmAmount;

    /**
     * 确认日期
     */
    @TableField("CONFIRM_DATE")
    private Date confirmDate;

    /**
     * 摘要
     */
    @TableField("DESCRIPTION")
    private String description;

    /*
     * 删除者用户主键
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * Paired with deleteUserId to record when the row was removed; nothing in this entity filters
     * deleted rows out of queries.
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 更新者用户主键
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建者用户主键
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 所属组织ID数据（创建者所在部门
     */
    @TableField("CREATOR_DEPT_ID")
    private String creatorDeptId;
    /**
     * 所属公司ID数据（创建者所在公司
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;
    
    /**
     * The project figures from here on are stored as given and not computed in this entity, and
     * BigDecimal keeps these money values exact where double would round.
     */
    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;
    
    @TableField("SURE_INCOME")
    private BigDecimal sureIncome;
    
    @TableField("ALL_CONFIRM_INCOME")
    private BigDecimal allConfirmIncome;
    
    @TableField("RECEIVED_AMOUNT")
    private BigDecimal receivedAmount;
    
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;
    
    /**
     * Project name, customer and saler are kept as plain columns on this row rather than only as
     * references.
     */
    @TableField("PROJECT_NAME")
    private String projectName;
    
    @TableField("CUSTOMER_ID")
    private String customerId;
    
    @TableField("SALER_ID")
    private String salerId;
    
    /**
     * BigDecimal lets work days and hours hold fractional values such as 2.5.
     */
    @TableField("PROJECT_WORK_DAY")
    private BigDecimal projectWorkDay;
    
    @TableField("PROJECT_WORK_HOUR")
    private BigDecimal projectWorkHour;
    
    /**
     * Cost is a BigDecimal like the other amounts, so sums over many rows stay exact.
     */
    @TableField("PROJECT_COST")
    private BigDecimal projectCost;

    /**
     * 收入确认状态
     */
    @TableField("CONFIRM_INCOME_STATUS")
    private String confirmIncomeStatus;
    /**
     * 收入确认推送凭证提交时间
     */
    @TableField("VOUCHER_PUSH_TIME")
    private Date voucherPushTime;
}
