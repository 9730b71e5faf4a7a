/*
 * Holds the request data for assigning on-site staff to a project: the project id, maintenance and
 * on-site types, the people and departments involved, a remark and attachments. Lombok @Data
 * supplies the accessors. Jackson binds the JSON key organizeIdTree to departmentTree, a list of
 * multi-selected departments, while department and attachmentList keep their own names.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 驻场
 */
@Data
public class RkProjectAssignedForm {

    /**
     * 项目id
     */
    private String id;
    /**
     * 维保类型
     */
    private String sendType;
    /**
     * 维保负责人部门
     */
    private String executeUserDepartment;
    /**
     * 维保执行人部门
     */
    private String executeAssistantsUserDepartment;
    /**
     * 驻场类型
     */
    private String type;
    /**
     * 驻场：驻场负责人
     */
    private String regionalHead;
    /**
     * 驻场：驻场辅助人
     */
    private String projectHeader;
    /**
     * 其他：驻场负责人
     */
    private String assistantsUser;
    /**
     * 其他：驻场辅助人
     */
    private String executeUser;
    /**
     * 其他：驻场执行人
     */
    private String executeAssistantsUser;

    /**
     * Free-text note with no Jackson annotation, so it binds under its property name remark; like
     * every field here it is not validated.
     */
    private String remark;

    //分配部门，审批用的
    @JsonProperty("department")
    private String department;
    //多选部门
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;

    //附件
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;

}
