/*
 * Holds the fields submitted when updating a pilot project. Because it extends FlowTaskRequest,
 * any workflow request fields travel with the project fields in one object. Jackson maps each
 * annotated field to the JSON key given in its @JsonProperty, and Lombok's @Data generates the
 * getters and setters.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 *  试点项目修改模型类
 *
 */
@Data
public class RkContractPilotProjectUpForm extends FlowTaskRequest {

    private String id;

    /**
     * 状态
     **/
    @JsonProperty("status")
    private Integer status;
    /**
     * 流程任务id
     */
    @JsonProperty("taskId")
    private String taskId;

    /**
     * Maps each string key to a list of strings; like id, it relies on the default Jackson name.
     */
    private Map<String, List<String>> candidateList;
    /**
     * 客户名称
     **/
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 项目名称
     **/
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 试点地区
     **/
    @JsonProperty("pilotArea")
    private String pilotArea;
    /**
     * 试点类型
     **/
    @JsonProperty("pilotType")
    private String pilotType;
    /**
     * 试点周期
     **/
    @JsonProperty("pilotCycleStart")
    private String pilotCycleStart;
    /**
     * Together with pilotCycleStart, this splits the export model's single pilotCycle into two
     * strings; this class does not check their order.
     */
    @JsonProperty("pilotCycleEnd")
    private String pilotCycleEnd;
    /**
     * 试点原因
     **/
    @JsonProperty("pilotReason")
    private String pilotReason;
    /**
     * 说明
     **/
    @JsonProperty("description")
    private String description;
    /**
     * 创建用户
     **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     **/
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 是否启用
     **/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 代理人员
     */
    @JsonProperty("agentId")
    private String agentId;

}
