/*
 * Holds the JSON body for creating a project question record as a mutable bean. Jackson binds each
 * listed JSON key to the field of the same name, and Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString that callers rely on.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkProjectQuestionCrForm {
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectHeader")
    private String projectHeader;

    @JsonProperty("type")
    private String type;

    /**
     * Unlike the expect and actual times, this is a number rather than a Date, and being boxed it
     * stays null when the key is absent.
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

    @JsonProperty("deleteFlag")
    private String deleteFlag;

    @JsonProperty("isResolved")
    private String isResolved;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * The key keeps the spelling productCatagory, so a client must send exactly that key for this
     * field to be filled.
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
     * The boxed Integer lets an omitted value stay null instead of defaulting to zero.
     */
    @JsonProperty("isContractInner")
    private Integer isContractInner;

    /**
     * Jackson fills the Date fields from epoch-millisecond numbers or standard date strings unless
     * the mapper is configured otherwise.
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
