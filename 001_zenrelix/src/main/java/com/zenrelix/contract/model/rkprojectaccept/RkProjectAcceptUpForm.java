package com.zenrelix.contract.model.rkprojectaccept;

import lombok.Data;

import java.util.Date;

/**
 * 修改
 */
@Data
public class RkProjectAcceptUpForm {
    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 验收人员
     */
    private String acceptedBy;

    /**
     * 验收时间
     */
    private Date acceptedTime;

    /**
     * 是否有效
     */
    private Integer enabledMark;

    /**
     * 审批时间
     */
    private Date approvedTime;

    /**
     * 描述
     */
    private String description;
}
