package com.zenrelix.bonus.model.salebonusbatch;

import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.model.salebonussummary.SaleBonusUserSummaryDTO;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 奖金批次
 *
 */
@Data
public class SaleBonusBatchCrForm extends FlowTaskRequest {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 批次标题
     */
    @JsonProperty("batchTitle")
    private String batchTitle;
    /**
     * 应发放金额
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;
    /**
     * 实发放金额
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;
    /**
     * 待发放金额
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 平台公司主键
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 文件列表
     */
    @JsonProperty("attachmentList")
    List<RkAttachmentEntity> attachmentList;
    /**
     * 奖金列表
     */
    @JsonProperty("bonusList")
    List<SaleBonusAuditEntity> bonusList;
    /**
     * 奖金人员汇总列表
     */
    @JsonProperty("bonusUserSummaryList")
    List<SaleBonusUserSummaryDTO> bonusUserSummaryList;
}
