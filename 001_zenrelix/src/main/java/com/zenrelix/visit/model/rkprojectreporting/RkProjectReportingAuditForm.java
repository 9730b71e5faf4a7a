/*
 * Holds the body of a project report audit: an id, thirteen per-category scores, a total score, a
 * status mark and an audit remark. Every value is kept as a string, and nothing here sums the
 * category scores or checks them against the total.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectReportingAuditForm {

    private String id;
    /**
     * 项目内容
     */
    @JsonProperty("projectScore")
    private String projectScore;
    /**
     * 产品
     */
    @JsonProperty("productScore")
    private String productScore;
    /**
     * 竞争力
     */
    @JsonProperty("competitiveScore")
    private String competitiveScore;
    /**
     * 展示议案
     */
    @JsonProperty("demonstrateScore")
    private String demonstrateScore;
    /**
     * 项目立项
     */
    @JsonProperty("projectApprovalScore")
    private String projectApprovalScore;
    /**
     * 招标
     */
    @JsonProperty("biddingScore")
    private String biddingScore;
    /**
     * 合作公司
     */
    @JsonProperty("cooperativeCompaniesScore")
    private String cooperativeCompaniesScore;
    /**
     * 主管部门
     */
    @JsonProperty("competentDepartmentScore")
    private String competentDepartmentScore;
    /**
     * 使用部门
     */
    @JsonProperty("useDepartmentScore")
    private String useDepartmentScore;
    /**
     * 所长
     */
    @JsonProperty("instituteLeaderScore")
    private String instituteLeaderScore;
    /**
     * 厂家配合
     */
    @JsonProperty("productPromotionScore")
    private String productPromotionScore;
    /**
     * 针对解决方案
     */
    @JsonProperty("targetedSolutionsScore")
    private String targetedSolutionsScore;
    /**
     * 报价
     */
    @JsonProperty("quotationScore")
    private String quotationScore;
    /**
     * 总分
     */
    @JsonProperty("totalScore")
    private String totalScore;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 审核备注
     */
    @JsonProperty("auditRemark")
    private String auditRemark;

}
