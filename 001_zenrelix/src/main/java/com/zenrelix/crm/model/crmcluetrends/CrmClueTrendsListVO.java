/*
 * Carries one clue activity record for a list response, with Jackson writing each annotated field
 * under the key its annotation names, which here equals the field name.
 */
package com.zenrelix.crm.model.crmcluetrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that Jackson and callers
 * use.
 */
@Data
public class CrmClueTrendsListVO {
    /**
     * Has no annotation, so Jackson takes its key, id, from the generated getter.
     */
    private String id;
    @JsonProperty("clueId")
    private String clueId;
    /**
     * 动态类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 跟进内容
     */
    @JsonProperty("description")
    private String description;
    /**
     * 附加表单描述
     */
    @JsonProperty("formData")
    private String formData;
    /**
     * 跟进方式
     */
    @JsonProperty("followMethod")
    private String followMethod;
    /**
     * 跟进方式名称
     */
    @JsonProperty("followMethodName")
    private String followMethodName;
    /**
     * 创建人id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 动态标识
     */
    @JsonProperty("trendsType")
    private Integer trendsType;
    /**
     * 跟进时间
     */
    @JsonProperty("followTime")
    private Date followTime;
    /**
     * 阶段变更描述
     */
    @JsonProperty("stageChangeDesc")
    private String stageChangeDesc;
}
