/*
 * Shapes one row of a vote list for JSON output; unlike the info view, both dates are Date values
 * that Jackson writes as yyyy-MM-dd text in GMT+8, so the time of day is dropped and an instant at
 * 23:30 UTC shows as the next day's date.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestionvote;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingGroupSuggestionVoteListVO {
    private String id;

    /**
     *公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     *提名日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("suggestionDate")
    private Date suggestionDate;

    /**
     *被提名人
     */
    @JsonProperty("suggestionId")
    private String suggestionId;

    /**
     *投票时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("voteTime")
    private Date voteTime;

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
