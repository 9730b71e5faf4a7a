/*
 * Maps one per-question counter row of AFTER_SALES_QUESTION_MESSAGE_COUNT through MyBatis-Plus,
 * with Lombok accessors.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("AFTER_SALES_QUESTION_MESSAGE_COUNT")
public class AfterSalesQuestionMessageCountEntity {
    @TableId("ID")
    private String id;
    /**
     * Question this counter row belongs to.
     */
    @TableField("QUESTION_ID")
    private String questionId;
    /**
     * Held as a String, so any arithmetic on it must parse and reformat the text.
     */
    @TableField("COUNT")
    private String count;
    /**
     * Creator fields are auto-filled on insert, modifier fields on update.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
