/*
 * Returns one contract change record as JSON; unlike the create form, it adds the id and drops the
 * change reason.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractChangeInfoVO {
    /**
     *实体编号
     */
    @JsonProperty("id")
    private String id;
    /**
     * Creation time is written as a plain number, not a date string.
     */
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
}
