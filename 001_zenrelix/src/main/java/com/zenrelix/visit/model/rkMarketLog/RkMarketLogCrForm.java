/*
 * Create form for a market log entry, bound from JSON with every shown key set through
 * @JsonProperty. It carries the log's text, type, state, customer, clue, project and follow-up
 * links, plus nested detail, contact and project lists.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.visit.model.RkMrketLogDetailCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkMarketLogCrForm {
    @JsonProperty("title")
    private String title;

    /**
     * Kept as a String, so the flag arrives exactly as the client sends it rather than as a
     * boolean.
     */
    @JsonProperty("isAutomatic")
    private String isAutomatic;

    @JsonProperty("afterSalesQuestionId")
    private String afterSalesQuestionId;

    @JsonProperty("content")
    private String content;
    @JsonProperty("logType")
    private String logType;
    @JsonProperty("state")
    private String state;
    /**
     * 销售平台
     */
    @JsonProperty("marketType")
    private String marketType;
    /**
     * 图片
     */
    @JsonProperty("images")
    private String images;
    /**
     * 跟进记录id
     */
    @JsonProperty("visitFollowUpId")
    private List<String> visitFollowUpId;
    /*本周工时*/
    @JsonProperty("manHour")
    private BigDecimal manHour;
    /*本周工作天数*/
    @JsonProperty("workDays")
    private BigDecimal workDays;
    /*项目*/
    @JsonProperty("rkContractProjectId")
    private String rkContractProjectId;
    @JsonProperty("customerId")
    private String customerId;
    /**
     * Jackson's standard date binding applies, so a numeric millisecond timestamp is accepted
     * here.
     */
    @JsonProperty("optionDate")
    private Date optionDate;
    @JsonProperty("startAllTime")
    private List<Long> startAllTime;
    @JsonProperty("clueId")
    private String clueId;
    /**
     * The key is matched exactly as mrketLogDetailList, so clients must send that spelling; each
     * element binds to RkMrketLogDetailCrForm.
     */
    @JsonProperty("mrketLogDetailList")
    private List<RkMrketLogDetailCrForm> mrketLogDetailList;
    /*相关联系人*/
    @JsonProperty("relevanceListInfo")
    private List<RkMrketLogRelevanceListVO> relevanceListInfo;
    /*项目明细*/
    @JsonProperty("projectLogDetaList")
    private List<RkMrketLogProjectListVO> projectLogDetaList;
    @JsonProperty("helpWork")
    private String helpWork;
    @JsonProperty("tomorrowPlan")
    private String tomorrowPlan;
}
