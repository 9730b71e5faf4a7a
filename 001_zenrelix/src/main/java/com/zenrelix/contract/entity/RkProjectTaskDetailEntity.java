package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目任务明细
 *
 */
@Data
@TableName("RK_PROJECT_TASK_DETAIL")
public class RkProjectTaskDetailEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 任务id
     */
    @TableField("TASK_ID")
    private String taskId;

    /**
     * 任务名称
     */
    @TableField("TASK_NAME")
    private String taskName;

    /**
     * 任务操作
     */
    @TableField("TASK_CONTROLS")
    private String taskControls;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

}
