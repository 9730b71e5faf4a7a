/*
 * Represents a single report record, including its id; Jackson writes each field under its
 * @JsonProperty key, which matches the field name, and @Data supplies the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupRecordInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("workId")
    private String workId;
    @JsonProperty("reportType")
    private String reportType;
    /**
     * A raw Long, so it is written as a JSON number, not as a formatted date.
     */
    @JsonProperty("reportTime")
    private Long reportTime;
    @JsonProperty("reportTimeVar")
    private String reportTimeVar;
    @JsonProperty("reportMonthType")
    private String reportMonthType;
    @JsonProperty("operateType")
    private String operateType;

}
