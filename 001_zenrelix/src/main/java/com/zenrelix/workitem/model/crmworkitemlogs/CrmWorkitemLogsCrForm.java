package com.zenrelix.workitem.model.crmworkitemlogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问题反馈操作日志表
 */
@Data
public class CrmWorkitemLogsCrForm {
    /**
     * 问题反馈Id
     */
    @JsonProperty("workitemId")
    private String workitemId;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 评论
     */
    @JsonProperty("comment")
    private String comment;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 操作类型
     */
    @JsonProperty("opraterType")
    private String opraterType;

    /**
     * 文件路径
     */
    @JsonProperty("filePath")
    private String filePath;

    /**
     * 图片
     */
    @JsonProperty("picture")
    private String picture;

    /**
     * 用户通知，被@的用户id
     */
    @JsonProperty("noticeUser")
    private String noticeUser;

    /**
     * 删除标识
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;

    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private Date deleteTime;

}
