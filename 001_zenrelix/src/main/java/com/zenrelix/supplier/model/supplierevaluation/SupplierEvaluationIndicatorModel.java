/*
 * Holds one supplier evaluation indicator as a JSON-bound bean; Lombok generates its accessors,
 * equals, hashCode and toString, and Jackson maps each field to the key named in its annotation.
 */
package com.zenrelix.supplier.model.supplierevaluation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class SupplierEvaluationIndicatorModel {
    @JsonProperty("indicatorContent")
    private String indicatorContent;

    @JsonProperty("indicatorBreakdown")
    private String indicatorBreakdown;

    /**
     * Weight and score are kept as text, so callers must parse them before any arithmetic.
     */
    @JsonProperty("indicatorWeight")
    private String indicatorWeight;

    @JsonProperty("indicatorScore")
    private String indicatorScore;

    @JsonProperty("evaluatorUser")
    private String evaluatorUser;

    @JsonProperty("evaluatorUserId")
    private String evaluatorUserId;

    @JsonProperty("id")
    private String id;

    @JsonProperty("evaluationCriterion")
    private String evaluationCriterion;

    @JsonProperty("description")
    private String description;
}
