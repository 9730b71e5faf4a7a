/*
 * Carries the filter and export fields for a paged product-message query, combining the paging
 * parameters inherited from Pagination with one property per message column. Each field is bound
 * by @JsonProperty to a JSON key of the same name, so renaming a Java field leaves the JSON key
 * unchanged. Status-like values are mixed in type: priorityLevel, isRead, enabledMark and
 * deleteMark are Integer codes, while type, sendType and sendRange are String codes.
 */
package com.zenrelix.crm.model.crmproductmessage;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from these fields only, because
 * callSuper defaults to false, so two instances with different paging values but equal fields
 * compare equal.
 */
@Data
public class CrmproductmessagePaginationExportModel extends Pagination {
    //主键id
    @JsonProperty("id")
    private String id;
    //类型( Push 推送消息  chat 聊天消息)
    @JsonProperty("type")
    private String type;
    //标题
    @JsonProperty("title")
    private String title;
    //内容主体
    @JsonProperty("bodyText")
    private String bodyText;
    //等级优先级   0 普通 1 重要  2 紧急
    @JsonProperty("priorityLevel")
    private Integer priorityLevel;
    //所属product_id
    @JsonProperty("productId")
    private String productId;
    //所属产品版本
    @JsonProperty("productVersion")
    private String productVersion;
    //推送id
    @JsonProperty("sendId")
    private String sendId;
    //发送类型
    @JsonProperty("sendType")
    private String sendType;
    //发送范围  1 全部发送 2个别人
    @JsonProperty("sendRange")
    private String sendRange;
    //接收消息的用户
    @JsonProperty("toUserIds")
    private String toUserIds;
    //已读标志
    @JsonProperty("isRead")
    private Integer isRead;
    //消息附件地址
    @JsonProperty("files")
    private String files;
    //描述备注
    @JsonProperty("description")
    private String description;
    //排序码
    @JsonProperty("sortCode")
    private Long sortCode;
    //有效标志
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    //消息类型
    @JsonProperty("noticeTypeJc")
    private String noticeTypeJc;
    //创建时间
    @JsonProperty("creatorTime")
    private Date creatorTime;
    //创建用户
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //修改时间
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    //修改用户
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    //删除标志
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    //删除时间
    @JsonProperty("deleteTime")
    private Date deleteTime;
    //删除用户
    @JsonProperty("deleteUserId")
    private String deleteUserId;
}
