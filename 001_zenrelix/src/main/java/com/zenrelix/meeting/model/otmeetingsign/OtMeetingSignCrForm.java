/*
 * Carries a meeting sign-in record as JSON input. Each field is bound to a JSON key of the same
 * name, and every value, the times included, is kept as a String.
 */
package com.zenrelix.meeting.model.otmeetingsign;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingSignCrForm {
    /** 会议id **/
    @JsonProperty("meetingId")
    private String meetingId;
    /** 用户id **/
    @JsonProperty("userId")
    private String userId;
    /** 状态 **/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /** 创建时间 **/
    @JsonProperty("creatorTime")
    private String creatorTime;
    /** 创建用户 **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 最后修改人用户 **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 最后修改时间 **/
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
