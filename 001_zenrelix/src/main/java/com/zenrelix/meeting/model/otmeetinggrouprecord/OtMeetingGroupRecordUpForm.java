/*
 * Update form for a group record, bound from JSON where each @JsonProperty names the key for its
 * field; Lombok @Data supplies the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupRecordUpForm {
    private String id;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("workId")
    private String workId;
    @JsonProperty("reportType")
    private String reportType;
    @JsonProperty("reportTime")
    private Long reportTime;
    @JsonProperty("reportTimeVar")
    private String reportTimeVar;
    @JsonProperty("reportMonthType")
    private String reportMonthType;
    @JsonProperty("operateType")
    private String operateType;
}
