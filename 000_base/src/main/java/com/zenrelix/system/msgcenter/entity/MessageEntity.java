/*
 * Maps one row of base_message, which holds one in-app message per recipient: the filled-in title
 * and body, a terminal code, per-terminal links, the recipient id, a read flag and creation data.
 * Lombok @Data generates the accessors that both message senders use.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 站内消息（每个接收人一条）
 */
@Data
@TableName("base_message")
public class MessageEntity {

    /**
     * The primary key is not generated on insert; callers set it with RandomUtil.uuId() before
     * calling the mapper.
     */
    @TableId("ID")
    private String id;

    /**
     * 业务名称
     */
    @TableField("TASK_CODE")
    private String taskCode;

    /**
     * 发送编码
     */
    @TableField("SEND_CODE")
    private String sendCode;

    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 内容
     */
    @TableField("BODY_TEXT")
    private String bodyText;

    /**
     * 终端
     */
    @TableField("TERM_TYPE")
    private String termType;

    /**
     * 电脑端链接
     */
    @TableField("PC_URL")
    private String pcUrl;

    /**
     * 手机端链接
     */
    @TableField("APP_URL")
    private String appUrl;

    /**
     * 接收人
     */
    @TableField("TO_USER_ID")
    private String toUserId;

    /**
     * 是否已读 0未读 1已读
     */
    @TableField("IS_READ")
    private Integer isRead;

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
}
