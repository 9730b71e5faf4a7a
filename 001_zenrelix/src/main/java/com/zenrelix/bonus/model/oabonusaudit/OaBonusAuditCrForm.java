/*
 * Request body for creating an OA bonus audit, combining the workflow task request fields it
 * inherits with the bonus title, company, bonus entries, attachments and bonus ids, each mapped to
 * a JSON key of the same name.
 */
package com.zenrelix.bonus.model.oabonusaudit;

import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OaBonusAuditCrForm extends FlowTaskRequest {
    @JsonProperty("id")
    private String id;
    @JsonProperty("bonusTitle")
    private String bonusTitle;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("bonusList")
    List<SaleBonusAuditCrForm> bonusList;
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
    @JsonProperty("bonusId")
    private List<String> bonusId;
}
