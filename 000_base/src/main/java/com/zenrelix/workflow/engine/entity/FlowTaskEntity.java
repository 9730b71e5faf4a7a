package com.zenrelix.workflow.engine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 流程任务：一次提交（主键同业务主键）
 */
@Data
@TableName("flow_task")
public class FlowTaskEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 业务主键
     */
    @TableField("PROCESS_ID")
    private String processId;

    /**
     * 流程主键
     */
    @TableField("FLOW_ID")
    private String flowId;

    /**
     * 流程模板主键
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 标题
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 表单数据 JSON
     */
    @TableField("FLOW_FORM_CONTENT_JSON")
    private String flowFormContentJson;

    /**
     * 状态，见 FlowTaskStatusEnum
     */
    @TableField("STATUS")
    private Integer status;

    /**
     * 当前节点主键
     */
    @TableField("THIS_STEP_ID")
    private String thisStepId;

    /**
     * 当前节点名称
     */
    @TableField("THIS_STEP")
    private String thisStep;

    /**
     * 完成度 0-100
     */
    @TableField("COMPLETION")
    private Integer completion;

    /**
     * 提交时间
     */
    @TableField("START_TIME")
    private Date startTime;

    /**
     * 结束时间
     */
    @TableField("END_TIME")
    private Date endTime;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
}
