package com.zenrelix.bonus.model.salebonusaudit;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 销售奖金稽核统计DTO
 */
@Data
public class SaleBonusAuditSummaryDTO {

    /**
     * 应发总金额
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    /**
     * 实发总金额
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    /**
     * 已发总金额
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    /**
     * 待发总金额
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    /**
     * 区域奖金总金额
     */
    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;

    /**
     * 营业奖金总金额
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

    /**
     * 状态统计
     */
    @JsonProperty("statusCount")
    private Map<String, Object> statusCount;
}
