/*
 * Carries one supplier evaluation as a JSON data object: Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and Jackson reads and writes each field under the key named in
 * its @JsonProperty. Only evaluationTime is a Date, written and parsed as yyyy-MM-dd in the GMT+8
 * zone, so the day shown does not depend on the server's zone. The range bounds
 * evaluationTimeStart and evaluationTimeEnd are plain Long numbers with no format applied.
 * Amounts, counts and scores are held as strings, so no numeric parsing happens here. Two lists of
 * SupplierEvaluationIndicatorModel sit side by side: the full score sheet and the one for the
 * current buyer.
 */
package com.zenrelix.supplier.model.supplierevaluation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 供应商评估信息
 *
 */
@Data
public class SupplierEvaluationInfoVO  {
    /**
     * Each key is pinned by its annotation rather than taken from the field name, so renaming a
     * Java field leaves the JSON key unchanged. Changing an annotation value changes the wire
     * format.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 采购员
     */
    @JsonProperty("cgy")
    private String cgy;

    /**
     * 评估时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("evaluationTime")
    private Date evaluationTime;

    /**
     * 采购员单号
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 供应商id
     */
    @JsonProperty("supplierId")
    private String supplierId;

    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 实缴注册资金(万元)
     */
    @JsonProperty("paidInCapital")
    private String paidInCapital;

    /**
     * 成立日期
     */
    @JsonProperty("dateOfIncorporation")
    private String dateOfIncorporation;

    /**
     * 与本组织合作次数
     */
    @JsonProperty("numberOcollaborations")
    private String numberOcollaborations;

    /**
     * 与本组织合作金额
     */
    @JsonProperty("cooperationAmount")
    private String cooperationAmount;

    /**
     * 评估时间范围开始
     */
    @JsonProperty("evaluationTimeStart")
    private Long evaluationTimeStart;

    /**
     * 评估时间范围结束
     */
    @JsonProperty("evaluationTimeEnd")
    private Long evaluationTimeEnd;

    /**
     * 是否被我公司列入黑名单
     */
    @JsonProperty("isItBlacklisted")
    private String isItBlacklisted;

    /**
     * 原因说明
     */
    @JsonProperty("explanationOreasons")
    private String explanationOreasons;

    /**
     * 总分
     */
    @JsonProperty("totalScore")
    private String totalScore;

    /**
     * 评定结果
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
     * 附件列表
     */
    @JsonProperty("uploadsList")
    private String uploadsList;

    /**
     * 采购金额（元）
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 采购数量（次）
     */
    @JsonProperty("procureCount")
    private String procureCount;

    /**
     * 采购员评分表
     */
    @JsonProperty("supplierEvaluationIndicatorList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorList;

    /**
     * 当前采购员评分表（根据当前采购员编号获取）
     */
    @JsonProperty("supplierEvaluationIndicatorBuyerList")
    private List<SupplierEvaluationIndicatorModel> supplierEvaluationIndicatorBuyerList;
}
