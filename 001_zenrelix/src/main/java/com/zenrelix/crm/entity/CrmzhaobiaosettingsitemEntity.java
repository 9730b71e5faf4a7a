/*
 * Maps one row of CRM_ZHAOBIAO_SETTINGS_ITEM for MyBatis-Plus: a keyword linked to its setting
 * through SETTING_ID, with accessors generated by Lombok @Data. The creator columns are filled on
 * insert and the last-modify columns on update by MyBatis-Plus field auto-fill, so callers need
 * not set them.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 配置关键字
 *
 */
@Data
@TableName("CRM_ZHAOBIAO_SETTINGS_ITEM")
public class CrmzhaobiaosettingsitemEntity {
    @TableId("ID")
    private String id;

    @TableField("KEYWORD")
    private String keyword;

    @TableField("SETTING_ID")
    private String settingId;

    /**
     * Nullable Integer, so a row without a count reads back as null, not zero.
     */
    @TableField("CULE_COUNT")
    private Integer culeCount;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
