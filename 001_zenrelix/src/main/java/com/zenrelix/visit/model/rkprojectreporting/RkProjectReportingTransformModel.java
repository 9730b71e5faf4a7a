/*
 * Holds one row of reporting conversion figures: the reporting id and name, the owning
 * organization and company, and a set of BigDecimal amounts and rates.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkProjectReportingTransformModel {

    /**
     * 报备Id
     */
    private String id;

    /**
     * 项目、客户名称
     */
    private String reallyName;

    /**
     * Id of the organization named in orgName; the two are set separately and nothing here keeps
     * them in step.
     */
    private String organizeId;

    /**
     * 所属组织
     */
    private String orgName;

    /**
     * Pairs with companyName in the same way as organizeId and orgName.
     */
    private String companyId;

    private String companyName;

    /**
     * 项目预计签约金额
     */
    private BigDecimal estimatedSigningAmount;

    /**
     * 合同金额
     */
    private BigDecimal contractAmount;

    /**
     * 转化率
     */
    private BigDecimal conversionRate;

    /**
     * 备案库存金额
     */
    private BigDecimal stockReportingAmount;

    /**
     * 中标率
     */
    private BigDecimal winRate;

    /**
     * 预计订货金额
     */
    private BigDecimal expectedOrderAmount;

    /**
     * 当年预计签约金额
     */
    private BigDecimal currentYearEstimatedSigningAmount;

    /**
     * 当季度预计签约金额
     */
    private BigDecimal currentQuarterEstimatedSigningAmount;

    /**
     * 累计金额
     */
    private BigDecimal totalAmount;
}
