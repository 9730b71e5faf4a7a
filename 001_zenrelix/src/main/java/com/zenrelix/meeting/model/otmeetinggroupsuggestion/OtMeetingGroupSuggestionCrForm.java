package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 
 * 集团定义-会议集团建议
 */
@Data
public class OtMeetingGroupSuggestionCrForm {
    //建议内容
    @JsonProperty("suggestContent")
    private String suggestContent;
    //责任部门
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    //完成日期
    @JsonProperty("completeDate")
    private String completeDate;
    //建议年月
    @JsonProperty("suggestMonth")
    private String suggestMonth;
    //是否优秀建议
    @JsonProperty("isGreat")
    private String isGreat;
    //状态
    @JsonProperty("enabledMark")
    private String enabledMark;
    //提出部门
    @JsonProperty("createDepartment")
    private String createDepartment;
    //单位
    @JsonProperty("companyId")
    private String companyId;
    //是否展示
    @JsonProperty("isDisplay")
    private Integer isDisplay;
    //备注
    @JsonProperty("description")
    private String description;
    //建议周
    @JsonProperty("suggestWeek")
    private String suggestWeek;
    //建议投票数
    @JsonProperty("voteCount")
    private Integer voteCount;
}
