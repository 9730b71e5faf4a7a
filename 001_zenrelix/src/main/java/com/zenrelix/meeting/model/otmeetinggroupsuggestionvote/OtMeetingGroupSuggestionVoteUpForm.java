/*
 * Carries the fields of a suggestion-vote update request; Jackson reads each JSON key into the
 * field of the same name, and Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupSuggestionVoteUpForm {
    private String id;
    /**
     * 小组ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 投票所属日期
     */
    @JsonProperty("suggestionDate")
    private Long suggestionDate;
    /**
     * 建议ID
     */
    @JsonProperty("suggestionId")
    private String suggestionId;
    /**
     * 投票时间
     */
    @JsonProperty("voteTime")
    private Long voteTime;
    /**
     * 投票类型
     */
    @JsonProperty("voteType")
    private String voteType;
    /**
     * 投票人的部门
     */
    @JsonProperty("departmentId")
    private String departmentId;
    /**
     * 投票人信息
     */
    @JsonProperty("voterUserId")
    private String voterUserId;
}
