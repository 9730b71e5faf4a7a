/*
 * Represents one row of a record list for JSON output; here reportTime is a Date, written by
 * Jackson as a calendar day instead of a number.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingGroupRecordListVO {
    private String id;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("workId")
    private String workId;
    @JsonProperty("reportType")
    private String reportType;
    /**
     * The day is read in GMT+8, so an instant at 20:00 UTC prints as the following day.
     */
    @JsonProperty("reportTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date reportTime;
    @JsonProperty("reportTimeVar")
    private String reportTimeVar;
    @JsonProperty("reportMonthType")
    private String reportMonthType;
    @JsonProperty("operateType")
    private String operateType;
}
