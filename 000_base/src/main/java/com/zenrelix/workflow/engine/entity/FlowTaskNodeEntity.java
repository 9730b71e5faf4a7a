package com.zenrelix.workflow.engine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 流程节点：任务经过的节点（开始、审批、结束）
 */
@Data
@TableName("flow_task_node")
public class FlowTaskNodeEntity {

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
     * 节点编码 start/approver/end
     */
    @TableField("NODE_CODE")
    private String nodeCode;

    /**
     * 节点名称
     */
    @TableField("NODE_NAME")
    private String nodeName;

    /**
     * 状态 0进行中 1已完成 -1已作废
     */
    @TableField("STATE")
    private String state;

    /**
     * 完成度 0-100
     */
    @TableField("COMPLETION")
    private Integer completion;

    /**
     * 顺序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
}
