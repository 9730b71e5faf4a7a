package com.zenrelix.ecs.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 付款分类记录：推送到财务系统的付款单据
 */
@Data
@TableName("ecs_payment_categories")
public class EcsPaymentCategoriesEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 来源单据主键
     */
    @TableField("SOURCE_ID")
    private String sourceId;

    /**
     * 来源单据编号
     */
    @TableField("SOURCE_NUMBER")
    private String sourceNumber;

    /**
     * 来源审批编号
     */
    @TableField("SOURCE_AUDIT_NUMBER")
    private String sourceAuditNumber;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 记录类型
     */
    @TableField("RECORD_TYPE")
    private String recordType;

    /**
     * 公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 报销公司
     */
    @TableField("REIMB_COMPANY")
    private String reimbCompany;

    /**
     * 申请人
     */
    @TableField("APPLY_UESR_ID")
    private String applyUesrId;

    /**
     * 付款金额
     */
    @TableField("PAY_AMOUNT")
    private BigDecimal payAmount;

    /**
     * 收款户名
     */
    @TableField("RCV_ACC_NAME")
    private String rcvAccName;

    /**
     * 收款账号
     */
    @TableField("BANK_CARD_NO")
    private String bankCardNo;

    /**
     * 开户行联行号
     */
    @TableField("BANK_FIRM_CODE")
    private String bankFirmCode;

    /**
     * 账户类型
     */
    @TableField("BANK_ACCOUNT_TYPE")
    private String bankAccountType;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
}
