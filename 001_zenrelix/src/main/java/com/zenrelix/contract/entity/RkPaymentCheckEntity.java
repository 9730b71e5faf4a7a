/*
 * Maps one row of the rk_payment_check table to a Java object through MyBatis-Plus, with each
 * field bound to the upper-case column named in its annotation; Lombok's @Data supplies the
 * getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 回款对账
 *
 */
@Data
@TableName("rk_payment_check")
public class RkPaymentCheckEntity {

    /**
     * Primary key column ID; no id type is given here, so how its value is produced is left to the
     * MyBatis-Plus configuration or the caller.
     */
    @TableId("ID")
    private String id;
    @TableField("COMPANY_ID")
    private String companyId;
    @TableField("CHECKER_ID")
    private String checkerId;
    @TableField("CHECK_NAME")
    private String checkName;
    @TableField("CHECK_DATE")
    private Date checkDate;
    @TableField("CHECK_PAYMENT_DATE")
    private Date checkPaymentDate;
    @TableField("CHECK_CODE")
    private String checkCode;
    @TableField("ACCUMULATE_PAYMENT_AMOUNT")
    private BigDecimal accumulatePaymentAmount;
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

}
