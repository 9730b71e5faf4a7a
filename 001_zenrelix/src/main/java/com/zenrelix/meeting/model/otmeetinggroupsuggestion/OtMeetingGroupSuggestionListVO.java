/*
 * Row form of a group-meeting suggestion for list results. Beyond the single-suggestion data, it
 * carries the creator's department, department code and user id, the attached vote entities, and a
 * Boolean voteState. voteCount and voteState have no @JsonProperty, so Jackson names them from the
 * Lombok-generated getters.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 集团会议-提案
 */
@Data
public class OtMeetingGroupSuggestionListVO {

    private String id;

    /**
     * 提案内容名称
     */
    @JsonProperty("suggestContent")
    private String suggestContent;

    /**
     * Responsible department, the same value the query filters on.
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /**
     * 完成时间
     */
    @JsonProperty("completeDate")
    private String completeDate;

    /**
     * 提案月度
     */
    @JsonProperty("suggestMonth")
    private String suggestMonth;

    /**
     * Held as a String. Lombok generates getIsGreat, and the annotation keeps the JSON key as
     * isGreat.
     */
    @JsonProperty("isGreat")
    private String isGreat;

    /**
     * 创建科室
     */
    @JsonProperty("createDepartment")
    private String createDepartment;

    /**
     * 发布科室code
     */
    @JsonProperty("createDepartmentCode")
    private String createDepartmentCode;

    /**
     * 发布用户id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 是否展示提案
     */
    @JsonProperty("isDisplay")
    private Integer isDisplay;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;


    /**
     * 提案周度
     */
    @JsonProperty("suggestWeek")
    private String suggestWeek;

    /**
     * 投票列表
     */
    @JsonProperty("voteEntityList")
    private List<OtMeetingGroupSuggestionVoteEntity> voteEntityList;

    /**
     * 徽章数量
     */
    private Integer voteCount;

    /**
     * 是否有权限
     */
    private Boolean voteState;
}
