/*
 * Maps one trend entry to and from JSON through Jackson. Each field and its setter carry
 * @JsonProperty with the Java property's own name, so the JSON keys match the field names. Jackson
 * calls these setters when reading, and Lombok's @Data supplies the getters it uses when writing,
 * along with equals, hashCode and toString.
 */
package com.zenrelix.visit.model.before_sale_support_list;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BeforeSaleSupportListTrendsModel {
    /** 操作人id*/
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("nodeType")
    private String nodeType;
    /** 执行时间*/
    @JsonProperty("execDate")
    private Long execDate;
    @JsonProperty("assignUserId")
    private String assignUserId;
    /**
     * Boxed Integer, so a missing or null JSON value leaves it null rather than zero; callers must
     * check for null before unboxing.
     */
    @JsonProperty("evaluateResult")
    private Integer evaluateResult;
    /** 描述*/
    @JsonProperty("description")
    private String description;
    @JsonProperty("supportProductId")
    private String supportProductId;
    @JsonProperty("supportProductName")
    private String supportProductName;
    /** 开始时间*/
    @JsonProperty("startTime")
    private Long startTime;
    /** 结束时间*/
    @JsonProperty("endTime")
    private Long endTime;
    /** 创建时间*/
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /** 操作人id*/
    @JsonProperty("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }
    @JsonProperty("nodeType")
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }
    /** 执行时间*/
    @JsonProperty("execDate")
    public void setExecDate(Long execDate) {
        this.execDate = execDate;
    }
    @JsonProperty("assignUserId")
    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }
    @JsonProperty("evaluateResult")
    public void setEvaluateResult(Integer evaluateResult) {
        this.evaluateResult = evaluateResult;
    }
    /** 描述*/
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }
    @JsonProperty("supportProductId")
    public void setSupportProductId(String supportProductId) {
        this.supportProductId = supportProductId;
    }
    @JsonProperty("supportProductName")
    public void setSupportProductName(String supportProductName) {
        this.supportProductName = supportProductName;
    }
    /** 开始时间*/
    @JsonProperty("startTime")
    public void setStartTime(Long startTime) {
        // Like execDate, endTime and creatorTime, this is a boxed Long, so a missing key leaves
        // null and unboxing it would throw NullPointerException.
        this.startTime = startTime;
    }
    /** 结束时间*/
    @JsonProperty("endTime")
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
    /** 创建时间*/
    @JsonProperty("creatorTime")
    public void setCreatorTime(Long creatorTime) {
        this.creatorTime = creatorTime;
    }

}
