/*
 * Holds one contract payment entry as a Lombok @Data bean, so accessors, equals, hashCode and
 * toString are generated from the fields and the class has no logic of its own. Its fields match
 * RkContractPaymentListVO one for one.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 信息
 */
@Data
public class RkContractPaymentInfoVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 非数据库字段
     */
    private String procureId;

    /**
     * 回款名称
     */
    private String paymentName;

    /**
     * 比例（%）
     */
    private BigDecimal paymentRatio;

    /**
     * 类型
     */
    private String paymentType;

    /**
     * 计划应收款金额
     */
    private BigDecimal receivableAmount;

    /**
     * 付款条件
     */
    private String paymentCondition;

    /**
     * 回款计划ID
     */
    private String planId;

    /**
     * 创建人ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 启用标记
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;

    /**
     * 最后修改人ID
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 删除人ID
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * This String is separate from paymentType, and nothing here derives either from the other, so
     * each must be set on its own.
     */
    private String paymentTypeEnCode;
}
