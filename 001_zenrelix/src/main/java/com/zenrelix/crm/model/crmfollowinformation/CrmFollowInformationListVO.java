/*
 * Carries one follow-up record for list responses, with Jackson writing each field under its own
 * property name. Creation and modification dates are formatted as yyyy-MM-dd HH:mm:ss in the GMT+8
 * zone, while followTime is written with the date part only.
 */
package com.zenrelix.crm.model.crmfollowinformation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class CrmFollowInformationListVO{
    /**
     * 主键
     **/
    private String id;

    /**
     * 创建人
     **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建日期
     **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改人
     **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改日期
     **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 来源id
     **/
    @JsonProperty("sourceId")
    private String sourceId;

    /**
     * 跟进来源
     **/
    @JsonProperty("followSource")
    private String followSource;

    /**
     * 来源名称
     **/
    @JsonProperty("sourceName")
    private String sourceName;

    /**
     * 跟进类型
     **/
    @JsonProperty("followType")
    private String followType;

    /**
     * 跟进人
     **/
    @JsonProperty("followPersion")
    private String followPersion;

    /**
     * A separate string from followPersion; the two are serialized independently.
     */
    @JsonProperty("followUser")
    private String followUser;

    /**
     * 联系电话
     **/
    @JsonProperty("followTel")
    private String followTel;

    /**
     * 跟进内容
     **/
    @JsonProperty("followContent")
    private String followContent;

    /**
     * 客户意向度
     **/
    @JsonProperty("intentionalDegree")
    private String intentionalDegree;

    /**
     * 跟进时间
     **/
    @JsonFormat(pattern = "yyyy-MM-dd ", timezone = "GMT+8")
    @JsonProperty("followTime")
    private Date followTime;

    /**
     * Boxed Boolean, so an unset badge stays null and is written as null rather than false.
     */
    @JsonProperty("badge")
    private Boolean badge;

}
