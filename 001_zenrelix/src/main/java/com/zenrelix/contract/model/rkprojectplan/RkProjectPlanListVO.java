/*
 * Shapes one plan row for JSON list output and renders each date as a yyyy-MM-dd string in GMT+8.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkProjectPlanListVO {
    private String id;

    /**
     * The pattern drops the time of day, so 09:00 and 18:30 on the same GMT+8 day both serialize
     * to the same date string.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planStartTime")
    private Date planStartTime;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planEndTime")
    private Date planEndTime;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planAcceptanceTime")
    private Date planAcceptanceTime;

    @JsonProperty("planTemplateId")
    private String planTemplateId;

    @JsonProperty("description")
    private String description;
}
