/*
 * Maps one CRM_RICH_TEXT row, a description text tied to another record by business id, type and
 * name, to a MyBatis-Plus entity whose accessors, equals, hashCode and toString Lombok @Data
 * generates.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("CRM_RICH_TEXT")
public class CrmRichTextEntity {

    @TableId("ID")
    private String id;

    @TableField("BUSINESS_ID")
    private String businessId;

    @TableField("BUSINESS_TYPE")
    private String businessType;

    @TableField("BUSINESS_NAME")
    private String businessName;

    @TableField("DESCRIPTION_TEXT")
    private String descriptionText;

    /**
     * FieldFill.INSERT has MyBatis-Plus's meta-object handler set the creator columns only when a
     * row is inserted.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value =  "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * INSERT_UPDATE fills these on insert and again on every update.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;
}
