/*
 * Maps one row of the after_sales_telephone_task_topic table through MyBatis-Plus, pairing a task
 * and task detail with a template question and the answer recorded for it: the free text, the
 * chosen option's ID and name, the question's score and the result score. Lombok's @Data generates
 * the accessors, equals, hashCode and toString. The creator and modifier columns and ENABLED_MARK
 * are marked for MyBatis-Plus auto-fill on insert or update, so a registered meta-object handler
 * can supply them when rows are written.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 *
 * 任务结果表
 */
@Data
@TableName("after_sales_telephone_task_topic")
public class AfterSalesTelephoneTaskTopicEntity {


    //ID
    @TableId(value = "ID")
    private String id;

    //任务编号
    @TableField(value = "TASK_ID")
    private String taskId;

    //任务名称
    @TableField(value = "TASK_NAME")
    private String taskName;

    //任务详情Id
    @TableField(value = "TASK_DETAIL_ID")
    private String taskDetailId;

    //模板ID
    @TableField(value = "TEMPLATE_ID")
    private String templateId;

    //模板名称
    @TableField(value = "TEMPLATE_NAME")
    private String templateName;

    //模板题目ID
    @TableField(value = "TEMPLATE_TOPIC_ID")
    private String templateTopicId;

    //题目名称
    @TableField(value = "TOPIC_NAME")
    private String topicName;

    //题目类型
    @TableField(value = "TOPIC_TYPE")
    private String topicType;

    //结果id
    @TableField(value = "RESULT_ID")
    private String resultId;

    //回答
    @TableField(value = "ANSWER")
    private String answer;

    //回答选项ID
    @TableField(value = "OPTION_ID")
    private String optionId;

    //回答选项
    @TableField(value = "OPTION_NAME")
    private String optionName;

    //最后修改人员Id
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    //最后修改时间
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    //创建人员Id
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    //创建时间
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    //启用标识
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;

    //描述
    @TableField(value = "DESCRIPTION")
    private String description;

    //分数
    @TableField(value = "SCORE")
    private Integer score;

    //结果分数
    @TableField(value = "RESULT_SCORE")
    private Integer resultScore;

    /**
     * exist = false keeps this list out of every SQL statement MyBatis-Plus builds for this
     * entity. After a query it stays null until code fills it, and saving the entity never writes
     * the options. It still takes part in the generated equals and hashCode.
     */
    @TableField(exist = false)
    private List<AfterSalesTelephoneTaskTopicOptionEntity> optionList;
}
