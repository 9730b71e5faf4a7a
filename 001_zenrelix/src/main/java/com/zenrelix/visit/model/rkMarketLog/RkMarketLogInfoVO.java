/*
 * Holds one market log record as a JSON-bound value object, with its detail rows, related items
 * and a list of long times. Lombok's @Data supplies the accessors, equals, hashCode and toString,
 * and Jackson maps each field under the name given.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.visit.entity.RkMrketLogDetailEntity;
import com.zenrelix.visit.model.RkMrketLogRelevanceListInfo;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkMarketLogInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("marketType")
    private String marketType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("content")
    private String content;

    @JsonProperty("logType")
    private String logType;

    @JsonProperty("images")
    private String images;

    @JsonProperty("visitFollowUpId")
    private String visitFollowUpId;

    private String visitFollowUpName;

    private List<String> visitFollowUpIdList;

    @JsonProperty("rkContractProjectId")
    private String rkContractProjectId;
    @JsonProperty("logUserId")
    private String logUserId;
    @JsonProperty("manHour")
    private String manHour;
    @JsonProperty("workDays")
    private BigDecimal workDays;
    @JsonProperty("customerId")
    private String customerId;
    private String customerName;
    /**
     * Read and written only as a calendar day in GMT+8, so the time of day is dropped on output
     * and a parsed value lands at midnight GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("optionDate")
    private Date optionDate;

    @JsonProperty("clueId")
    private String clueId;

    @JsonProperty("mrketLogDetailList")
    private List<RkMrketLogDetailEntity> mrketLogDetailList;

    @JsonProperty("relevanceListInfo")
    private RkMrketLogRelevanceListInfo relevanceListInfo;

    @JsonProperty("startAllTime")
    private List<Long> startAllTime;

}
