/*
 * Holds one record's fields as a Jackson-mapped bean, where each @JsonProperty fixes the JSON key
 * to the field's own name and Lombok's @Data generates the accessors.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingImportantWorkMonthInfoVO {

    /**
     * 重点项目信息
     */

    @JsonProperty("id")
    private String id;

    @JsonProperty("parentId")
    private String parentId;

    @JsonProperty("submitUser")
    private String submitUser;

    /**
     * Times are held as Long values, while the month is kept twice: as the String month and as the
     * Date monthDate, each mapped on its own.
     */
    @JsonProperty("submitTime")
    private Long submitTime;

    @JsonProperty("reportTime")
    private Long reportTime;

    @JsonProperty("month")
    private String month;

    @JsonProperty("monthDate")
    private Date monthDate;

    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    @JsonProperty("workItem")
    private String workItem;

    @JsonProperty("workType")
    private String workType;

    @JsonProperty("workTypeName")
    private String workTypeName;

    @JsonProperty("businessType")
    private String businessType;

    @JsonProperty("businessTypeName")
    private String businessTypeName;

    @JsonProperty("workProgress")
    private String workProgress;

    @JsonProperty("nextMonthPlan")
    private String nextMonthPlan;

    @JsonProperty("workState")
    private String workState;

    @JsonProperty("workStateName")
    private String workStateName;

    @JsonProperty("description")
    private String description;

    @JsonProperty("needCooperate")
    private String needCooperate;

    /**
     * parentPlan and childPlan hold objects of this same type, so one serialized record can carry
     * others nested inside it.
     */
    @JsonProperty("parentPlan")
    private OtMeetingImportantWorkMonthInfoVO parentPlan;

    @JsonProperty("childPlan")
    private OtMeetingImportantWorkMonthInfoVO childPlan;

}
