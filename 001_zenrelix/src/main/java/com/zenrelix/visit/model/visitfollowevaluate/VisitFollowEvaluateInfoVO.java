/*
 * Holds one follow-up evaluation for JSON output: the product score and text, three service
 * scores, the customer, nickname, evaluation type, the ids of the linked inspection, follow-up or
 * telephone follow-up record, and its attachments.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that Jackson uses to read
 * and write these fields.
 */
@Data
public class VisitFollowEvaluateInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("productScore")
    private Integer productScore;

    @JsonProperty("productEvaluate")
    private String productEvaluate;

    @JsonProperty("serviceAttitudeScore")
    private Integer serviceAttitudeScore;

    @JsonProperty("professionalSkillsScore")
    private Integer professionalSkillsScore;

    @JsonProperty("problemHandlingScore")
    private Integer problemHandlingScore;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("inspectId")
    private String inspectId;

    @JsonProperty("followUpId")
    private String followUpId;

    @JsonProperty("telephoneFollowId")
    private String telephoneFollowId;

    @JsonProperty("nickName")
    private String nickName;

    @JsonProperty("evaluateType")
    private String evaluateType;

    /**
     * Starts as an empty non-linked list from Hutool, so an unset value serializes as [] rather
     * than null and callers can add to it without a null check.
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList = CollectionUtil.list(false);
}
