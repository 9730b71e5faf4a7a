/*
 * Holds one follow-up record as a plain Jackson-mapped data object; Lombok's @Data generates its
 * accessors, and each field is serialized under the name given in its JsonProperty. Times arrive
 * either as strings or as a Date, each with a separate formatted string field.
 */
package com.zenrelix.crm.model.crm_sales_chance;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 新建跟进记录
 *
 */
@Data
public class CrmFollowInformationModel {
    /**跟进时间**/
    @JsonProperty("followTime")
    private String followTime;
    /**跟进时间格式化**/
    @JsonProperty("followTimeFormat")
    private String followTimeFormat;
    /**跟进内容**/
    @JsonProperty("followContent")
    private String followContent;

    /**记录人**/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**意向程度**/
    @JsonProperty("intentionalDegree")
    private String intentionalDegree;

   /**业务类型**/
    @JsonProperty("sourceName")
    private String sourceName;
    /**跟进来源**/
    @JsonProperty("followSource")
    private String followSource;

    /**更新跟进联系人**/
    @JsonProperty("followPersion")
    private String followPersion;
    /**
     * Set independently of followPersion; nothing in this class keeps the two values matching.
     */
    @JsonProperty("followPersionName")
    private String followPersionName;

    /**提醒设置**/
    @JsonProperty("remindType")
    private List remindType;
    /**
     * Stored as given, apart from the remindType list.
     */
    @JsonProperty("remindTitle")
    private String remindTitle;
    @JsonProperty("followUser")
    private String followUser;


    /**创建时间**/
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * Not derived from creatorTime here; callers must fill it separately, or it stays null.
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
}
