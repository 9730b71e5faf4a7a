/*
 * Holds the body of a request that creates an evaluation: per-aspect scores, the product comment,
 * the customer and user it belongs to, and links to an inspection, follow-up or phone follow-up
 * record. Jackson binds each property by its @JsonProperty name, and Lombok @Data supplies the
 * accessors. Nothing here checks score ranges or required fields, so any value may arrive null.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Scores are boxed Integers, so an omitted score stays null and can be told apart from a score of
 * 0.
 */
@Data
public class VisitFollowEvaluateCrForm {

    /**
     * 商品评分
     */
    @JsonProperty("productScore")
    private Integer productScore;

    /**
     * 商品评价
     */
    @JsonProperty("productEvaluate")
    private String productEvaluate;

    /**
     * 服务态度评分
     */
    @JsonProperty("serviceAttitudeScore")
    private Integer serviceAttitudeScore;

    /**
     * 专业技能评分
     */
    @JsonProperty("professionalSkillsScore")
    private Integer professionalSkillsScore;

    /**
     * 问题处理评分
     */
    @JsonProperty("problemHandlingScore")
    private Integer problemHandlingScore;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 巡店记录id
     */
    @JsonProperty("inspectId")
    private String inspectId;

    /**
     * 回访记录id
     */
    @JsonProperty("followUpId")
    private String followUpId;

    /**
     * 电话回访id
     */
    @JsonProperty("telephoneFollowId")
    private String telephoneFollowId;


    /**
     * 昵称
     */
    @JsonProperty("nickName")
    private String nickName;

    /**
     * 评价类型
     */
    @JsonProperty("evaluateType")
    private String evaluateType;

    /**
     * ID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 用户
     */
    @JsonProperty("userId")
    private String userId;

    /**
     * Elements bind as AfterSalesAttachmentModel; when the key is absent the list stays null, not
     * empty.
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

}
