/*
 * Holds the data of a supplier evaluation form that travels through a workflow task, bound from
 * JSON by Jackson onto fields inherited from FlowTaskRequest plus the ones below. Lombok's @Data
 * supplies getters, toString, equals and hashCode, while the setters written out below replace the
 * ones Lombok would otherwise generate. Each explicit setter assigns its field directly and
 * repeats that field's JSON key, so binding goes through the setter under the same name as the
 * field.
 */
package com.zenrelix.supplier.model.supplierevaluation;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Lombok skips generating a setter when one with the same name already exists, so only
 * candidateList and the getters come from here. The generated equals and hashCode cover the fields
 * declared in this class.
 */
@Data
public class SupplierEvaluationCrForm extends FlowTaskRequest {
    /**
     * 候选人列表
     */
    private Map<String, List<String>> candidateList;

    /**
     * Carries no annotation other than its JSON key. The name is used as it stands.
     */
    @JsonProperty("cgy")
    private String cgy;

    /**
     * 评估时间
     */
    @JsonProperty("evaluationTime")
    private String evaluationTime;

    /**
     * 表单id
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 供应商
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
     * 合作金额
     */
    @JsonProperty("cooperationAmount")
    private String cooperationAmount;

    /**
     * This is a Long, unlike evaluationTime, which is a String. Jackson therefore expects a JSON
     * integer here, and the field stays null when the key is absent.
     */
    @JsonProperty("evaluationTimeStart")
    private Long evaluationTimeStart;

    /**
     * This is the paired upper bound to evaluationTimeStart. No check in this class enforces an
     * order between the two values.
     */
    @JsonProperty("evaluationTimeEnd")
    private Long evaluationTimeEnd;

    /**
     * 是否为黑名单
     */
    @JsonProperty("isItBlacklisted")
    private String isItBlacklisted;

    /**
     * 是,说明原因
     */
    @JsonProperty("explanationOreasons")
    private String explanationOreasons;

    /**
     * 总得分
     */
    @JsonProperty("totalScore")
    private String totalScore;

    /**
     * 评级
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
     * 文件上传
     */
    @JsonProperty("uploadsList")
    private String uploadsList;

    /**
     * 供应商评估指标
     */
    @JsonProperty("supplierEvaluationIndicatorList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorList;
    /**
     * This list uses the same element type as supplierEvaluationIndicatorList but has its own JSON
     * key, so the two lists bind independently. Either one may be null when its key is missing.
     */
    @JsonProperty("supplierEvaluationIndicatorBuyerList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorBuyerList;

    /**
     * The key here must stay identical to the one on the field. If the two keys differ, Jackson
     * sees two names for one property.
     */
    @JsonProperty("cgy")
    public void setCgy(String cgy) {
        this.cgy = cgy;
    }

    @JsonProperty("evaluationTime")
    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    @JsonProperty("formId")
    public void setFormId(String formId) {
        this.formId = formId;
    }

    @JsonProperty("supplierName")
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @JsonProperty("supplierId")
    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @JsonProperty("paidInCapital")
    public void setPaidInCapital(String paidInCapital) {
        this.paidInCapital = paidInCapital;
    }

    @JsonProperty("dateOfIncorporation")
    public void setDateOfIncorporation(String dateOfIncorporation) {
        this.dateOfIncorporation = dateOfIncorporation;
    }

    /**
     * The JSON key keeps the exact spelling numberOcollaborations. A client sending a differently
     * spelled key leaves this field null.
     */
    @JsonProperty("numberOcollaborations")
    public void setNumberOcollaborations(String numberOcollaborations) {
        this.numberOcollaborations = numberOcollaborations;
    }

    @JsonProperty("cooperationAmount")
    public void setCooperationAmount(String cooperationAmount) {
        this.cooperationAmount = cooperationAmount;
    }

    @JsonProperty("evaluationTimeStart")
    public void setEvaluationTimeStart(Long evaluationTimeStart) {
        this.evaluationTimeStart = evaluationTimeStart;
    }

    @JsonProperty("evaluationTimeEnd")
    public void setEvaluationTimeEnd(Long evaluationTimeEnd) {
        this.evaluationTimeEnd = evaluationTimeEnd;
    }

    @JsonProperty("isItBlacklisted")
    public void setIsItBlacklisted(String isItBlacklisted) {
        this.isItBlacklisted = isItBlacklisted;
    }

    /**
     * Like numberOcollaborations, this key must match the misspelled-looking name character for
     * character. Otherwise the value is not bound.
     */
    @JsonProperty("explanationOreasons")
    public void setExplanationOreasons(String explanationOreasons) {
        this.explanationOreasons = explanationOreasons;
    }

    /**
     * The score arrives and is stored as text. Jackson does no numeric parsing here, and any
     * string is accepted.
     */
    @JsonProperty("totalScore")
    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    @JsonProperty("evaluationLevel")
    public void setEvaluationLevel(String evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

    @JsonProperty("suggestionsForImprovement")
    public void setSuggestionsForImprovement(String suggestionsForImprovement) {
        this.suggestionsForImprovement = suggestionsForImprovement;
    }

    @JsonProperty("xmjl")
    public void setXmjl(String xmjl) {
        this.xmjl = xmjl;
    }

    @JsonProperty("uploadsList")
    public void setUploadsList(String uploadsList) {
        this.uploadsList = uploadsList;
    }

    @JsonProperty("supplierEvaluationIndicatorList")
    public void setSupplierEvaluationIndicatorList(List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorList) {
        this.supplierEvaluationIndicatorList = supplierEvaluationIndicatorList;
    }
    /**
     * Assigns the list reference passed in. Changes the caller makes to that list afterwards are
     * visible through this form.
     */
    @JsonProperty("supplierEvaluationIndicatorBuyerList")
    public void setSupplierEvaluationIndicatorBuyerList(List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorBuyerList) {
        this.supplierEvaluationIndicatorBuyerList = supplierEvaluationIndicatorBuyerList;
    }
}
