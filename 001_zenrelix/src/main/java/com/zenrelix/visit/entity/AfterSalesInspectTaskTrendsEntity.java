/*
 * Maps after_sales_inspect_task_trends rows holding a task id, template id, node type, description
 * and user, with creator time and creator user filled on insert.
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
@TableName("after_sales_inspect_task_trends")
public class AfterSalesInspectTaskTrendsEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("TASK_ID")
    private String taskId;

    @TableField("INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;

    /**
     * NODE_TYPE is a free string; this class limits it to no set of values.
     */
    @TableField("NODE_TYPE")
    private String nodeType;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("USER_ID")
    private String userId;

    /**
     * Both insert-fill fields need a MyBatis-Plus MetaObjectHandler to receive values.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
}
