/*
 * Holds an after-sales telephone task detail as a Jackson-bound form, with accessors, equals,
 * hashCode and toString generated by Lombok; each JSON key matches its field name.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AfterSalesTelephoneTaskDetailCrForm {
    @JsonProperty("taskName")
    private String taskName;
    @JsonProperty("type")
    private String type;
    @JsonProperty("templateType")
    private String templateType;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerId")
    private String customerId;
    /**
     * Boxed Long, so an absent or null JSON value leaves this null rather than zero.
     */
    @JsonProperty("followTime")
    private Long followTime;
    @JsonProperty("executionEndTime")
    private Long executionEndTime;
    @JsonProperty("followUser")
    private String followUser;
    @JsonProperty("isQuestion")
    private String isQuestion;
}
