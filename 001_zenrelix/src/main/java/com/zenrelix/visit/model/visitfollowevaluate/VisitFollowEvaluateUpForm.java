/*
 * Holds one submitted evaluation: a product score and text, three service scores, a nickname and
 * type, and the ids tying it to a customer, an inspection, a follow-up and a telephone follow-up.
 * Jackson fills it from JSON through the JsonProperty names, which match the field names. A field
 * can therefore be renamed without changing its JSON key as long as its annotation keeps the old
 * name.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class VisitFollowEvaluateUpForm {

    /**
     * id has no JsonProperty, yet Jackson still binds it under the key "id" through its getter and
     * setter names.
     */
    public String getId() {
		return id;
	}

	/**
	 * Scores are boxed Integer, so a score missing from the JSON stays null rather than 0, and
	 * unboxing it without a null check throws.
	 */
	public Integer getProductScore() {
		return productScore;
	}

	public String getProductEvaluate() {
		return productEvaluate;
	}

	public Integer getServiceAttitudeScore() {
		return serviceAttitudeScore;
	}

	public Integer getProfessionalSkillsScore() {
		return professionalSkillsScore;
	}

	public Integer getProblemHandlingScore() {
		return problemHandlingScore;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getInspectId() {
		return inspectId;
	}

	public String getFollowUpId() {
		return followUpId;
	}

	public String getTelephoneFollowId() {
		return telephoneFollowId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getEvaluateType() {
		return evaluateType;
	}

	/**
     * id
     */
    private String id;

    /**
     * 产品评分
     */
    @JsonProperty("productScore")
    private Integer productScore;

    /**
     * 产品评价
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
     * 验机id
     */
    @JsonProperty("inspectId")
    private String inspectId;

    /**
     * 回访id
     */
    @JsonProperty("followUpId")
    private String followUpId;

    /**
     * 电访id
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

}
