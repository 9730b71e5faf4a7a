/*
 * Plain data form whose JSON keys are bound by Jackson, with Lombok @Data generating accessors,
 * equals, hashCode and toString; it carries one stage change for a reporting entry, with follow-up
 * details, a cancel flag and attachments.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 阶段变动
 */
@Data
public class RkProjectReportingStageTrendsCrForm {

    @JsonProperty("reportingId")
    private String reportingId;

    @JsonProperty("trendsType")
    private Integer trendsType;

    @JsonProperty("stageCode")
    private String stageCode;

    @JsonProperty("stageName")
    private String stageName;

    @JsonProperty("lastStage")
    private String lastStage;

    @JsonProperty("oppId")
    private String oppId;

    @JsonProperty("durationTime")
    private String durationTime;

    @JsonProperty("followMethod")
    private String followMethod;

    @JsonProperty("followMethodName")
    private String followMethodName;

    @JsonProperty("followTime")
    private Date followTime;

    @JsonProperty("stageChangeDesc")
    private String stageChangeDesc;

    @JsonProperty("visitId")
    private String visitId;

    @JsonProperty("description")
    private String description;

    @JsonProperty("isCancel")
    private Integer isCancel;

    private String cancelDesc;

    /**
     * Stays null when the JSON omits the key.
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;
}
