/*
 * Holds one meeting-group work item as a JSON-mapped object, with Lombok's @Data generating
 * accessors, equals, hashCode and toString. Items nest into a tree through the children list,
 * which holds this same type.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupInfoVO {

    @JsonProperty("id")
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

    @JsonProperty("isImportant")
    private String isImportant;

    @JsonProperty("planMonth")
    private Long planMonth;

    @JsonProperty("planEndtime")
    private Long planEndtime;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("writeDate")
    private Long writeDate;

    @JsonProperty("isMonthReport")
    private Integer isMonthReport;

    @JsonProperty("coordinationId")
    private String coordinationId;

    /**
     * Recursive, so nesting can go to any depth; stays null until set.
     */
    @JsonProperty("children")
    private List<OtMeetingGroupInfoVO> children;

    /**
     * Primitive boolean, so it reads false rather than null when absent.
     */
    @JsonProperty("isChild")
    private boolean isChild;

    @JsonProperty("actualEndtime")
    private Long actualEndtime;

    @JsonProperty("reportType")
    private String reportType;

    @JsonProperty("reportTime")
    private Long reportTime;

    @JsonProperty("reportTimeVar")
    private String reportTimeVar;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("coordinationDepartment")
    private String coordinationDepartment;

    @JsonProperty("description")
    private String description;

    @JsonProperty("isOkr")
    private Integer isOkr;

}
