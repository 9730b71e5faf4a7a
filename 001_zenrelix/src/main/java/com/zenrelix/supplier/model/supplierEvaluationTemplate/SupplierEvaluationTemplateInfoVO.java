/*
 * Returns one evaluation template item in full, with the create form's JSON names plus the id and
 * a creation time typed as Date.
 */
package com.zenrelix.supplier.model.supplierEvaluationTemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 * 供应商评价项目模板表信息
 *
 */
@Data
public class SupplierEvaluationTemplateInfoVO {

    @JsonProperty("id")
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
     * Written and read as text in this pattern using the fixed GMT+8 offset, not the server's
     * default zone, so the same instant always shows the same wall-clock time.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("sortCode")
    private Integer sortCode;

}
