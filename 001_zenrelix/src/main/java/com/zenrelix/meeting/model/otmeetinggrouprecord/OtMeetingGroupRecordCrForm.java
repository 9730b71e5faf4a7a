/*
 * Holds a report record's fields as JSON; each key binds to the same-named field, and Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingGroupRecordCrForm {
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
