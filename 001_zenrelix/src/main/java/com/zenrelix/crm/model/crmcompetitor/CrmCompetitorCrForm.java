/*
 * Carries the four text fields of a competitor create form, each bound by @JsonProperty to a JSON
 * key of the same name, with Lombok @Data generating the accessors.
 */
package com.zenrelix.crm.model.crmcompetitor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCompetitorCrForm {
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
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;

}
