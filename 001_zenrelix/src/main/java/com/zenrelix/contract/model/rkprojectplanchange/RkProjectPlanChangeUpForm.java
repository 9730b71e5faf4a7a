package com.zenrelix.contract.model.rkprojectplanchange;

import lombok.Data;

import java.util.Date;

/**
 * 修改
 */
@Data
public class RkProjectPlanChangeUpForm {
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
     * 状态
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;
}
