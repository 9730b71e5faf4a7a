package com.zenrelix.contract.model.rkprojectplanchange;

import lombok.Data;

import java.util.Date;

/**
 * 信息
 */
@Data
public class RkProjectPlanChangeInfoVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 变更结束时间
     */
    private Date changeEndTime;

    /**
     * 变更开始时间
     */
    private Date changeStartTime;

    /**
     * 变更类型
     */
    private String changeType;

    /**
     * 计划明细ID
     */
    private String planDetailId;

    /**
     * 调整计划ID
     */
    private String planId;

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 修改用户
     */
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 状态
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;
}
