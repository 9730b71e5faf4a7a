/*
 * Carries seven Long counts and four lists of RkMrketLogRelevanceListVO as one JSON response
 * object. Lombok @Data generates the accessors, and each @JsonProperty pins the JSON key to the
 * field's current name, so renaming a field does not change the JSON.
 */
package com.zenrelix.visit.model;

import com.zenrelix.visit.model.rkMarketLog.RkMrketLogRelevanceListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkMrketLogRelevanceListInfo {

    /**
     * The counts are boxed Long, so a count that is never set stays null rather than 0.
     */
    @JsonProperty("clientCount")
    private Long clientCount;
    
    @JsonProperty("everydayCount")
    private Long everydayCount;

    @JsonProperty("addFollowLeadsCount")
    private Long addFollowLeadsCount;

    @JsonProperty("ciFollowLeadsCount")
    private Long ciFollowLeadsCount;

    @JsonProperty("followBusinessCount")
    private Long followBusinessCount;

    @JsonProperty("addBusinessCount")
    private Long addBusinessCount;

    @JsonProperty("followReturnPlanCount")
    private Long followReturnPlanCount;

    @JsonProperty("visitFollowList")
    private List<RkMrketLogRelevanceListVO> visitFollowList;

    @JsonProperty("crmClueList")
    private List<RkMrketLogRelevanceListVO> crmClueList;

    @JsonProperty("trendsList")
    private List<RkMrketLogRelevanceListVO> trendsList;

    @JsonProperty("returnPlanList")
    private List<RkMrketLogRelevanceListVO> returnPlanList;

}
