/*
 * JSON form for updating one contract change record; Jackson binds each property to the field of
 * the same name, and Lombok generates the accessors.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractChangeUpForm {
    private String id;
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("beforeAmount")
    private String beforeAmount;
    @JsonProperty("changeAmount")
    private String changeAmount;
    @JsonProperty("afterAmount")
    private String afterAmount;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("changeReason")
    private String changeReason;
}
