/*
 * Carries one project acceptance record as a Lombok @Data bean with generated accessors, equals,
 * hashCode and toString. Its fields match RkProjectAcceptListVO.
 */
package com.zenrelix.contract.model.rkprojectaccept;

import lombok.Data;

import java.util.Date;

/**
 * 信息
 */
@Data
public class RkProjectAcceptInfoVO {
    /**
     * RkProjectAcceptUpForm has no id field, so an update form carries no key of its own.
     */
    private String id;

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
     * 最后修改人ID
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建者ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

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
