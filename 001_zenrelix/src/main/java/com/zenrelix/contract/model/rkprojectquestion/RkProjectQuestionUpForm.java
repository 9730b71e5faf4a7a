/*
 * A Lombok-generated mutable form that carries a project-question update between JSON and Java,
 * with each annotated field bound to a JSON key of the same name. Time values come in two shapes:
 * plain Long numbers and java.util.Date objects.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
* 项目问题
*
**/
@Data
public class RkProjectQuestionUpForm {
    /**
     * Without an annotation, Jackson still maps this field as "id" through the Lombok accessors.
     */
    private String id;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectHeader")
    private String projectHeader;
    @JsonProperty("type")
    private String type;
    /**
     * Being a Long, this only accepts a JSON number, unlike the Date fields below.
     */
    @JsonProperty("startDate")
    private Long startDate;
    @JsonProperty("description")
    private String description;
    @JsonProperty("priority")
    private String priority;
    @JsonProperty("processedUser")
    private String processedUser;
    @JsonProperty("dealUser")
    private String dealUser;
    @JsonProperty("dealTime")
    private Long dealTime;
    @JsonProperty("dealDesc")
    private String dealDesc;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("companyId")
    private String companyId;
    /**
     * These flags are plain strings, so their values arrive as text rather than numbers.
     */
    @JsonProperty("deleteFlag")
    private String deleteFlag;
    @JsonProperty("isResolved")
    private String isResolved;
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * The JSON key keeps this exact spelling, so clients must send productCatagory.
     */
    @JsonProperty("productCatagory")
    private String productCatagory;
    @JsonProperty("questionSummary")
    private String questionSummary;
    @JsonProperty("assistantsDepartment")
    private String assistantsDepartment;
    @JsonProperty("salerId")
    private String salerId;
    @JsonProperty("affectedVersion")
    private String affectedVersion;
    /**
     * Wrapper Integers let an absent value stay null rather than becoming zero.
     */
    @JsonProperty("isContractInner")
    private Integer isContractInner;
    /**
     * Jackson parses these Dates with its default handling, such as epoch milliseconds.
     */
    @JsonProperty("expectStartTime")
    private Date expectStartTime;
    @JsonProperty("expectEndTime")
    private Date expectEndTime;
    @JsonProperty("actualStartTime")
    private Date actualStartTime;
    @JsonProperty("actualEndTime")
    private Date actualEndTime;
    @JsonProperty("releaseVersion")
    private String releaseVersion;
    @JsonProperty("testResult")
    private Integer testResult;
    @JsonProperty("flowState")
    private Integer flowState;
    @JsonProperty("affectedModule")
    private String affectedModule;
}
