/*
 * Describes one row of a paged template listing, matching the detail view except that it carries
 * no sortCode.
 */
package com.zenrelix.supplier.model.supplierEvaluationTemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 * 供应商评价项目模板表分页查询
 *
 */
@Data
public class SupplierEvaluationTemplateListVO {

    private String id;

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
     * It uses the same pattern and GMT+8 zone as the detail view, so a list row and its detail
     * show identical times.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
