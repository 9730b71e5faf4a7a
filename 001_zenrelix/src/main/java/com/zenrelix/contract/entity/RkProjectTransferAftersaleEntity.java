/*
 * Maps one row of table rk_project_transfer_aftersale for MyBatis-Plus, binding each field to an
 * upper-case column through an explicit annotation, while Lombok generates the accessors. A row
 * records, per project, Integer flags for which handover material goes to the after-sales group, a
 * text of leftover problems, an approval time and audit columns. None of the audit fields declares
 * a fill strategy, so creator and modify values are stored only if the caller sets them before
 * insert or update.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * The generated equals and hashCode compare every field, id included, so two rows differing only
 * in a timestamp are unequal.
 */
@Data
@TableName("rk_project_transfer_aftersale")
public class RkProjectTransferAftersaleEntity {
    /**
     * No IdType is given, so key generation follows the MyBatis-Plus global setting.
     */
    @TableId("ID")
    private String id;
    /**
     * 项目Id
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 是否转移合同至售后群
     */
    @TableField("IS_TRANSFER_CONTRACT")
    private Integer isTransferContract;
    /**
     * 是否转移会议纪要至售后群
     */
    @TableField("IS_TRANSFER_MEETING")
    private Integer isTransferMeeting;
    /**
     * 是否转移部署方案至售后群
     */
    @TableField("IS_TRANSFER_PLAN")
    private Integer isTransferPlan;
    /**
     * 是否转移变更单至售后群
     */
    @TableField("IS_TRANSFER_CHANGE")
    private Integer isTransferChange;
    /**
     * 是否转移采点打印单至售后群
     */
    @TableField("IS_TRANSFER_POINT")
    private Integer isTransferPoint;
    /**
     * 是否转移设备和我照片至售后群
     */
    @TableField("IS_TRANSFER_PHOTO")
    private Integer isTransferPhoto;
    /**
     * 是否升级包
     */
    @TableField("IS_UPGRADE_PACKAGE")
    private Integer isUpgradePackage;
    /**
     * 加密狗组合包
     */
    @TableField("IS_DONGLE_PHOTO")
    private Integer isDonglePhoto;
    /**
     * 项目遗留问题
     */
    @TableField("PROJECT_PROBLEM")
    private String projectProblem;
    /**
     * 修改用户主键
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建用户主键
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 审批通过日期
     */
    @TableField("APPROVED_TIME")
    private Date approvedTime;

}
