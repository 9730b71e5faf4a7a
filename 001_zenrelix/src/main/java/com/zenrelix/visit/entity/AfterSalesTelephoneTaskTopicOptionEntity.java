/*
 * Maps after_sales_telephone_task_topic_option rows, each linking a task and task detail to a
 * template topic and option, storing the check flag, answer and result alongside name columns.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 售后外呼任务问题选项表
 */
@Data
@TableName("after_sales_telephone_task_topic_option")
public class AfterSalesTelephoneTaskTopicOptionEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * IS_CHECK is an Integer flag, not a boolean.
     */
    @TableField("IS_CHECK")
    private Integer isCheck;

    @TableField("RESULT")
    private String result;

    @TableField("ANSWER")
    private String answer;

    @TableField("TEMPLATE_OPTION_ID")
    private String templateOptionId;

    @TableField("TASK_ID")
    private String taskId;

    @TableField("TASK_DETAIL_ID")
    private String taskDetailId;

    /**
     * TEMPLATE_TOPIC_ID and TOPIC_ID are two separate columns, as are TEMPLATE_OPTION_ID and the
     * option name.
     */
    @TableField("TEMPLATE_TOPIC_ID")
    private String templateTopicId;

    @TableField("TOPIC_ID")
    private String topicId;

    @TableField("TOPIC_NAME")
    private String topicName;

    @TableField("OPTION_NAME")
    private String optionName;

    @TableField("TASK_NAME")
    private String taskName;

    @TableField("TEMPLATE_ID")
    private String templateId;

    @TableField("TEMPLATE_NAME")
    private String templateName;
}
