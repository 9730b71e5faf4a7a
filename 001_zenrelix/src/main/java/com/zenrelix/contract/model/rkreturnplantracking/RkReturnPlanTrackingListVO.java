/*
 * Holds one return-plan tracking row for a list response. Lombok's @Data generates the accessors,
 * and Jackson writes each field under its @JsonProperty name.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkReturnPlanTrackingListVO {
    /**
     * 主键id
     */
    private String id;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("planId")
    private String planId;

    @JsonProperty("notReturnType")
    private String notReturnType;

    @JsonProperty("notReturnReason")
    private String notReturnReason;

    /**
     * Written as a date-only string in the GMT+8 zone, so a time of 20:00 UTC appears as the next
     * calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("expectedDate")
    private Date expectedDate;

    @JsonProperty("trackingPersonnel")
    private String trackingPersonnel;

    @JsonProperty("communicationProgress")
    private String communicationProgress;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Unlike expectedDate, this is written as a raw number with no format applied.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
}
