/*
 * Holds one meeting's important-work entry as a flat set of fields that Jackson reads from and
 * writes to JSON, with Lombok's @Data supplying the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingImportantWorkUpForm {
    private String id;

    /**
     * Each annotation names the same key as its field, so the JSON keys match the field names
     * exactly.
     */
    @JsonProperty("meetingId")
    private String meetingId;
    /**
     * Boxed Long, so a key missing from the JSON leaves null rather than zero; the other Long
     * fields behave the same way.
     */
    @JsonProperty("reportingTime")
    private Long reportingTime;
    @JsonProperty("submitTime")
    private Long submitTime;
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    @JsonProperty("workItem")
    private String workItem;
    @JsonProperty("businessType")
    private String businessType;
    @JsonProperty("workType")
    private String workType;
    @JsonProperty("workProgress")
    private String workProgress;
    @JsonProperty("workState")
    private String workState;
    @JsonProperty("description")
    private String description;
    @JsonProperty("startTime")
    private Long startTime;
    @JsonProperty("endTime")
    private Long endTime;
    @JsonProperty("overallProgress")
    private String overallProgress;
    @JsonProperty("needCooperate")
    private String needCooperate;
    @JsonProperty("cooperateDepartment")
    private String cooperateDepartment;
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;
    @JsonProperty("weeks")
    private String weeks;
    @JsonProperty("delayDescription")
    private String delayDescription;
    @JsonProperty("delayReason")
    private String delayReason;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("objectType")
    private String objectType;
    /**
     * Boxed Boolean, so an absent key stays null and callers must handle three states, not two.
     */
    @JsonProperty("splitFlag")
    private Boolean splitFlag;
    @JsonProperty("submitUser")
    private String submitUser;
}
