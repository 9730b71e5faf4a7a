/*
 * Returns one stored suggestion vote as JSON: the same fields as the create form plus the id, with
 * dates kept as Long numbers rather than formatted text.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupSuggestionVoteInfoVO {
    /**
     *主键
     */
    @JsonProperty("id")
    private String id;

    /**
     *公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     *提名日期
     */
    @JsonProperty("suggestionDate")
    private Long suggestionDate;

    /**
     *被提名人
     */
    @JsonProperty("suggestionId")
    private String suggestionId;

    /**
     *投票时间
     */
    @JsonProperty("voteTime")
    private Long voteTime;

    /**
     *赞成0、不赞成1
     */
    @JsonProperty("voteType")
    private String voteType;

    /**
     *投票人部门
     */
    @JsonProperty("departmentId")
    private String departmentId;

    /**
     *投票人
     */
    @JsonProperty("voterUserId")
    private String voterUserId;

}
