/*
 * A form with an id, description, remark, processor and attachment list.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesQuestionBackCrForm {

    private String id;

    private String description;

    private String auditRemark;

    private String processedBy;

    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;
}
