/*
 * Form for one follow-up entry, holding creator and modifier fields, the source record being
 * followed, the follow-up method, the people involved, the content and a reminder.
 */
package com.zenrelix.crm.model.crmfollowinformation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmFollowInformationCrForm {
    /** 创建人 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /** 修改人 */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 修改时间 */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /** 跟进信息来源id */
    @JsonProperty("sourceId")
    private String sourceId;
    /** 跟进信息来源 */
    @JsonProperty("followSource")
    private String followSource;
    /** 跟进信息来源-名称 */
    @JsonProperty("sourceName")
    private String sourceName;
    /** 跟进方式 */
    @JsonProperty("followType")
    private String followType;
    /** 跟进人 */
    @JsonProperty("followUser")
    private String followUser;
    /** 跟进人电话 */
    @JsonProperty("followTel")
    private String followTel;
    /** 跟进内容 */
    @JsonProperty("followContent")
    private String followContent;
    /** 意向程度 */
    @JsonProperty("intentionalDegree")
    private String intentionalDegree;
    /** 预约联系时间 */
    @JsonProperty("followTime")
    private Long followTime;
    /** 附件 */
    @JsonProperty("files")
    private String files;
    /** 参与人 */
    @JsonProperty("followPersion")
    private String followPersion;
    /** 提醒方式 */
    @JsonProperty("remindType")
    private List remindType;
    /** 提醒标题 */
    @JsonProperty("remindTitle")
    private String remindTitle;
}
