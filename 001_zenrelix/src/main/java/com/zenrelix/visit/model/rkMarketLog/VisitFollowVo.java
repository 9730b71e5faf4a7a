/*
 * Response grouping visit follow-ups under one name, with their ids and a count.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class VisitFollowVo {
    /**
     * 列表ids
     */
    @JsonProperty("visitFollowUpId")
    private List<String> visitFollowUpId;

    /**
     * 列表名称
     */
    @JsonProperty("visitFollowUpName")
    private String visitFollowUpName;
    /**
     * A String, so it serializes as JSON text rather than a number.
     */
    @JsonProperty("count")
    private String count;
}
