/*
 * Carries the JSON body for creating a project question trend entry. Jackson binds each listed key
 * to its field, and Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprojectquestiontrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectQuestionTrendsCrForm {

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("questionId")
    private String questionId;

    @JsonProperty("nextProcessedUser")
    private String nextProcessedUser;

    @JsonProperty("type")
    private String type;

    @JsonProperty("description")
    private String description;

    /**
     * Boxed Long, so an absent or null creatorTime stays null instead of zero.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("enabledMark")
    private String enabledMark;
}
