package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品消息
 */
@Data
@TableName("crm_product_message")
public class CrmproductmessageEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;
    /**
     * 正文
     */
    @TableField("BODY_TEXT")
    private String bodyText;
    /**
     * 优先级
     */
    @TableField("PRIORITY_LEVEL")
    private Integer priorityLevel;
    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 产品版本
     */
    @TableField("PRODUCT_VERSION")
    private String productVersion;
    /**
     * 发送人id
     */
    @TableField("SEND_ID")
    private String sendId;
    /**
     * 发送类型
     */
    @TableField("SEND_TYPE")
    private String sendType;
    /**
     * 发送范围
     */
    @TableField("SEND_RANGE")
    private String sendRange;
    /**
     * 接收人
     */
    @TableField("TO_USER_IDS")
    private String toUserIds;
    /**
     * 是否已读
     */
    @TableField("IS_READ")
    private Integer isRead;
    /**
     * 附件
     */
    @TableField("FILES")
    private String files;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 通知类型
     */
    @TableField("NOTICE_TYPE_JC")
    private String noticeTypeJc;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
}
