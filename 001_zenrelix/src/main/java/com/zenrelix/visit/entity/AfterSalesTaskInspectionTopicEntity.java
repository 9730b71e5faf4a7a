/*
 * MyBatis-Plus entity for the after_sales_task_inspection_topic table, with Lombok generating
 * accessors, equals and hashCode. Each row links an inspection and company to a template topic and
 * records the answer, the chosen option and scores. Audit columns are marked for automatic fill,
 * and the option list is held only in memory.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesTelephoneTopicOptionModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 售后任务巡检题目
 *
 */
@Data
@TableName("after_sales_task_inspection_topic")
public class AfterSalesTaskInspectionTopicEntity {

    /**
     * ID
     */
    @TableId(value = "ID")
    private String id;

    @TableField(value = "type")
    private String type;

    @TableField(value = "inspection_id")
    private String inspectionId;

    @TableField(value = "company_id")
    private String companyId;

    @TableField(value = "TEMPLATE_ID")
    private String templateId;

    @TableField(value = "TEMPLATE_NAME")
    private String templateName;

    @TableField(value = "TEMPLATE_TOPIC_ID")
    private String templateTopicId;

    @TableField(value = "TOPIC_NAME")
    private String topicName;

    @TableField(value = "TOPIC_TYPE")
    private String topicType;

    @TableField(value = "RESULT_ID")
    private String resultId;


    @TableField(value = "ANSWER")
    private String answer;

    @TableField(value = "OPTION_ID")
    private String optionId;

    @TableField(value = "OPTION_NAME")
    private String optionName;

    /**
     * Marked for fill on update only, so this stays null after an insert unless the caller sets
     * it.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * Jackson writes this as text in GMT+8 whatever the server zone, so clients see the same
     * wall-clock time.
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    /**
     * Filled on insert only; later updates keep whatever value the entity carries.
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;


    @TableField(value = "DESCRIPTION")
    private String description;

    @TableField(value = "SCORE")
    private Integer score;

    @TableField(value = "RESULT_SCORE")
    private Integer resultScore;


    /**
     * With exist = false, MyBatis-Plus leaves this out of SQL, so it is never saved and stays null
     * after a query until code fills it.
     */
    @TableField(exist = false)
    private List<AfterSalesTelephoneTopicOptionModel> optionList;
}
