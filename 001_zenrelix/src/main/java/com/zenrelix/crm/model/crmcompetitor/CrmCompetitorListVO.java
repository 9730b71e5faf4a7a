/*
 * One competitor row for list results: an id plus the name and advantage state.
 */
package com.zenrelix.crm.model.crmcompetitor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all three fields.
 */
@Data
public class CrmCompetitorListVO {
    /**
     * id
     */
    private String id;
    /**
     * 竞争对手
     */
    @JsonProperty("competitorName")
    private String competitorName;
    /**
     * 优势状态
     */
    @JsonProperty("advantageState")
    private String advantageState;

}
