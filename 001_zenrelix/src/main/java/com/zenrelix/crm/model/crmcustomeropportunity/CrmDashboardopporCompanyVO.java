/*
 * Carries one dashboard row of opportunity counts plus ids, category, manager, organizeIdTree and
 * fullName. Jackson reads and writes each field under the key named in its @JsonProperty. Lombok
 * @Data generates the accessors, and the class extends ModelUtil.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmDashboardopporCompanyVO extends ModelUtil {
    @JsonProperty("id")
    private String id;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("category")
    private String category;
    @JsonProperty("manager")
    private String manager;
    @JsonProperty("organizeIdTree")
    private String organizeIdTree;
    /**
     * The day, month and all-time totals start at 0 rather than null, so a row that is never
     * assigned a count serializes as 0.
     */
    @JsonProperty("dayTotal")
    private Integer dayTotal = 0;
    @JsonProperty("monthTotal")
    private Integer monthTotal = 0;
    @JsonProperty("allTotal")
    private Integer allTotal = 0;
    @JsonProperty("fullName")
    private String fullName;
}
