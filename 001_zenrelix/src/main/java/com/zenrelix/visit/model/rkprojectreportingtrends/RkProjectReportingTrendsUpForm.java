package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * rk_project_reporting_trends
 */
@Data
public class RkProjectReportingTrendsUpForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 报备信息id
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
     * 所属公司ID
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 处理备注
     */
    @JsonProperty("dealRemark")
    private String dealRemark;

    /**
     * 处理结果
     */
    @JsonProperty("dealResult")
    private String dealResult;

    /**
     * 是否重复报备
     */
    @JsonProperty("isRepeatedFiling")
    private String isRepeatedFiling;

    /**
     * 是否材料完整
     */
    @JsonProperty("isMaterialComplete")
    private String isMaterialComplete;

    /**
     * 处理(转化)节点
     */
    @JsonProperty("nodeType")
    private String nodeType;

    /**
     * 变更人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

}
