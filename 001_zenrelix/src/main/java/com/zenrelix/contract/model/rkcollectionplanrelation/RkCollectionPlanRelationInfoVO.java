package com.zenrelix.contract.model.rkcollectionplanrelation;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 到款记录与回款计划关联 信息
 */
@Data
public class RkCollectionPlanRelationInfoVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 到款记录id
     */
    private String collectionId;

    /**
     * 回款计划id
     */
    private String planId;

    /**
     * 核销金额
     */
    private BigDecimal amount;

    /**
     * 比例
     */
    private BigDecimal rate;
    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 有效标志
     */
    private Integer enabledMark;
}
