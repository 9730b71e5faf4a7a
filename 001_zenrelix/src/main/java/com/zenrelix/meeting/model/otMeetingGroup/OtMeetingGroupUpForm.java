/*
 * Carries a flat set of request fields bound from JSON, with Jackson matching each property to the
 * name given in its annotation and Lombok generating the accessors, equals, hashCode and toString.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates a getter and setter for every field, and equals and hashCode compare all
 * fields.
 */
@Data
public class OtMeetingGroupUpForm {

    /**
     * Has no annotation, so Jackson takes its JSON name from the getId accessor, which gives id.
     */
    private String id;

    @JsonProperty("parentId")
    private String parentId;

    @JsonProperty("dubanId")
    private String dubanId;

    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    @JsonProperty("workItem")
    private String workItem;

    @JsonProperty("planContent")
    private String planContent;

    @JsonProperty("workProgress")
    private String workProgress;

    @JsonProperty("workType")
    private String workType;

    @JsonProperty("isImportant")
    private String isImportant;

    /**
     * Boxed Long, so an absent or null JSON value stays null instead of becoming zero, as with the
     * other Long and Integer fields.
     */
    @JsonProperty("planMonth")
    private Long planMonth;

    @JsonProperty("planEndtime")
    private Long planEndtime;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Stays null when the JSON omits it, so check it before iterating.
     */
    @JsonProperty("selectTimeList")
    private List<String> selectTimeList;

    @JsonProperty("writeDate")
    private Long writeDate;

    @JsonProperty("isMonthReport")
    private Integer isMonthReport;

    @JsonProperty("coordinationId")
    private String coordinationId;

    @JsonProperty("actualEndtime")
    private Long actualEndtime;

    @JsonProperty("reportJingying")
    private String reportJingying;

    @JsonProperty("reportJingyingTime")
    private Long reportJingyingTime;

    @JsonProperty("reportJingyingTimeVar")
    private String reportJingyingTimeVar;

    @JsonProperty("reportMonthTime")
    private Long reportMonthTime;

    @JsonProperty("reportMonthTimeVar")
    private String reportMonthTimeVar;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("coordinationDepartment")
    private String coordinationDepartment;

    @JsonProperty("description")
    private String description;

    @JsonProperty("isOkr")
    private Integer isOkr;

    @JsonProperty("reportType")
    private String reportType;

    @JsonProperty("reportMonthType")
    private String reportMonthType;
}
