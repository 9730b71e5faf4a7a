/*
 * Holds the request data for an inspection work order: project, content, status, assignee, order
 * and execution times, attachments and a note. Jackson binds each field to the JSON key named in
 * its annotation, through the getters and setters that Lombok's @Data generates.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Every time field is a plain String, so binding does no date parsing and no format check;
 * whatever text the client sends is kept as it is.
 */
@Data
public class AfterInspectTaskCrForm {

    /* 项目名称 */
    @JsonProperty("projectName")
    private String projectName;

    /* 工单编号 */
    @JsonProperty("projectCode")
    private String projectCode;

    /* 项目id */
    @JsonProperty("projectId")
    private String projectId;

    /* 巡检内容 */
    @JsonProperty("inspectionContent")
    private String inspectionContent;

    /* 工单状态 */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /* 指派对象 */
    @JsonProperty("inspectUserId")
    private String inspectUserId;

    /* 下单时间 */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /* 执行开始时间 */
    @JsonProperty("executionStartTime")
    private String executionStartTime;

    /* 执行结束时间 */
    @JsonProperty("executionEndTime")
    private String executionEndTime;

    /* 附件信息 */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /* 项目备注 */
    @JsonProperty("description")
    private String description;

}
