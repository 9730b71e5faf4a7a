/*
 * Read view of an OA bonus audit: title, company, attachments and bonus entries as detail views,
 * each serialized under a JSON key matching its field name; unlike the create form it holds no
 * workflow fields or bonus id list.
 */
package com.zenrelix.bonus.model.oabonusaudit;

import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditInfoVO;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OaBonusAuditInfoVO{
    @JsonProperty("id")
    private String id;
    @JsonProperty("bonusTitle")
    private String bonusTitle;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("bonusList")
    List<SaleBonusAuditInfoVO> bonusList;
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
}
