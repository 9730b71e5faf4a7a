package com.zenrelix.visit.model.rkprojectreporting;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新 重报
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RkProjectReportingUpForm extends RkProjectReportingCrForm{
    /**
     * ID
     */
    private String id;

    /**
     * 转判断原因
     */
    @JsonProperty("toJudgmentRemark")
    private String toJudgmentRemark;

    /**
     * 判断说明
     */
    @JsonProperty("judgmentRemark")
    private String judgmentRemark;

}
