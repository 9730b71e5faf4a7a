/*
 * Defines one row of an after-sales inspection task list, adding per-task fields to the batch list
 * row it extends. The added fields cover the customer, schedule, inspection result, contacts and a
 * nonconformance item. Lombok's @Data generates the accessors, and Jackson reads them to write
 * JSON under each @JsonProperty name. Dates that carry @JsonFormat are written as yyyy-MM-dd in
 * GMT+8, so any time of day is dropped from the output. The two nonconformance dates,
 * questionEstimatedTime and questionDealTime, have no such annotation and follow the mapper's
 * default date handling instead.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.Map;

@Data
public class AfterSalesInspectTaskListVO extends AfterSalesInspectTaskBatchListVO {

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 执行开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionStartTime")
    private Date executionStartTime;

    /**
     * 执行结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionEndTime")
    private Date executionEndTime;

    /**
     * 表格二次修改是否（b）
     */
    @JsonProperty("templateModification")
    private Integer templateModification;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 协助人员
     */
    private String assistUser;

    /**
     * 任务批次id
     */
    private String taskBatchId;

    /**
     * 产品名称/产品序列号 拼接
     */
    private String productName;

    /**
     * 部门名称
     */
    private String departmentName;

    /**
     * 巡检人员
     */
    private String inspectUserId;

    /**
     * 实际巡检时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actInspectTime")
    private Date actInspectTime;

    /**
     * 巡检评估日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("evaluateTime")
    private Date evaluateTime;

    /**
     * 设备执行中台产品时间
     */
    @JsonProperty("executionTime")
    private String executionTime;

    /**
     * 单位名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 单位id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 巡检等级
     */
    @JsonProperty("grade")
    private String grade;

    /**
     * 巡检等级 desc
     */
    @JsonProperty("gradeName")
    private String gradeName;

    /**
     * 区域
     */
    @JsonProperty("region")
    private String region;

    /**
     * 区域 desc
     */
    @JsonProperty("regionName")
    private String regionName;

    /**
     * 地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 地址 desc
     */
    @JsonProperty("addressName")
    private String addressName;

    /**
     * 是否已巡检
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 关键用户
     */
    @JsonProperty("contactName")
    private String contactName;
    /**
     * 关键用户id
     */
    @JsonProperty("contactId")
    private String contactId;

    /**
     * 关键用户 电话
     */
    @JsonProperty("contactPhone")
    private String contactPhone;

    /**
     * 关键用户部门名称
     */
    @JsonProperty("contactDeptName")
    private String contactDeptName;

    /**
     * 关键用户职务
     */
    @JsonProperty("post")
    private String post;

    /**
     * 售后关键用户
     */
    @JsonProperty("afterContactName")
    private String afterContactName;

    /**
     * 售后用户电话
     */
    @JsonProperty("afterContactPhone")
    private String afterContactPhone;

    /**
     * 巡检评分
     */
    @JsonProperty("resultMap")
    private Map<String, String> resultMap;

    /**
     * 巡检不合格项id
     */
    @JsonProperty("questionId")
    private String questionId;

    /**
     * 巡检不合格项描述
     */
    @JsonProperty("questionDesc")
    private String questionDesc;

    /**
     * 巡检不合格项创建人 (协助人员)
     */
    @JsonProperty("questionCreator")
    private String questionCreator;

    /**
     * 巡检不合格项整改状态
     */
    @JsonProperty("questionEnabledMark")
    private String questionEnabledMark;

    /**
     * 巡检不合格项预计整改时间
     */
    @JsonProperty("questionEstimatedTime")
    private Date questionEstimatedTime;

    /**
     * 巡检不合格项整改人
     */
    @JsonProperty("questionDealUser")
    private String questionDealUser;

    /**
     * 巡检不合格项实际整改时间
     */
    @JsonProperty("questionDealTime")
    private Date questionDealTime;

    /**
     * 巡检类型
     */
    @JsonProperty("inspectType")
    private Integer inspectType;

    /**
     * The JSON key is projectName, which is the same name Jackson would derive from the Lombok
     * getter, so the annotation only pins that name in place.
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * The key keeps the capital C of projectInComeType, so clients must send and read that exact
     * spelling, and the Lombok getter is getProjectInComeType.
     */
    @JsonProperty("projectInComeType")
    private String projectInComeType;

}
