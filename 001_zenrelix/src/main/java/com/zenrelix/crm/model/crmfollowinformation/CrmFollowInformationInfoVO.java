package com.zenrelix.crm.model.crmfollowinformation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 跟进信息
 *
 */
@Data
public class CrmFollowInformationInfoVO {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;

    /**
     * 线索/商机id
     */
    @JsonProperty("sourceId")
    private String sourceId;

    /**
     * 跟进来源
     */
    @JsonProperty("followSource")
    private String followSource;

    /**
     * 跟进来源名称
     */
    @JsonProperty("sourceName")
    private String sourceName;

    /**
     * 跟进方式
     */
    @JsonProperty("followType")
    private String followType;

    /**
     * 联系人
     */
    @JsonProperty("followUser")
    private String followUser;

    /**
     * 联系电话
     */
    @JsonProperty("followTel")
    private String followTel;

    /**
     * 跟进内容
     */
    @JsonProperty("followContent")
    private String followContent;

    /**
     * 意向程度
     */
    @JsonProperty("intentionalDegree")
    private String intentionalDegree;

    /**
     * 下次联系时间
     */
    @JsonProperty("followTime")
    private Long followTime;


}
