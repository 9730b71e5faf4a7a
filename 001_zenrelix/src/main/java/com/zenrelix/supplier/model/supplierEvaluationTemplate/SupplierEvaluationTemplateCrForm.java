/*
 * Holds the JSON body for creating an evaluation template item, and Lombok's @Data supplies the
 * accessors that Jackson binds each named property through.
 */
package com.zenrelix.supplier.model.supplierEvaluationTemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 供应商评价项目模板表单创建
 *
 */
@Data
public class SupplierEvaluationTemplateCrForm {

    @JsonProperty("type")
    private String type;

    @JsonProperty("indicatorContent")
    private String indicatorContent;

    @JsonProperty("indicatorWeight")
    private String indicatorWeight;

    @JsonProperty("indicatorBreakdown")
    private String indicatorBreakdown;

    @JsonProperty("evaluationCriterion")
    private String evaluationCriterion;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * This stays a String, unlike the Date in the view classes, so Jackson does no date parsing
     * here.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * A boxed Integer, so an omitted sortCode stays null rather than becoming 0.
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

}
