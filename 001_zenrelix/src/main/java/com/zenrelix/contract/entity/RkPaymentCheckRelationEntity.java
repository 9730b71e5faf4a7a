/*
 * Maps one row of the rk_payment_check_relation table through MyBatis-Plus, holding a check id, a
 * pay id, procurement and supplier references and an amount. Lombok's @Data generates the
 * accessors, and procureInfoList is marked exist = false, so MyBatis-Plus leaves it out of
 * generated SQL and it stays null until other code fills it.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 回款对账关联表
 *
 */
@Data
@TableName("rk_payment_check_relation")
public class RkPaymentCheckRelationEntity {

    @TableId("ID")
    private String id;
    @TableField("CHECK_ID")
    private String checkId;
    @TableField("PAY_ID")
    private String payId;
    @TableField("PAYMENT_CODE")
    private String paymentCode;
    @TableField("PROCURE_CODE")
    private String procureCode;
    @TableField("SUPPLIER_ID")
    private String supplierId;
    @TableField("SUPPLIER_NAME")
    private String supplierName;
    /**
     * Held as BigDecimal so decimal values from the CHECK_AMOUNT column keep their exact scale
     * rather than passing through floating point.
     */
    @TableField("CHECK_AMOUNT")
    private BigDecimal checkAmount;
    /**
     * 修改用户
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 有效标志
     */
    @TableField("ENABLE_MARK")
    private String enableMark;
    /**
     * 采购单id
     */
    @TableField("PROCURE_ID")
    private String procureId;
    /**
     * 实际付款日期
     */
    @TableField("ACTUAL_PAY_DATE")
    private Date actualPayDate;

    /**
     * 采购单信息，非数据库字段
     */
    @TableField(exist = false)
    private List<RkContractProcureEntity> procureInfoList;

}
