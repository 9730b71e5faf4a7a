/*
 * Maps one row of the crm_workitem_logs table, a log entry tied to a work item through workitemId,
 * for MyBatis-Plus, with Lombok generating accessors. Creator fields are marked for fill on insert
 * and last-modify fields for fill on update, so a registered MyBatis-Plus fill handler, not the
 * caller, is expected to supply them. FILE_PATH uses the IGNORED update strategy, so an update
 * writes it even when null and can clear the stored path, while other columns keep the default
 * null handling.
 */
package com.zenrelix.workitem.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 任务处理日志
 */
@Data
@TableName("crm_workitem_logs")
public class CrmWorkitemLogsEntity {

    /**
     * ID is the primary key; with no id type given, MyBatis-Plus applies its global key setting.
     */
    @TableId("ID")
    private String id;
    /**
     * 工作项id
     */
    @TableField("WORKITEM_ID")
    private String workitemId;
    /**
     * 备注
     */
    @TableField("COMMENT")
    private String comment;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 最后修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 日志类型
     */
    @TableField("OPRATER_TYPE")
    private String opraterType;
    /**
     * 文件地址
     */
    @TableField(value = "FILE_PATH", updateStrategy = FieldStrategy.IGNORED)
    private String filePath;
    /**
     * 贴图联接
     */
    @TableField("PICTURE")
    private String picture;
    /**
     * 通知用户
     */
    @TableField("NOTICE_USER")
    private String noticeUser;
    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
}
