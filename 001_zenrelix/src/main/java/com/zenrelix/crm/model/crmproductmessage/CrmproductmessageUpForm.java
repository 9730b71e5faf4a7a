/*
 * Holds one message record as a JSON-bound object: its type, title, body, priority, product and
 * version, sender, range and recipients, read and enabled flags, attachments, sort order, and
 * creation, modification and deletion audit fields, each read from and written to the JSON key
 * named in its JsonProperty annotation.
 */
package com.zenrelix.crm.model.crmproductmessage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field at compile
 * time, so adding or renaming a field changes them too; the Integer and Long fields are wrappers,
 * so a key missing from the JSON leaves them null rather than zero, and unboxing them without a
 * null check throws.
 */
@lombok.Data
public class CrmproductmessageUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 通知公告主题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 编辑内容
     */
    @JsonProperty("bodyText")
    private String bodyText;

    /**
     * 优先级别
     */
    @JsonProperty("priorityLevel")
    private Integer priorityLevel;

    /**
     * 产品Id
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 产品版本
     */
    @JsonProperty("productVersion")
    private String productVersion;

    /**
     * 发布人ID
     */
    @JsonProperty("sendId")
    private String sendId;

    /**
     * 发布人类型
     */
    @JsonProperty("sendType")
    private String sendType;

    /**
     * 发布范围
     */
    @JsonProperty("sendRange")
    private String sendRange;

    /**
     * 接收用户ID
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    /**
     * 是否已读
     */
    @JsonProperty("isRead")
    private Integer isRead;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 排序
     */
    @JsonProperty("sortCode")
    private Long sortCode;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 通知公告分类
     */
    @JsonProperty("noticeTypeJc")
    private String noticeTypeJc;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;

    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private Date deleteTime;

    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;

}
