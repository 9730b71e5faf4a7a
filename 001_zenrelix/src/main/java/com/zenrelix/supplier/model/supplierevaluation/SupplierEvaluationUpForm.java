/*
 * Carries the data for a supplier evaluation update as a workflow task request, adding evaluation
 * fields to those it inherits. Jackson maps each JSON key to a field. Lombok generates the
 * accessors. Most values are held as strings, including the score, capital and amount. Only the
 * two time-range bounds are numeric. Both indicator lists use the same model type.
 */
package com.zenrelix.supplier.model.supplierevaluation;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class SupplierEvaluationUpForm extends FlowTaskRequest {
    private String id;

    /**
     * Also serialized under its own name, as a JSON object whose values are string arrays.
     */
    private Map<String, List<String>> candidateList;

    @JsonProperty("cgy")
    private String cgy;

    /**
     * 评估时间
     */
    @JsonProperty("evaluationTime")
    private String evaluationTime;

    /**
     * 关联表单
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 供应商 ID
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 实缴资本
     */
    @JsonProperty("paidInCapital")
    private String paidInCapital;

    /**
     * 成立日期
     */
    @JsonProperty("dateOfIncorporation")
    private String dateOfIncorporation;

    /**
     * 合作次数
     */
    @JsonProperty("numberOcollaborations")
    private String numberOcollaborations;

    /**
     * 累计合作金额
     */
    @JsonProperty("cooperationAmount")
    private String cooperationAmount;

    /**
     * 录入时间起
     */
    @JsonProperty("evaluationTimeStart")
    private Long evaluationTimeStart;

    /**
     * 录入时间止
     */
    @JsonProperty("evaluationTimeEnd")
    private Long evaluationTimeEnd;

    /**
     * 是否被列入黑名单
     */
    @JsonProperty("isItBlacklisted")
    private String isItBlacklisted;

    /**
     * 解释原因
     */
    @JsonProperty("explanationOreasons")
    private String explanationOreasons;

    /**
     * 总分
     */
    @JsonProperty("totalScore")
    private String totalScore;

    /**
     * 评估等级
     */
    @JsonProperty("evaluationLevel")
    private String evaluationLevel;

    /**
     * 完善意见
     */
    @JsonProperty("suggestionsForImprovement")
    private String suggestionsForImprovement;

    /**
     * 项目部经理
     */
    @JsonProperty("xmjl")
    private String xmjl;

    /**
     * 文件上传
     */
    @JsonProperty("uploadsList")
    private String uploadsList;

    /**
     * 配置对象 供应商评估-指标表
     */
    @JsonProperty("supplierEvaluationIndicatorList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorList;

    /**
     * 配置对象 供应商评估-指标表（采购方评分）
     */
    @JsonProperty("supplierEvaluationIndicatorBuyerList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorBuyerList;
}
