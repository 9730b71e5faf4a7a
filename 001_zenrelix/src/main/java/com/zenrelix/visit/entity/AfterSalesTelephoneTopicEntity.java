/*
 * Maps a question of a task template to the after_sales_telephone_topic table through
 * MyBatis-Plus, with its template ID, type, name, score and a separate lowercase type column. The
 * creator and modifier fields are auto-filled on insert and update. ENABLED_MARK has no fill here,
 * unlike the task-topic entity, so nothing supplies it automatically on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 任务模板题目
 */

@Data
@TableName("after_sales_telephone_topic")
public class AfterSalesTelephoneTopicEntity {

    //ID
    @TableId(value = "ID")
    private String id;

    //任务模板ID
    @TableField(value = "TEMPLATE_ID")
    private String templateId;

    //题目类型
    @TableField(value = "TOPIC_TYPE")
    private String topicType;

    //题目名称
    @TableField(value = "TOPIC_NAME")
    private String topicName;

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
    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;

    //描述
    @TableField(value = "DESCRIPTION")
    private String description;

    //分数
    @TableField(value = "SCORE")
    private Integer score;

    //类型
    @TableField(value = "type")
    private String type;

    /**
     * Held only in memory: the options are model objects, not entities, and are neither read nor
     * written with this row.
     */
    @TableField(exist = false)
    private List<AfterSalesTelephoneTopicOptionModel> optionList;

    /**
     * Also excluded from SQL; despite its name it is a single String, present only when code sets
     * it.
     */
    @TableField(exist = false)
    private String optionNameList;
}
