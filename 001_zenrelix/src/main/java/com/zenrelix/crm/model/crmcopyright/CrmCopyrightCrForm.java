package com.zenrelix.crm.model.crmcopyright;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and with no final fields the
 * implicit no-argument constructor stays available for Jackson to build instances.
 */
@Data
public class CrmCopyrightCrForm {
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
     * 证书编号
     */
    @JsonProperty("issueNumber")
    private String issueNumber;
    /**
     * 颁发日期
     */
    @JsonProperty("issueDate")
    private Long issueDate;
    /**
     * 版权个数
     */
    @JsonProperty("copyrightCount")
    private String copyrightCount;
    /**
     * 公司内登记编号
     */
    @JsonProperty("storageNumber")
    private String storageNumber;
    /**
     * 版权获得方式
     */
    @JsonProperty("rightsGetMethodId")
    private String rightsGetMethodId;
    /**
     * 版权归属范围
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
     * 发表日期
     */
    @JsonProperty("publicationDate")
    private Long publicationDate;
    /**
     * 登记号
     */
    @JsonProperty("registrationNo")
    private String registrationNo;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改日期
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 组织/公司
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
