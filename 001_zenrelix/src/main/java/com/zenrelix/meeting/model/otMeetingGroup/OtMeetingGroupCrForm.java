/*
 * Holds the fields of a meeting-group work item as a form that JSON is bound to. Jackson maps each
 * named JSON property onto a private field, and the rest of the program reads the values through
 * Lombok-generated accessors. Every field is a string or boxed type, so a property missing from
 * the JSON leaves its field null.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupCrForm {
    /** 父ID*/
    @JsonProperty("parentId")
    private String parentId;

    /** 督办事项ID*/
    @JsonProperty("dubanId")
    private String dubanId;

    /** 责任单位*/
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /** 工作事项*/
    @JsonProperty("workItem")
    private String workItem;

    /** 计划内容*/
    @JsonProperty("planContent")
    private String planContent;

    /** 工作进度*/
    @JsonProperty("workProgress")
    private String workProgress;

    /** 工作类型*/
    @JsonProperty("workType")
    private String workType;

    /** 是否重要任务*/
    @JsonProperty("isImportant")
    private String isImportant;

    /** 计划月份*/
    @JsonProperty("planMonth")
    private Long planMonth;

    /** 计划结束时间*/
    @JsonProperty("planEndtime")
    private Long planEndtime;

    /** 有效标志*/
    @JsonProperty("enabledMark")
    private String enabledMark;

    /** 填写时间*/
    @JsonProperty("writeDate")
    private Long writeDate;

    /** 是否月报 */
    @JsonProperty("isMonthReport")
    private Integer isMonthReport;

    /** 协同事项 */
    @JsonProperty("coordinationId")
    private String coordinationId;

    /** 实际完成时间 */
    @JsonProperty("ACTUAL_ENDTIME")
    private Long actualEndtime;

    /** 经营会上报*/
    @JsonProperty("reportJingying")
    private String reportJingying;

    /** 经营会上报时间 */
    @JsonProperty("reportJingyingTime")
    private Long reportJingyingTime;

    /** 经营会上报时间（文本）*/
    @JsonProperty("reportJingyingTimeVar")
    private String reportJingyingTimeVar;

    /** 月例会上报时间*/
    @JsonProperty("reportMonthTime")
    private Long reportMonthTime;

    /** 月例会上报时间（文本）*/
    @JsonProperty("reportMonthTimeVar")
    private String reportMonthTimeVar;

    /** 公司ID */
    @JsonProperty("companyId")
    private String companyId;

    /** 协助部门 */
    @JsonProperty("coordinationDepartment")
    private String coordinationDepartment;

    /** 描述 */
    @JsonProperty("description")
    private String description;
    /** 是否OKR*/
    @JsonProperty("isOkr")
    private Integer isOkr;
}
