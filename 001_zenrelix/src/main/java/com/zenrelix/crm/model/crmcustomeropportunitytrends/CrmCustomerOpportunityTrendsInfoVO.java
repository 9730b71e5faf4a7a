/*
 * Holds one trend record of a customer opportunity for output as JSON, with creator details,
 * notification settings and milestone data; Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 动态表
 *
 */
@Data
public class CrmCustomerOpportunityTrendsInfoVO extends ModelUtil {
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("objectId")
    private String objectId;
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Holds full organization entities rather than an id, so the creator's company list is sent
     * nested in the JSON.
     */
    @JsonProperty("creatorUserCompany")
    private List<OrganizeEntity> creatorUserCompany;
    @JsonProperty("creatorUserOrginze")
    private String creatorUserOrginze;
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @TableField("lastModifyTime")
    private Long lastModifyTime;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("scopeName")
    private String scopeName;
    @JsonProperty("whetherMessage")
    private String whetherMessage;
    @JsonProperty("messageTitle")
    private String messageTitle;
    @JsonProperty("messagePerson")
    private String messagePerson;
    @JsonProperty("grade")
    private String grade;
    @JsonProperty("avatar")
    private String avatar;
    @JsonProperty("companyShortName")
    private String companyShortName;

    private String followType;

    private Date milestoneTime;

    private String milestoneDesc;

    @JsonProperty("milestoneTimeFormat")
    private String milestoneTimeFormat;
}
