/*
 * Form for submitting an inspection, read from JSON: the execution result, location as longitude,
 * latitude and address text, contact details, a remark, a question ID, attachments and a list of
 * per-target results.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesInspectTaskUpForm {

    @JsonProperty("id")
    private String id;

    @JsonProperty("executionResults")
    private String executionResults;

    /**
     * Coordinates are held as strings, so this class checks neither their numeric format nor their
     * range.
     */
    @JsonProperty("addressLng")
    private String addressLng;

    @JsonProperty("addressLat")
    private String addressLat;

    @JsonProperty("locationAddress")
    private String locationAddress;

    @JsonProperty("contactId")
    private String contactId;

    @JsonProperty("contactName")
    private String contactName;

    @JsonProperty("contactPhone")
    private String contactPhone;

    @JsonProperty("inspectRemark")
    private String inspectRemark;

    @JsonProperty("questionId")
    private String questionId;

    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

    /**
     * Each entry reuses the target model, so every target's options and attachments arrive nested
     * inside the same request.
     */
    @JsonProperty("targetList")
    private List<AfterSalesInspectTaskTargetModel> targetList;


}
