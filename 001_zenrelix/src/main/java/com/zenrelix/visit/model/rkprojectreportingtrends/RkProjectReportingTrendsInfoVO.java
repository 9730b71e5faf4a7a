package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 业务流转
 *
 */
@Data
public class RkProjectReportingTrendsInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 报备id
     */
    @JsonProperty("reportingId")
    private String reportingId;
    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 所属公司id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 处理备注
     */
    @JsonProperty("dealRemark")
    private String dealRemark;
    /**
     * 审核结果
     */
    @JsonProperty("dealResult")
    private String dealResult;
    /**
     * 是否重复报备
     */
    @JsonProperty("isRepeatedFiling")
    private String isRepeatedFiling;
    /**
     * 是否资料齐备
     */
    @JsonProperty("isMaterialComplete")
    private String isMaterialComplete;
    /**
     * 节点类型
     */
    @JsonProperty("nodeType")
    private String nodeType;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
