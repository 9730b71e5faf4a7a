package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目名称变更申请
 */
@Data
@TableName("rk_project_change_header")
public class RkProjectChangeHeaderEntity {
    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 原项目标题
     */
    @TableField("OLD_PROJECT_HEADER")
    private String oldProjectHeader;

    /**
     * 新项目标题
     */
    @TableField("NEW_PROJECT_HEADER")
    private String newProjectHeader;

    /**
     * 变更原因
     */
    @TableField("CHANGE_REASON")
    private String changeReason;

    /**
     * 最后修改人id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 是否有效
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 审核通过时间
     */
    @TableField("APPROVED_TIME")
    private Date approvedTime;
}
