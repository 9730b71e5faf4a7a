/*
 * Holds one reporting trend record as a list row sent out as JSON. Lombok @Data supplies the
 * accessors, and each @JsonProperty fixes a field's JSON key to its Java name. Flags such as
 * isRepeatedFiling and isSelf are Integer rather than boolean, so they can be null.
 */
package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectReportingTrendsListVO {
    /**
     * 主键
     */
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
     * 公司id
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
    private Integer dealResult;

    /**
     * 是否重复报备
     */
    @JsonProperty("isRepeatedFiling")
    private Integer isRepeatedFiling;

    /**
     * 是否材料齐全
     */
    @JsonProperty("isMaterialComplete")
    private Integer isMaterialComplete;

    /**
     * 节点 类型
     */
    @JsonProperty("nodeType")
    private String nodeType;

    /**
     * 节点编码
     */
    @JsonProperty("nodeTypeCode")
    private String nodeTypeCode;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 是否为自己备注
     */
    @JsonProperty("isSelf")
    private Integer isSelf;
}
