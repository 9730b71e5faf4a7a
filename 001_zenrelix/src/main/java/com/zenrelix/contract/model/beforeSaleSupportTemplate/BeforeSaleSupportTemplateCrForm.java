package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 售前支持考核标准
 *
 */
@Data
public class BeforeSaleSupportTemplateCrForm {
    /**
     * 考核指标
     */
    @JsonProperty("assessmentIndicators")
    private String assessmentIndicators;
    /**
     * 考核项
     */
    @JsonProperty("assessmentItems")
    private String assessmentItems;
    /**
     * 考核纬度
     */
    @JsonProperty("assessmentDimension")
    private String assessmentDimension;
    /**
     * 考核评分关键词描述
     */
    @JsonProperty("assessmentDescription")
    private String assessmentDescription;
    /**
     * 考核最高分
     */
    @JsonProperty("assessmentHighScore")
    private Integer assessmentHighScore;
    /**
     * 考核最低分
     */
    @JsonProperty("assessmentLowScore")
    private Integer assessmentLowScore;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
