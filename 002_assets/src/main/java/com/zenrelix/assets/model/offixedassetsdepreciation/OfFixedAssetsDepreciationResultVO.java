/*
 * Holds one depreciation result for an asset: the date as plain text, the net value, and the
 * annual and monthly rates with their amounts as BigDecimal.
 */
package com.zenrelix.assets.model.offixedassetsdepreciation;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for every field, so none
 * are written by hand.
 */
@Data
public class OfFixedAssetsDepreciationResultVO {

    /**
     * 折旧id
     */
    private String depreciationId;

    /**
     * 资产ID
     */
    private String assetsId;

    /**
     * 折旧日期
     */
    private String depreciationDate;

    /**
     * 净值
     */
    private BigDecimal netWorth;

    /**
     * 年度折旧率
     */
    private BigDecimal annualDepreciationRate;

    /**
     * 年度折旧
     */
    private BigDecimal annualDepreciation;

    /**
     * 月度折旧率
     */
    private BigDecimal monthDepreciationRate;

    /**
     * 月度折旧
     */
    private BigDecimal monthDepreciation;
}
