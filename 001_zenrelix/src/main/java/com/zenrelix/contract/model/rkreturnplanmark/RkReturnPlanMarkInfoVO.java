/*
 * Read view of one plan mark change: it pairs the new mark and name with the values before the
 * change, and adds creator, creation time, enabled flag and estimated month. Lombok @Data
 * generates the accessors.
 */
package com.zenrelix.contract.model.rkreturnplanmark;

import lombok.Data;

import java.util.Date;

/**
 * 信息
 */
@Data
public class RkReturnPlanMarkInfoVO {
    /**
     * 主键id
     */
    private String id;

    /**
     * 回款计划id
     */
    private String planId;

    /**
     * 回款标记
     */
    private String mark;

    /**
     * 回款标记名称
     */
    private String markName;

    /**
     * 回款标记改前
     */
    private String beforeMark;

    /**
     * 回款标记名称改前
     */
    private String beforeMarkName;

    /**
     * Company the change belongs to, a plain String like the other ids.
     */
    private String companyId;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;

    /**
     * 预计回款月份
     */
    private String estimatedMonth;
}
