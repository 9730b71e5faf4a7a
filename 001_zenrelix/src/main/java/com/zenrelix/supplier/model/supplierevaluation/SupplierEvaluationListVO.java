/*
 * Holds one supplier-evaluation row in the shape a list view receives as JSON. Lombok supplies the
 * accessors, and Jackson writes each field under the name in its annotation. Only evaluationTime
 * carries a time of day; the incorporation date and the assessment-period bounds are written as
 * yyyy-MM-dd. All dates are rendered in GMT+8 rather than the server zone.
 */
package com.zenrelix.supplier.model.supplierevaluation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class SupplierEvaluationListVO {

    private String id;

    /**
     * 采购员
     */
    @JsonProperty("cgy")
    private String cgy;

    /**
     * 考评时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("evaluationTime")
    private Date evaluationTime;

    /**
     * 流程发起人
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 注册资金(实缴资本)
     */
    @JsonProperty("paidInCapital")
    private String paidInCapital;

    /**
     * 成立时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("dateOfIncorporation")
    private Date dateOfIncorporation;

    /**
     * 合作次数
     */
    @JsonProperty("numberOcollaborations")
    private String numberOcollaborations;

    /**
     * 合作金额
     */
    @JsonProperty("cooperationAmount")
    private String cooperationAmount;

    /**
     * 考核周期（开始）
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("evaluationTimeStart")
    private Date evaluationTimeStart;

    /**
     * 考核周期（结束）
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("evaluationTimeEnd")
    private Date evaluationTimeEnd;

    /**
     * 是否已存在于供应商黑名单中
     */
    @JsonProperty("isItBlacklisted")
    private String isItBlacklisted;

    /**
     * 列入原因
     */
    @JsonProperty("explanationOreasons")
    private String explanationOreasons;

    /**
     * 评分结果总分
     */
    @JsonProperty("totalScore")
    private String totalScore;

    /**
     * 等级评定
     */
    @JsonProperty("evaluationLevel")
    private String evaluationLevel;

    /**
     * 改进建议
     */
    @JsonProperty("suggestionsForImprovement")
    private String suggestionsForImprovement;

    /**
     * 项目经理
     */
    @JsonProperty("xmjl")
    private String xmjl;

    /**
     * 评分结果截图
     */
    @JsonProperty("uploadsList")
    private String uploadsList;

    /**
     * 流程状态
     **/
    @JsonProperty("flowState")
    private Integer flowState;

}
