package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 *
 * 售后工单问题动态表
 *
 */
@Data
@TableName("after_sales_question_trends")
public class AfterSalesQuestionTrendsEntity {

    /**id*/
    @TableId("ID")
    private String id;

    /**问题id*/
    @TableField("QUESTION_ID")
    private String questionId;

    /**变更类型*/
    @TableField("TYPE")
    private String type;

    /**变更类型*/
    @TableField(exist = false)
    private String typeCode;

    /**最后修改者id*/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**最后修改/创建时间*/
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**创建者id*/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**创建时间*/
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**逻辑删除代表位*/
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**描述*/
    @TableField("DESCRIPTION")
    private String description;

    /**变更后处理人*/
    @TableField("NEXT_PROCESSED_USER")
    private String nextProcessedUser;



}
