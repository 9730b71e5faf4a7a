package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 售前支持考核标准
 *
 */
@Data
public class BeforeSaleSupportTemplateInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
