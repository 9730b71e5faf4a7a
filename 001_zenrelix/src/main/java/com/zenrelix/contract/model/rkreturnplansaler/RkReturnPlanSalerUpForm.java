package com.zenrelix.contract.model.rkreturnplansaler;

import lombok.Data;

/**
 * 修改
 */
@Data
public class RkReturnPlanSalerUpForm {
    /**
     * 回款计划id
     */
    private String planId;

    /**
     * 计划销售负责人id
     */
    private String salerId;

    /**
     * 计划销售负责人
     */
    private String salerName;

    /**
     * 计划负责人改前id
     */
    private String beforeSaler;

    /**
     * 计划负责人改前
     */
    private String beforeSalerName;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * 备注
     */
    private String description;

    /**
     * 公司id
     */
    private String companyId;
}
