/*
 * One hardware entry inside a repair form, bound from JSON by Jackson.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesRepairDetailModel {
    @JsonProperty("hardwareName")
    private String hardwareName;
    @JsonProperty("type")
    private String type;
    @JsonProperty("model")
    private String model;
    /**
     * Kept as text, so binding runs no numeric check on it.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("describes")
    private String describes;
    /**
     * With Jackson's default settings, this accepts epoch milliseconds or an ISO-8601 style date
     * string.
     */
    @JsonProperty("returnTime")
    private Date returnTime;
}
