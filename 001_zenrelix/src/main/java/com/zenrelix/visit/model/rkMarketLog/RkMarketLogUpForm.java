/*
 * Carries a marketing log as a JSON body: header fields such as title, content, hours and state,
 * plus lists of per-project work rows, plan detail rows, linked follow-up ids and related-table
 * rows. Jackson fills each field from the JSON key named in its @JsonProperty, and the class has
 * no logic of its own.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.visit.model.RkMrketLogDetailUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkMarketLogUpForm {
    private String id;
    /**
     * 是否需协助支持
     */
    @JsonProperty("helpWork")
    private String helpWork;
    /**
     * 营销类型
     */
    @JsonProperty("marketType")
    private String marketType;
    /**
     * 明天计划
     */
    @JsonProperty("tomorrowPlan")
    private String tomorrowPlan;
    //项目日志明细
    @JsonProperty("projectLogDetaList")
    private List<RkMrketLogProjectListVO> projectLogDetaList;
    /**
     * 日志开始日期和结束日期
     */
    @JsonProperty("startAllTime")
    private List<Long> startAllTime;
    /**
     * 标题
     */
    @JsonProperty("title")
    private String title;
    /**
     * 正文
     */
    @JsonProperty("content")
    private String content;
    /**
     * 工时
     */
    @JsonProperty("manHour")
    private BigDecimal manHour;
    //工作日
    @JsonProperty("workDays")
    private BigDecimal workDays;
    //日志类型
    @JsonProperty("logType")
    private String logType;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 封面图片
     */
    @JsonProperty("images")
    private String images;
    /**
     * 拜访跟进id
     */
    @JsonProperty("visitFollowUpId")
    private List<String> visitFollowUpId;
    //项目ID
    @JsonProperty("rkContractProjectId")
    private String rkContractProjectId;
    //客户ID
    @JsonProperty("customerId")
    private String customerId;
    //制单日期
    @JsonProperty("optionDate")
    private Date optionDate;
    //线索ID
    @JsonProperty("clueId")
    private String clueId;
    //营销计划明细
    @JsonProperty("mrketLogDetailList")
    private List<RkMrketLogDetailUpForm> mrketLogDetailList;
    //关联表数据
    @JsonProperty("relevanceListInfo")
    private List<RkMrketLogRelevanceListVO> relevanceListInfo;

    /**
     * Jackson uses this no-argument constructor to create the object before it sets the fields.
     */
    public RkMarketLogUpForm() {
    }

}
