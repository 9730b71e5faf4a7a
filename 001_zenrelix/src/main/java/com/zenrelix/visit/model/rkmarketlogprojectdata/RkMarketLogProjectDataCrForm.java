/*
 * Carries the JSON body for creating a project work-hour entry; Lombok's @Data generates the
 * accessors, equals, hashCode and toString that Jackson and callers rely on.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkMarketLogProjectDataCrForm {
    @JsonProperty("type")
    private String type;
    @JsonProperty("optionDate")
    private Date optionDate;
    @JsonProperty("organizeId")
    private String organizeId;
    @JsonProperty("departmentId")
    private String departmentId;
    @JsonProperty("marketLogId")
    private String marketLogId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    private String projectNameAll;
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * Hours and days stay as text, so no numeric parsing or range check happens here.
     */
    @JsonProperty("manHour")
    private String manHour;
    @JsonProperty("humanDay")
    private String humanDay;
}
