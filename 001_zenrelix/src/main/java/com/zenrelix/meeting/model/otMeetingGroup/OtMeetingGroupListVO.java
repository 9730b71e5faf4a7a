/*
 * A Lombok @Data value object that Jackson serializes as one row of a tree-shaped list, carrying
 * plan, progress, responsibility and reporting fields, with nested rows held in children. Lombok
 * generates getters, setters, equals, hashCode and toString. Each JsonProperty name equals its
 * field name, so the JSON keys match the Java names.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OtMeetingGroupListVO {
    private String id;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("dubanId")
    private String dubanId;
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    @JsonProperty("responsibleDepartmentName")
    private String responsibleDepartmentName;
    @JsonProperty("workItem")
    private String workItem;
    @JsonProperty("planContent")
    private String planContent;
    @JsonProperty("workProgress")
    private String workProgress;
    @JsonProperty("isImportant")
    private String isImportant;
    /**
     * planMonth is kept as a Date beside planMonthStr, and nothing here keeps the two in step, so
     * whoever fills the object must set both.
     */
    @JsonProperty("planMonth")
    private Date planMonth;
    @JsonProperty("planMonthStr")
    private String planMonthStr;
    @JsonProperty("planEndtime")
    private Date planEndtime;
    @JsonProperty("planEndtimeStr")
    private String planEndtimeStr;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("workType")
    private String workType;
    /**
     * writeDate, actualEndtime and the report times are Long, unlike the Date fields, and their
     * matching Var or Name strings are separate values set on their own.
     */
    @JsonProperty("writeDate")
    private Long writeDate;
    @JsonProperty("isMonthReport")
    private Integer isMonthReport;
    @JsonProperty("coordinationId")
    private String coordinationId;
    @JsonProperty("actualEndtime")
    private Long actualEndtime;
    /**
     * children has this same type, so rows nest to any depth, and it starts as null rather than
     * empty.
     */
    @JsonProperty("children")
    private List<OtMeetingGroupListVO> children;

    /**
     * Both flags default to false rather than null, so they serialize as false when never set.
     */
    @JsonProperty("displayHistory")
    private Boolean displayHistory = false;
    @JsonProperty("isChild")
    private Boolean isChild = false;
    @JsonProperty("creatorTime")
    private Date creatorTime;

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
    @JsonProperty("contactPerson")
    private String contactPerson;
    @JsonProperty("responsibleLeader")
    private String responsibleLeader;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("isOkr")
    private Integer isOkr;
    @JsonProperty("writeDateName")
    private String writeDateName;
    @JsonProperty("dataLevel")
    private Integer dataLevel;
    @JsonProperty("reportMonthType")
    private String reportMonthType;
}
