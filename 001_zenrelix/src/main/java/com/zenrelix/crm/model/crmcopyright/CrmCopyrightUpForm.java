package com.zenrelix.crm.model.crmcopyright;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCopyrightUpForm {
    private String id;
    /**
     * 产品
     */
    @JsonProperty("productIds")
    private String productIds;

    /**
     * 软件名称
     */
    @JsonProperty("softwareName")
    private String softwareName;

    /**
     * 版权所有者
     */
    @JsonProperty("copyrightOwner")
    private String copyrightOwner;

    /**
     * 批准/注册号
     */
    @JsonProperty("issueNumber")
    private String issueNumber;

    /**
     * 授权日期
     */
    @JsonProperty("issueDate")
    private Long issueDate;

    /**
     * 版权数量
     */
    @JsonProperty("copyrightCount")
    private String copyrightCount;

    /**
     * 证书存放编号
     */
    @JsonProperty("storageNumber")
    private String storageNumber;

    /**
     * 版权授权方式
     */
    @JsonProperty("rightsGetMethodId")
    private String rightsGetMethodId;

    /**
     * 版权权利范围
     */
    @JsonProperty("rightsRangeIds")
    private String rightsRangeIds;

    /**
     * 开发负责人
     */
    @JsonProperty("developmentManagerId")
    private String developmentManagerId;

    /**
     * 开发完成日期
     */
    @JsonProperty("developmentCompletionDate")
    private Long developmentCompletionDate;

    /**
     * 首次发表日期
     */
    @JsonProperty("publicationDate")
    private Long publicationDate;

    /**
     * 登记号
     */
    @JsonProperty("registrationNo")
    private String registrationNo;

    /**
     * 启用标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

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
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 所属组织
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 附件
     */
    @JsonProperty("attachments")
    private String attachments;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

}
