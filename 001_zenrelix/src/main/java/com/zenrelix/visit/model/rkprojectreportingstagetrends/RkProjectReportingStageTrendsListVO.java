package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 项目成长轨迹
 *
 */
@Data
public class RkProjectReportingStageTrendsListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 报备id
     */
    @JsonProperty("reportingId")
    private String reportingId;
    /**
     * 轨迹类型
     */
    @JsonProperty("trendsType")
    private String trendsType;
    /**
     * 阶段编号
     */
    @JsonProperty("stageCode")
    private String stageCode;
    /**
     * 阶段名字
     */
    @JsonProperty("stageName")
    private String stageName;
    /**
     * 上级阶段
     */
    @JsonProperty("lastStage")
    private String lastStage;
    /**
     * opp id
     */
    @JsonProperty("oppId")
    private String oppId;
    /**
     * 阶段持续时间
     */
    @JsonProperty("durationTime")
    private String durationTime;
    /**
     * 跟进方式
     */
    @JsonProperty("followMethod")
    private String followMethod;
    /**
     * 跟进方式名称
     */
    @JsonProperty("followMethodName")
    private String followMethodName;
    /**
     * 阶段变更描述
     */
    @JsonProperty("stageChangeDesc")
    private String stageChangeDesc;
    /**
     * 拜访记录id
     */
    @JsonProperty("visitId")
    private String visitId;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}
