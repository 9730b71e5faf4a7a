/*
 * Holds the JSON body that stops a reporting record; each @JsonProperty fixes the JSON key to
 * match the field name.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 终止报备
 */
@Data
public class RkProjectReportingStopForm {
    @JsonProperty("reportingId")
    private String reportingId;
    @JsonProperty("stopDesc")
    private String stopDesc;
    /**
     * Jackson fills this from a JSON array, and a missing key leaves it null rather than empty.
     */
    @JsonProperty("stopDateList")
    private List<Date> stopDateList;

    @JsonProperty("type")
    private Integer type;
}
