/*
 * Carries one contract project row for a list view, as a flat bean that Jackson turns to and from
 * JSON. Dates are written as strings in GMT+8: creatorTime with time of day, the planned start and
 * end dates as day only. Budgets, scale and expected return are held as strings, so no number
 * format is applied.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that Jackson and callers
 * use.
 */
@Data
public class RkContractProjectNListVO {
    /**
     * Has no JsonProperty, so Jackson names it from its accessor, which gives "id".
     */
    private String id;
    //创建用户
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    //项目编号
    @JsonProperty("projectCode")
    private String projectCode;
    //项目名称
    @JsonProperty("projectName")
    private String projectName;
    //项目描述
    @JsonProperty("description")
    private String description;
    //计划开始
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("projectStartDate")
    private Date projectStartDate;
    //计划结束
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("projectEndDate")
    private Date projectEndDate;
    //项目负责人
    @JsonProperty("projectManager")
    private String projectManager;
    //项目大类
    @JsonProperty("projectType")
    private String projectType;
    //项目规模
    @JsonProperty("projectMount")
    private String projectMount;
    //物料预算
    @JsonProperty("materialsBudget")
    private String materialsBudget;
    //服务预算
    @JsonProperty("serviceBudget")
    private String serviceBudget;
    //劳务预算
    @JsonProperty("laborBudget")
    private String laborBudget;
    //费用预算
    @JsonProperty("feeBudget")
    private String feeBudget;
    //其他预算
    @JsonProperty("otherBudget")
    private String otherBudget;
    //提供支持的维护集团
    @JsonProperty("supportCompany")
    private String supportCompany;
    //项目预计收益
    @JsonProperty("expectedReturn")
    private String expectedReturn;
    //所属年份
    @JsonProperty("belongYear")
    private String belongYear;
    /**
     * Boxed Integer, so the state can be null when unset, unlike an int, which would default to 0.
     */
    @JsonProperty("flowState")
    private Integer flowState;
}
