/*
 * Form read from JSON, with every field a plain String; Lombok @Data supplies the accessors
 * Jackson uses.
 */
package com.zenrelix.contract.model.rkprojecttrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTrendsUpForm {
    /**
     * Jackson maps this field through its generated accessors under the key "id".
     */
    private String id;
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("nodeType")
    private String nodeType;

    @JsonProperty("nodeDesc")
    private String nodeDesc;

    @JsonProperty("executorUser")
    private String executorUser;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Kept as text with no date format applied, so any parsing falls to the code that reads it.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
