/*
 * Holds one contract amount change as Jackson reads it from JSON, with Lombok @Data generating the
 * accessors.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractChangeCrForm {
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("beforeAmount")
    private String beforeAmount;
    /**
     * All three amounts are strings, and nothing here checks that before plus change equals after.
     */
    @JsonProperty("changeAmount")
    private String changeAmount;
    @JsonProperty("afterAmount")
    private String afterAmount;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("changeReason")
    private String changeReason;
}
