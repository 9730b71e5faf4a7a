/*
 * Holds the JSON body for updating a template. Jackson binds each annotated key to the field of
 * the same name, and Lombok @Data supplies the setters and getters it uses.
 */
package com.zenrelix.contract.model.beforeSaleSupportTemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * The two scores are Integer, so a JSON number binds directly, and a missing key leaves the field
 * null.
 */
@Data
public class BeforeSaleSupportTemplateUpForm {
    private String id;
    /**
     * 评估指标
     */
    @JsonProperty("assessmentIndicators")
    private String assessmentIndicators;
    /**
     * 评估项
     */
    @JsonProperty("assessmentItems")
    private String assessmentItems;
    /**
     * 评估维度
     */
    @JsonProperty("assessmentDimension")
    private String assessmentDimension;
    /**
     * 评估描述
     */
    @JsonProperty("assessmentDescription")
    private String assessmentDescription;
    /**
     * 高分
     */
    @JsonProperty("assessmentHighScore")
    private Integer assessmentHighScore;
    /**
     * 低分
     */
    @JsonProperty("assessmentLowScore")
    private Integer assessmentLowScore;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建者ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
