/*
 * Holds one row of an after-sales telephone task's detail: the customer, project and inspection
 * ids with their names, flags, a follow-up time, the follow-up user and a result. Lombok's @Data
 * generates its accessors, equals, hashCode and toString, and Jackson binds each field to the JSON
 * key in its @JsonProperty.
 */
package com.zenrelix.visit.model.after_sales_telephone_task;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AfterSalesTelephoneTaskDetailModel {
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("inspectId")
    private String inspectId;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("projectName")
    private String projectName;

    /**
     * The JSON key matches the field spelling, inpsectName, so clients must use that exact key.
     */
    @JsonProperty("inpsectName")
    private String inpsectName;

    /**
     * These flags are Integer rather than int, so an absent key deserializes to null, not 0.
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    @JsonProperty("isQuestion")
    private Integer isQuestion;

    @JsonProperty("followTime")
    private Long followTime;

    @JsonProperty("followUser")
    private String followUser;

    @JsonProperty("result")
    private String result;
}
