/*
 * Holds the JSON body that records a change to a project plan or to one of its detail rows, bound
 * by Jackson with accessors from Lombok's @Data.
 */
package com.zenrelix.contract.model.rkprojectplanchange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanChangeCrForm {

    /** 项目主键 **/
    @JsonProperty("projectId")
    private String projectId;
    /** 项目计划主键 **/
    @JsonProperty("planId")
    private String planId;
    /** 项目计划明细主键 **/
    @JsonProperty("planDetailId")
    private String planDetailId;
    /** 变更类型 **/
    @JsonProperty("changeType")
    private String changeType;
    /** 实际开始时间 **/
    @JsonProperty("changeStartTime")
    private Long changeStartTime;
    /** 实际结束时间 **/
    @JsonProperty("changeEndTime")
    private Long changeEndTime;
    /** 描述 **/
    @JsonProperty("description")
    private String description;
    /** 变更时间 **/
    @JsonProperty("changeTime")
    private List<Long> changeTime;
    /** 完成时间 **/
    @JsonProperty("completeTime")
    private Long completeTime;
    /** 项目计划比例 **/
    @JsonProperty
    private Integer projectPlanRatio;
}
