/*
 * Holds one inspection target's outcome as exchanged in JSON: an execution result, an execution
 * ID, a list of option entries and the attached files.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesInspectTaskTargetModelVo;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesInspectTaskTargetModel {

    private String id;

    @JsonProperty("executionResults")
    private String executionResults;

    @JsonProperty("executionId")
    private String executionId;

    @JsonProperty("optionNameList")
    private List<AfterSalesInspectTaskTargetModelVo> optionNameList;

    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

}
