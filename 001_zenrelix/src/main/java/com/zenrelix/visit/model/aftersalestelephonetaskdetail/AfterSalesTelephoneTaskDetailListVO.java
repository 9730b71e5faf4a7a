/*
 * Carries one row of a telephone follow-up task list, with the task, its work order, the customer,
 * the contact and the follow-up result, as a flat bean that Jackson turns into JSON and back.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, and Jackson reads
 * and writes the fields through those accessors. Most fields repeat their own name in
 * @JsonProperty, so the JSON keys match the Java names exactly. The four Date fields use the
 * yyyy-MM-dd pattern in GMT+8. Output therefore drops the time of day, and an input such as
 * "2024-03-05" is read as midnight GMT+8 on that day. followTime is a Long with no format, so it
 * is written as a raw number. Type, state and flag codes are kept as strings, apart from
 * enabledMark, isQuestion and score, which are Integers. afterSalesQuestionList nests the question
 * rows as a JSON array.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 回访任务
 */
@Data
public class AfterSalesTelephoneTaskDetailListVO {

    private String id;
    /**
     * editable is a String, not a boolean, so Lombok generates getEditable and setEditable, and
     * the JSON key stays "editable".
     */
    private String editable;
    /**
     * 工单执行人
     */
    @JsonProperty("acceptorId")
    private String acceptorId;
    /**
     * 工单执行人
     */
    private String acceptorName;
    /**
     * 执行日期从
     */
    @JsonProperty("executionStartDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionStartDate;

    /**
     * 执行日期至
     */
    @JsonProperty("executionEndDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionEndDate;

    /**
     * 是否指定
     */
    @JsonProperty("isDispatch")
    private String isDispatch;

    /**
     * 工单编号
     */
    @JsonProperty("questionNumber")
    private String questionNumber;

    /**
     * 工单内容
     */
    @JsonProperty("questionContent")
    private String questionContent;

    /**
     * 地址（省市区）
     */
    @JsonProperty("address")
    private String address;

    /**
     * 详细地址
     */
    @JsonProperty("addressName")
    private String addressName;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 电话回访工单id（ 可批量）
     */
    @JsonProperty("telephoneQuestionId")
    private String telephoneQuestionId;

    /**
     * 工单ids
     */
    @JsonProperty("questionId")
    private String questionId;

    /**
     * 问题列表
     */
    @JsonProperty("afterSalesQuestionList")
    private List<AfterSalesQuestionListVO> afterSalesQuestionList;

    /**
     * 自动创建（0 否 1是）
     */
    @JsonProperty("isAuto")
    private String isAuto;

    /**
     * 任务Id
     */
    @JsonProperty("taskId")
    private String taskId;

    /**
     * 创建人所属部门
     */
    @JsonProperty("creatorOrganize")
    private String creatorOrganize;

    private String creatorOrganizeName;

    /**
     * 回访满意度
     */
    @JsonProperty("followSatisfaction")
    private String followSatisfaction;

    /**
     * 回访状态
     */
    @JsonProperty("followState")
    private String followState;

    /**
     * 回访任务名称
     */
    @JsonProperty("taskName")
    private String taskName;

    /**
     * 类型
     * 1=定时回访；2=节日回访；3=生日回访；4=售后回访；5=重要提醒短信
     */
    @JsonProperty("type")
    private String type;

    /**
     * 模版类型（1短信，2微信，3电话）
     */
    @JsonProperty("templateType")
    private String templateType;

    /**
     * 有效标记
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 客户Id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 回访时间
     */
    @JsonProperty("followTime")
    private Long followTime;

    /**
     * 执行结束日期
     */
    @JsonProperty("executionEndTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date executionEndTime;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 回访人
     */
    @JsonProperty("followUser")
    private String followUser;

    /**
     * 回访是否提交问题
     */
    @JsonProperty("isQuestion")
    private Integer isQuestion;

    /**
     * 评分
     */
    @JsonProperty("score")
    private Integer score;

    /**
     * 工单执行结果   1 完成 2 未完成
     */
    @JsonProperty("result")
    private String result;

    /**
     * 企业名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 联系人姓名
     */
    @JsonProperty("contactsName")
    private String contactsName;

    /**
     * 联系人电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

}
