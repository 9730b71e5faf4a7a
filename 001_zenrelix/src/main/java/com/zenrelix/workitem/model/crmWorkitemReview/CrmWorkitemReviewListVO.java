package com.zenrelix.workitem.model.crmWorkitemReview;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 工作评审列表
 */
@Data
public class CrmWorkitemReviewListVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 评审名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 评审类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 被评审人
     */
    @JsonProperty("reviewedUser")
    private String reviewedUser;

    /**
     * 评审人
     */
    @JsonProperty("reviewUsers")
    private String reviewUsers;

    /**
     * 评审内容
     */
    @JsonProperty("description")
    private String description;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建人名称
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 修改人名称
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
}
