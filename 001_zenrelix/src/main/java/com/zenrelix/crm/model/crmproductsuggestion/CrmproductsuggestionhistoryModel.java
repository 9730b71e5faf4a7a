/*
 * One history record of a product suggestion, bound by Jackson from each element of the update
 * form's history list. Its creation time is kept as a plain String, so Jackson does no date
 * parsing on it.
 */
package com.zenrelix.crm.model.crmproductsuggestion;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 数据实体
 */
@Data

public class CrmproductsuggestionhistoryModel  {
    /**
     * This ID links the entry to its parent suggestion and may be absent from the incoming JSON.
     */
    @JsonProperty("productSuggestionId")
    @ApiModelProperty("产品建议ID")
    private String productSuggestionId;
    /**
     * 记录节点
     */
    @JsonProperty("phase")
    @ApiModelProperty("记录节点")
    private String phase;

    /**
     * This field has no annotations, so it binds under its field name.
     */
    private String companyId;
    /**
     * 记录节点
     */
    @JsonProperty("phaseName")
    @ApiModelProperty("记录节点")
    private String phaseName;
    /**
     * 描述
     */
    @JsonProperty("description")
    @ApiModelProperty("描述")
    private String description;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    @ApiModelProperty("创建用户")
    private String creatorUserId;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserName")
    @ApiModelProperty("创建用户")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @ApiModelProperty("创建时间")
    private String creatorTime;
}
