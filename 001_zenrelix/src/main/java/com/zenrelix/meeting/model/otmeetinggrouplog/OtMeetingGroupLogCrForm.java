/*
 * Holds request data that Jackson binds from JSON, each @JsonProperty key matching its field name,
 * while Lombok's @Data generates getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupLogCrForm {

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

    /**
     * Held as Long, so the JSON value must be something Jackson can read as a whole number, while
     * startTime and endTime below stay as plain strings with no date parsing.
     */
    @JsonProperty("planMonth")
    private Long planMonth;

    @JsonProperty("planEndtime")
    private Long planEndtime;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("companyId")
    private String companyId;


}
