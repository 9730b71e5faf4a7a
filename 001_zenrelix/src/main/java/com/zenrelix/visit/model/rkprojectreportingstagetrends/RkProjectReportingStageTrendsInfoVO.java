/*
 * Holds one stage-change record of a reporting entry as a value object for JSON, with the current
 * and previous stage, follow-up details and audit fields. Lombok generates its accessors, and
 * Jackson writes each field under a key equal to its name.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkProjectReportingStageTrendsInfoVO {


    /** 主键 */
    @JsonProperty("id")
    private String id;

    /** 报备id */
    @JsonProperty("reportingId")
    private String reportingId;

    /** 动态类型 */
    @JsonProperty("trendsType")
    private Integer trendsType;

    /** 阶段 */
    @JsonProperty("stageCode")
    private String stageCode;

    /** 阶段 */
    @JsonProperty("stageName")
    private String stageName;

    /** 上一阶段 */
    @JsonProperty("lastStage")
    private String lastStage;

    /** 上一阶段 */
    @JsonProperty("lastStageName")
    private String lastStageName;

    /** 商机id */
    @JsonProperty("oppId")
    private String oppId;

    /** 时间 */
    @JsonProperty("durationTime")
    private String durationTime;

    /** 跟进方式值 */
    @JsonProperty("followMethod")
    private String followMethod;

    /** 跟进方式 */
    @JsonProperty("followMethodName")
    private String followMethodName;

    /** 时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date followTime;

    /** 更新信息 */
    @JsonProperty("stageChangeDesc")
    private String stageChangeDesc;

    /** 销售记录 */
    @JsonProperty("visitId")
    private String visitId;

    /** 描述 */
    @JsonProperty("description")
    private String description;

    /** 最后修改人id */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /** 最后修改时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;

    /** 创建人员 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    @JsonProperty("avatar")
    private String avatar;


}
