/*
 * Maps base_message_template, a template found by enCode whose title and content hold {name}
 * placeholders that are filled in when a message is sent.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 消息模板：标题、内容里的 {参数名} 发送时换成参数值
 */
@Data
@TableName("base_message_template")
public class MessageTemplateEntity {

    /**
     * Primary key mapped to column ID; the send code is enCode, not this id.
     */
    @TableId("ID")
    private String id;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码（发送编码）
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}
