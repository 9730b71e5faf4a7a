package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目验收表
 */
@Data
@TableName("rk_project_accept")
public class RkProjectAcceptEntity {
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
     * 验收人员
     */
    @TableField("ACCEPTED_BY")
    private String acceptedBy;

    /**
     * 验收时间
     */
    @TableField("ACCEPTED_TIME")
    private Date acceptedTime;

    /**
     * 最后修改人ID
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建者ID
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
     * 审批时间
     */
    @TableField("APPROVED_TIME")
    private Date approvedTime;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
}
