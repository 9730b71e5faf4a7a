/*
 * Represents one work-hour record sent back to clients, pairing stored ids for the record, market
 * log, customer, project, organization, department and creator with extra name fields.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 客户拜访记录/项目投入工时记录表
 *
 */
@Data
public class RkMarketLogProjectDataInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    private String typeName;
    @JsonProperty("marketLogId")
    private String marketLogId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("projectNameAll")
    private String projectNameAll;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("organizeId")
    private String organizeId;
    private String organizeName;
    @JsonProperty("departmentId")
    private String departmentId;
    private String departmentName;
    /**
     * Unlike the create form, there is no humanDay or optionDate here, so neither value appears in
     * this response.
     */
    @JsonProperty("manHour")
    private String manHour;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    private String creatorUserName;
}
