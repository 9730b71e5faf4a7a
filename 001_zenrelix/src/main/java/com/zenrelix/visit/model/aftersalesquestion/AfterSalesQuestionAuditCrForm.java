/*
 * A Jackson-bound form with an id, priority, company id, mark, remark, processor and attachments.
 * @Data generates the accessors and equality.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesQuestionAuditCrForm {
    @JsonProperty("id")
    private String id;

    @JsonProperty("priority")
    private String priority;

    @JsonProperty("productCompanyId")
    private String productCompanyId;

    /**
     * The key is spelled enabledMark here, while the performer record uses enableMark, so clients
     * must send this exact spelling.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("auditRemark")
    private String auditRemark;

    @JsonProperty("processedBy")
    private String processedBy;

    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;
}
