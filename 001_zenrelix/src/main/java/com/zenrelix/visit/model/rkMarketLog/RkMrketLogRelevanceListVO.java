/*
 * Response value for a visit record linked to a customer, contact or opportunity, sent as JSON.
 * Lombok generates accessors, equals/hashCode/toString, both constructors and a builder, and each
 * field maps to a JSON key of the same name. creatorTime is written as time of day only, read in
 * GMT+8, so an instant at 14:05 in that zone becomes "14:05" and the date is dropped.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 关联拜访记录返回值
 */
@Data
@JsonSerialize
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RkMrketLogRelevanceListVO {
    private String id;
    /**
     * 拜访主题
     */
    @JsonProperty("mainType")
    private String mainType;
    /**
     * Name kept beside the mainType value.
     */
    @JsonProperty("mainTypeName")
    private String mainTypeName;
    /**
     * 下一步
     */
    @JsonProperty("nextType")
    private String nextType;
    /**
     * Name kept beside the nextType value.
     */
    @JsonProperty("nextTypeName")
    private String nextTypeName;
    /**
     * 顾客ID
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 关联客户
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 联络业务
     */
    @JsonProperty("business")
    private String business;
    /**
     * 关联商机
     */
    @JsonProperty("clue")
    private String clue;
    /*
    关联客户联系人
     */
    @JsonProperty("contactsName")
    private String contactsName;
    /**
     * 下一步类型计数
     */
    @JsonProperty("nextTypeCount")
    private Long nextTypeCount;
    /**
     * 拜访方式
     */
    @JsonProperty("followMethodName")
    private String followMethodName;
    /**
     * 付款类型
     */
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "HH:mm", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
