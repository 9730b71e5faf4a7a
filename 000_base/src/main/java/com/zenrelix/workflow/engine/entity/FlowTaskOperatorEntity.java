package com.zenrelix.workflow.engine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 流程经办：节点上待办理、已办理的人
 */
@Data
@TableName("flow_task_operator")
public class FlowTaskOperatorEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 任务主键
     */
    @TableField("TASK_ID")
    private String taskId;

    /**
     * 节点主键
     */
    @TableField("TASK_NODE_ID")
    private String taskNodeId;

    /**
     * 经办人
     */
    @TableField("HANDLE_ID")
    private String handleId;

    /**
     * 办理结果 1同意 0拒绝
     */
    @TableField("HANDLE_STATUS")
    private Integer handleStatus;

    /**
     * 办理意见
     */
    @TableField("HANDLE_OPINION")
    private String handleOpinion;

    /**
     * 办理时间
     */
    @TableField("HANDLE_TIME")
    private Date handleTime;

    /**
     * 是否已办理 0未办 1已办
     */
    @TableField("COMPLETION")
    private Integer completion;

    /**
     * 状态 0有效 -1作废
     */
    @TableField("STATE")
    private String state;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
}
