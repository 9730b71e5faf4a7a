/*
 * Holds one record for JSON exchange, with the same Jackson-bound fields as
 * OtMeetingGroupLogCrForm plus id, coordinationDepartment, description and isOkr, and Lombok
 * accessors.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupLogInfoVO {

    /**
     * The id appears here but not in OtMeetingGroupLogCrForm.
     */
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

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("coordinationDepartment")
    private String coordinationDepartment;

    @JsonProperty("description")
    private String description;

    /**
     * A boxed Integer, so it stays null when the JSON omits it, rather than defaulting to 0 as an
     * int would.
     */
    @JsonProperty("isOkr")
    private Integer isOkr;

}
