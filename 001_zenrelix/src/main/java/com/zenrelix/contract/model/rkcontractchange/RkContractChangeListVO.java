/*
 * One row of a contract change list, serialized to JSON.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkContractChangeListVO {
    /**
     * 实体编号
     */
    private String id;
    /**
     * Written as year-month-day in GMT+8, so the time of day is dropped and the day follows that
     * zone rather than the server's.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("beforeAmount")
    private String beforeAmount;

    @JsonProperty("changeAmount")
    private String changeAmount;

    @JsonProperty("afterAmount")
    private String afterAmount;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
