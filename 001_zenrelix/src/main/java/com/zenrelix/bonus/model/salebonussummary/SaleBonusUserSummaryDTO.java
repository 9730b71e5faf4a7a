package com.zenrelix.bonus.model.salebonussummary;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 人员汇总DTO
 */
@Data
public class SaleBonusUserSummaryDTO {
    
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    
    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;
    
    /**
     * 用户ID
     */
    @JsonProperty("userId")
    private String userId;
    
    /**
     * 用户名称
     */
    @JsonProperty("userName")
    private String userName;
    
    /**
     * 职务ID
     */
    @JsonProperty("positionId")
    private String positionId;
    
    /**
     * 职务名称
     */
    @JsonProperty("positionName")
    private String positionName;
    
    /**
     * 应发奖金
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;
    
    /**
     * 调整金额
     */
    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount;
    
    /**
     * 实发奖金
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;
    
    /**
     * 已发放金额
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;
    
    /**
     * 待发金额
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;
}
