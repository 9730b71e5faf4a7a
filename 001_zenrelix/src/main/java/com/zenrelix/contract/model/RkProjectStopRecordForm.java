/*
 * Holds request fields bound from JSON, each under its own key, on top of the members inherited
 * from FlowTaskRequest. Lombok's @Data generates the accessors, toString, equals and hashCode.
 */
package com.zenrelix.contract.model;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * By Lombok's default, the generated equals and hashCode compare only the fields declared in this
 * class, not those inherited from FlowTaskRequest.
 */
@Data
public class RkProjectStopRecordForm extends FlowTaskRequest {
    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * 附件
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * 附件
     */
    @JsonProperty("attachmentListAll")
    private String attachmentListAll;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * Amount and ratio are kept as strings, so any numeric parsing or format checking falls to the
     * code that reads them.
     */
    @JsonProperty("projectAmount")
    private String projectAmount;

    @JsonProperty("state")
    private String state;

    @JsonProperty("projectRatio")
    private String projectRatio;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("saler")
    private String saler;

    @JsonProperty("saleDepartment")
    private String saleDepartment;

    @JsonProperty("projectHeader")
    private String projectHeader;

    @JsonProperty("regionalHead")
    private String regionalHead;
}
