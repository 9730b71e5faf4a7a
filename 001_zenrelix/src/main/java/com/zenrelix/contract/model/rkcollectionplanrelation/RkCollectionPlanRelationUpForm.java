package com.zenrelix.contract.model.rkcollectionplanrelation;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 到款记录与回款计划关联 修改
 */
@Data
public class RkCollectionPlanRelationUpForm {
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
}
