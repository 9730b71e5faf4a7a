/*
 * Plain data holder for one group-meeting suggestion. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and Jackson maps each field to the JSON key named in its
 * @JsonProperty. Dates, month and week are kept as raw strings with no parsing.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 集团会议-提案数据
 */
@Data
public class OtMeetingGroupSuggestionInfoVO {

    /**
     * Identifier, held as a String rather than a numeric key.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 提案内容名称
     */
    @JsonProperty("suggestContent")
    private String suggestContent;

    /**
     * 责任科室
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
     * Flag typed as String rather than Boolean, so the JSON carries it as a string value and not
     * as true/false.
     */
    @JsonProperty("isGreat")
    private String isGreat;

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
     * 徽章数量
     */
    @JsonProperty("voteCount")
    private Integer voteCount;
}
