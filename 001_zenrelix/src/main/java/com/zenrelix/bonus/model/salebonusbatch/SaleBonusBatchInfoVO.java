/*
 * Carries one sale bonus batch's details as JSON: its amounts, description, status and company,
 * plus lists of attachments, audit rows and summary items. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Each @JsonProperty fixes the JSON key, so renaming a field keeps
 * the output format.
 */
package com.zenrelix.bonus.model.salebonusbatch;

import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditListVO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName SaleBonusBatchInfoVO
 * @Description  提成批次信息
 */
@Data
public class SaleBonusBatchInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("batchTitle")
    private String batchTitle;

    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    @JsonProperty("bonusAmount")
    private  BigDecimal bonusAmount;

    @JsonProperty("description")
    private String description;

    @JsonProperty("status")
    private String status;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("attachmentList")
    List<RkAttachmentEntity> attachmentList;

    @JsonProperty("bonusList")
    List<SaleBonusAuditListVO> bonusList;

    @JsonProperty("bonusSummaryList")
    List<SaleBonusAuditItemModel> bonusSummaryList;
}
