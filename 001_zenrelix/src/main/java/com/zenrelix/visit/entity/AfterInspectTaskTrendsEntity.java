/*
 * Maps rows of after_inspect_task_trends, each holding an INSPECT_ID plus a node type,
 * description, acting user and execution date, with creator fields filled on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 回访任务动态表
 */
@Data
@TableName("after_inspect_task_trends")
public class AfterInspectTaskTrendsEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * Plain string column; no join to another table is mapped from it.
     */
    @TableField("INSPECT_ID")
    private String inspectId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("USER_NAME")
    private String userName;

    @TableField("USER_ID")
    private String userId;

    /**
     * EXEC_DATE is set by callers, separately from CREATOR_TIME, which the insert fill supplies.
     */
    @TableField("EXEC_DATE")
    private Date execDate;

    @TableField("NODE_TYPE")
    private String nodeType;

    @TableField("DESCRIPTION")
    private String description;
}
