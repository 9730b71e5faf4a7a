package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 商机动态预留字段
 *
 */
@Data
public class CrmCustomerOpportunityTrendsUpForm {
    /**
     * 主键
     **/
    private String id;
    /**
     * 商机日志主键
     **/
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    /**
     * 内容
     **/
    @JsonProperty("description")
    private String description;
    /**
     * 行动id
     **/
    @JsonProperty("objectId")
    private String objectId;
    /**
     * 有效标志
     **/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建用户
     **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     **/
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 待办可见范围
     **/
    @JsonProperty("scope")
    private String scope;
}
