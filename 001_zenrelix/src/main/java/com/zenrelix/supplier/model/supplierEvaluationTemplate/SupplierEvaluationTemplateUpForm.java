/*
 * Carries one evaluation-template entry as a plain data holder bound to and from JSON, with Lombok
 * @Data supplying accessors, equals, hashCode and toString. Weight and creation time are kept as
 * text, so any parsing or validation is left to whoever reads them.
 */
package com.zenrelix.supplier.model.supplierEvaluationTemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 评价模板
 *
 */
@Data
public class SupplierEvaluationTemplateUpForm {
    /**
     * Although unannotated, this still maps to the JSON key id through the Lombok accessor names.
     */
    private String id;
    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 指标内容
     */
    @JsonProperty("indicatorContent")
    private String indicatorContent;
    /**
     * 指标权重
     */
    @JsonProperty("indicatorWeight")
    private String indicatorWeight;
    /**
     * 指标细分
     */
    @JsonProperty("indicatorBreakdown")
    private String indicatorBreakdown;
    /**
     * 考核标准
     */
    @JsonProperty("evaluationCriterion")
    private String evaluationCriterion;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;
}
