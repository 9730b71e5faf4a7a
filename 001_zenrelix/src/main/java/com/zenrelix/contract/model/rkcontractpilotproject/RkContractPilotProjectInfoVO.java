/*
 * Carries one pilot project record out to JSON. Lombok @Data generates the getters and setters
 * that Jackson uses, and each @JsonProperty pins its field to a camel-case key. The three Date
 * fields are written as yyyy-MM-dd in GMT+8, so the time of day is dropped: an instant at 17:00
 * UTC is rendered as the following calendar day.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkContractPilotProjectInfoVO{
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 试点区域
     */
    @JsonProperty("pilotArea")
    private String pilotArea;

    /**
     * 试点区域名称
     */
    @JsonProperty("pilotAreaName")
    private String pilotAreaName;

    /**
     * 周期选择类型
     */
    @JsonProperty("pilotType")
    private String pilotType;

    /**
     * 周期类型名称
     */
    @JsonProperty("pilotTypeName")
    private String pilotTypeName;

    /**
     * 试点周期开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("pilotCycleStart")
    private Date pilotCycleStart;

    /**
     * 试点周期结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("pilotCycleEnd")
    private Date pilotCycleEnd;

    /**
     * 试点原因
     */
    @JsonProperty("pilotReason")
    private String pilotReason;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Serialized under the key agentId as a plain string, with no format annotation applied.
     */
    @JsonProperty("agentId")
    private String agentId;
}
