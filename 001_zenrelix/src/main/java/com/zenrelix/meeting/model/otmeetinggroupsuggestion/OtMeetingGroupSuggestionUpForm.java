/*
 * Request body for updating a group proposal, bound from JSON by Jackson; each @JsonProperty fixes
 * the JSON key to the field's own name, and Lombok @Data generates the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 集团提案
 *
 */
@Data
public class OtMeetingGroupSuggestionUpForm {

    private String id;

    @JsonProperty("suggestContent")
    private String suggestContent;

    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    @JsonProperty("completeDate")
    private String completeDate;

    @JsonProperty("suggestMonth")
    private String suggestMonth;

    @JsonProperty("isGreat")
    private String isGreat;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("createDepartment")
    private String createDepartment;

    @JsonProperty("companyId")
    private String companyId;

    /**
     * Boxed Integer, so omitting isDisplay or voteCount leaves null rather than 0.
     */
    @JsonProperty("isDisplay")
    private Integer isDisplay;

    @JsonProperty("description")
    private String description;

    @JsonProperty("voteCount")
    private Integer voteCount;

    @JsonProperty("voteType")
    private String voteType;
}
