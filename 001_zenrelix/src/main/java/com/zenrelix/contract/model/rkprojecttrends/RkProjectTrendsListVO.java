/*
 * Represents one project trend record for output, holding customer, contract, project, node,
 * executor, description and creator data as plain strings.
 */
package com.zenrelix.contract.model.rkprojecttrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every JsonProperty repeats its field name, so JSON keys match the field names; id gets the same
 * key from its Lombok getter, and creatorTime is written as stored, unformatted.
 */
@Data
public class RkProjectTrendsListVO {
    /**
     * 项目动态信息ID
     */
    private String id;

    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 节点
     */
    @JsonProperty("nodeType")
    private String nodeType;

    /**
     * 当前节点详情描述
     */
    @JsonProperty("nodeDesc")
    private String nodeDesc;

    /**
     * 执行人员
     */
    @JsonProperty("executorUser")
    private String executorUser;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人员ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
