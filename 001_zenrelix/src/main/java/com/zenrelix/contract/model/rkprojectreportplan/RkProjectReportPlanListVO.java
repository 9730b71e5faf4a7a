/*
 * Holds one project report plan row for list responses. Lombok @Data generates the accessors, and
 * Jackson writes each field under the name given in @JsonProperty. The plan and actual start and
 * end dates are written as yyyy-MM-dd strings in the GMT+8 zone, so any time of day is dropped in
 * the JSON. The id and managerId fields have no @JsonProperty, so Jackson names them from their
 * Lombok getters.
 */
package com.zenrelix.contract.model.rkprojectreportplan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 项目汇报计划表
 *
 */
@Data
public class RkProjectReportPlanListVO{	
    /**
     * 表头
     */
    private String id;
    /**
     * 机会id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;
    /**
     * 事件类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 状态编号
     */
    @JsonProperty("stateCode")
    private String stateCode;
    /**
     * 计划开始时间
     */
    @JsonProperty("planStartTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date planStartTime;
    /**
     * 计划结束时间
     */
    @JsonProperty("planEndTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date planEndTime;
    /**
     * 预估工时
     */
    @JsonProperty("etimatedWorkHours")
    private Integer etimatedWorkHours;
    /**
     * 执行人
     */
    @JsonProperty("executorUser")
    private String executorUser;

    /**
     * The explicit JSON key pins the response name, so renaming this field in Java leaves what
     * clients receive unchanged.
     */
    @JsonProperty("executorUserId")
    private String executorUserId;

    /**
     * 协助人
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    /**
     * 销售阶段
     */
    @JsonProperty("salesStage")
    private String salesStage;
    /**
     * 计划描述
     */
    @JsonProperty("planDescription")
    private String planDescription;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 完成汇报
     */
    @JsonProperty("completeRemark")
    private String completeRemark;
    /**
     * 实际开始时间
     */
    @JsonProperty("actStartTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date actStartTime;
    /**
     * 实际结束时间
     */
    @JsonProperty("actEndTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date actEndTime;
    /**
     * 事业部总监
     */
    private String managerId;

}
