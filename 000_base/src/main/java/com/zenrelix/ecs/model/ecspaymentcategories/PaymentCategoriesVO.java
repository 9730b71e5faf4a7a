package com.zenrelix.ecs.model.ecspaymentcategories;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 付款分类记录（付款复核）
 */
@Data
public class PaymentCategoriesVO {

    /**
     * 来源单据主键
     */
    private String sourceId;

    /**
     * 来源单据编号
     */
    private String sourceNumber;

    /**
     * 来源审批编号
     */
    private String sourceAuditNumber;

    /**
     * 标题
     */
    private String title;

    /**
     * 记录类型
     */
    private String recordType;

    /**
     * 公司
     */
    private String companyId;

    /**
     * 报销公司
     */
    private String reimbCompany;

    /**
     * 申请人
     */
    private String applyUesrId;

    /**
     * 付款金额
     */
    private BigDecimal payAmount;

    /**
     * 收款户名
     */
    private String rcvAccName;

    /**
     * 收款账号
     */
    private String bankCardNo;

    /**
     * 开户行联行号
     */
    private String bankFirmCode;

    /**
     * 账户类型
     */
    private String bankAccountType;
}
