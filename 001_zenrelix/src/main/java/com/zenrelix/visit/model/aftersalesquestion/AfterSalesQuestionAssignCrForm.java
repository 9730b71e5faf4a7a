/*
 * A Jackson-bound form carrying an id, priority, description, remarks, a processor and
 * attachments. Lombok's @Data supplies the accessors, equality and toString.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesQuestionAssignCrForm {

    @JsonProperty("id")
    private String id;

    @JsonProperty("priority")
    private String priority;

    @JsonProperty("description")
    private String description;

    @JsonProperty("assignRemark")
    private String assignRemark;

    /**
     * Each element of the JSON array becomes an AfterSalesAttachmentModel. With no initializer,
     * this list stays null when the key is absent.
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

    @JsonProperty("auditRemark")
    private String auditRemark;

    @JsonProperty("processedBy")
    private String processedBy;

}
