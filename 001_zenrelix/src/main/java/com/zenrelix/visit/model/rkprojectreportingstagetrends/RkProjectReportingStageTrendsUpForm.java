/*
 * Update form for one stage-trend record: Jackson binds an incoming JSON body into these string
 * fields, the same columns as the paging export model but without any paging or export fields.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectReportingStageTrendsUpForm  {
    /**
    * 主键id
    */
    private String id;
    /**
    * 商机阶段变更id
    */
    @JsonProperty("reportingId")
    private String reportingId;
    /**
    * 变更类型(0&#x3D;普通跟进；1&#x3D;阶段变更)
    */
    @JsonProperty("trendsType")
    private String trendsType;
    /**
    * 商机阶段code
    */
    @JsonProperty("stageCode")
    private String stageCode;
    /**
    * 商机阶段名称
    */
    @JsonProperty("stageName")
    private String stageName;
    /**
    * 商机阶段，上一阶段名称
    */
    @JsonProperty("lastStage")
    private String lastStage;
    /**
    * 商机id
    */
    @JsonProperty("oppId")
    private String oppId;
    /**
    * 路程时间
    */
    @JsonProperty("durationTime")
    private String durationTime;
    /**
    * 拜访类型
    */
    @JsonProperty("followMethod")
    private String followMethod;
    /**
    * 拜访类型名称
    */
    @JsonProperty("followMethodName")
    private String followMethodName;
    /**
    * 商机阶段变更描述
    */
    @JsonProperty("stageChangeDesc")
    private String stageChangeDesc;
    /**
    * 拜访id
    */
    @JsonProperty("visitId")
    private String visitId;
    /**
    * 描述
    */
    @JsonProperty("description")
    private String description;
}
