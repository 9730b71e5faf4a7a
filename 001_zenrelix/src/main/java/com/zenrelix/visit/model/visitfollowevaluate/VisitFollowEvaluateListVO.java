/*
 * Holds one follow-up evaluation row for list output: three Integer ratings, a free-text product
 * evaluation, and id/name pairs for the customer, the follow-up configuration, the follow-up
 * visit, the telephone follow-up and the user. It only carries data. Lombok's @Data supplies the
 * accessors, and Jackson writes each field under the key set by its @JsonProperty.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class VisitFollowEvaluateListVO {
    /**
     * id;
     */
    private String id;
    /**
     * 产品评级;
     */
    @JsonProperty("productScore")
    private Integer productScore;
    /**
     * 产品评价;
     */
    @JsonProperty("productEvaluate")
    private String productEvaluate;
    /**
     * 服务态度评分;
     */
    @JsonProperty("serviceAttitudeScore")
    private Integer serviceAttitudeScore;
    /**
     * 专业技能评分;
     */
    @JsonProperty("professionalSkillsScore")
    private Integer professionalSkillsScore;
    /**
     * 问题处理评分;
     */
    @JsonProperty("problemHandlingScore")
    private Integer problemHandlingScore;
    /**
     * 客户id;
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户名称;
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 回访配置id;
     */
    @JsonProperty("inspectId")
    private String inspectId;
    /**
     * 回访配置名称;
     */
    @JsonProperty("inspectName")
    private String inspectName;
    /**
     * 跟进回访id;
     */
    @JsonProperty("followUpId")
    private String followUpId;
    /**
     * 跟进回访名称;
     */
    @JsonProperty("followUpName")
    private String followUpName;
    /**
     * 电话跟进id;
     */
    @JsonProperty("telephoneFollowId")
    private String telephoneFollowId;
    /**
     * 电话跟进名称;
     */
    @JsonProperty("telephoneFollowName")
    private String telephoneFollowName;
    /**
     * 客户昵称;
     */
    @JsonProperty("nickName")
    private String nickName;
    /**
     * 发送类型;
     */
    @JsonProperty("evaluateType")
    private String evaluateType;
    /**
     * 创建时间;
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 用户id;
     */
    @JsonProperty("userId")
    private String userId;
    /**
     * 用户名称;
     */
    @JsonProperty("userName")
    private String userName;
}
