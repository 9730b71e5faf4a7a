/*
 * Maps one row of the rk_project_stop_record table to a plain data object whose accessors, equals,
 * hashCode and toString come from Lombok. The attachment list is held as one string column.
 * Creator columns are flagged for MyBatis-Plus auto-fill on insert, and modifier columns on
 * update.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 中止记录.
 */
@Data
@TableName("rk_project_stop_record")
public class RkProjectStopRecordEntity {

    /**
     * Primary key in the ID column; no IdType is given, so MyBatis-Plus applies its configured
     * default id strategy.
     */
    @TableId("ID") private String id;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID" ) private String projectId;

    /**
     * 备注
     */
    @TableField("remark" ) private String remark;

    /**
     * 附件
     */
    @TableField("attachmentList" ) private String attachmentList;

    /**
     * 创建者
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT) private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT) private Date creatorTime;

    /**
     * 修改者
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE) private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE) private Date lastModifyTime;
}
