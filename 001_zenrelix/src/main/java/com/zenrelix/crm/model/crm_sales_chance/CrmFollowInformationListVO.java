package com.zenrelix.crm.model.crm_sales_chance;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 新建跟进记录
 *
 */
@Data
public class CrmFollowInformationListVO {
    /**跟进时间**/
    @JsonProperty("followTime")
    private Date followTime;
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
}
