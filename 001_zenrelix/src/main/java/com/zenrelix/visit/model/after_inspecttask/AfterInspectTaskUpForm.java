/*
 * Receives a follow-up inspection task's fields, including its attachments, when the task is
 * updated; each @JsonProperty binds the JSON key of the same name, and Lombok @Data supplies the
 * accessors.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 回访考察
 *
 */
@Data
public class AfterInspectTaskUpForm {
    private String id;

    /**
     * These explicit names equal the field names, so renaming a Java field does not change the
     * JSON key it reads.
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 编号
     */
    @JsonProperty("projectCode")
    private String projectCode;


    /**
     * 考察内容
     */
    @JsonProperty("inspectionContent")
    private String inspectionContent;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 考察人
     */
    @JsonProperty("inspectUserId")
    private String inspectUserId;

    /**
     * 地区经理
     */
    @JsonProperty("regionUserId")
    private String regionUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;


    /**
     * 执行开始时间
     */
    @JsonProperty("executionStartTime")
    private String executionStartTime;

    /**
     * 执行结束时间
     */
    @JsonProperty("executionEndTime")
    private String executionEndTime;


    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * Jackson deserializes each list element into a whole RkAttachmentEntity object.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
}
