package com.zenrelix.crm.model.crmfollowinformation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 跟进单UpForm
 *
 */
@Data
public class CrmFollowInformationUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 创建人主键
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改人主键
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 来源主键
     */
    @JsonProperty("sourceId")
    private String sourceId;
    /**
     * 跟进模块
     */
    @JsonProperty("followSource")
    private String followSource;
    /**
     * 姓名
     */
    @JsonProperty("sourceName")
    private String sourceName;
    /**
     * 跟进方式
     */
    @JsonProperty("followType")
    private String followType;
    /**
     * 跟进人
     */
    @JsonProperty("followUser")
    private String followUser;
    /**
     * 联系方式
     */
    @JsonProperty("followTel")
    private String followTel;
    /**
     * 跟进内容/联系记录
     */
    @JsonProperty("followContent")
    private String followContent;
    /**
     * 意向度
     */
    @JsonProperty("intentionalDegree")
    private String intentionalDegree;
    /**
     * 跟进时间
     */
    @JsonProperty("followTime")
    private Long followTime;
}
