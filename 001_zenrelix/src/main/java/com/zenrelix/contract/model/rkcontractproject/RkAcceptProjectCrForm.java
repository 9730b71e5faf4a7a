/*
 * Input form for accepting a project: remark, accepter, acceptance time and attached files.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkAcceptProjectCrForm {

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 备注
     */
    private String acceptRemark;

    /**
     * 验收人员
     */
    private String acceptedBy;

    /**
     * 验收时间
     */
    private Date acceptanceTime;

    /**
     * 附件文件
     */
    private List<RkAttachmentCrForm> attachmentList;
}
