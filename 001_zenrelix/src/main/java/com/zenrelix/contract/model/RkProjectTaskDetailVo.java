/*
 * Bundles four Integer counts with a list of RkProjectTaskDetailEntity rows for JSON output, and
 * @Data supplies the accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model;

import com.zenrelix.contract.entity.RkProjectTaskDetailEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectTaskDetailVo {
    @JsonProperty("projectCount")
    private Integer projectCount;

    @JsonProperty("customerCount")
    private Integer customerCount;

    @JsonProperty("afterSalesAddCount")
    private Integer afterSalesAddCount;

    @JsonProperty("resolvedCount")
    private Integer resolvedCount;

    @JsonProperty("taskDetailEntityList")
    List<RkProjectTaskDetailEntity> taskDetailEntityList;
}
