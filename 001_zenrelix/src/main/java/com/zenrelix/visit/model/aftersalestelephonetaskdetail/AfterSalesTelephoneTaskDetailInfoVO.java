/*
 * Carries one after-sales telephone task detail out as JSON, flattening the task, its acceptor,
 * customer and contact, follow-up state, question link and result into a single object, with its
 * topic rows nested in topicList. Lombok supplies the accessors, and Jackson turns them into JSON
 * keys. Each @JsonProperty repeats its field name, so those keys stay fixed even if accessors
 * change. acceptorName has no annotation and still comes out under its getter-derived name.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskdetail;

import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesTelephoneTaskDetailInfoVO {

    /**
     * The id is kept as a String, like the other reference ids here, so any identifier format
     * passes through unchanged.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 执行人ID
     */
    @JsonProperty("acceptorId")
    private String acceptorId;

    /**
     * 执行人
     */
    private String acceptorName;

    /**
     * 计划开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionStartDate")
    private Date executionStartDate;

    /**
     * 计划结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("executionEndDate")
    private Date executionEndDate;

    /**
     * 是否分配
     */
    @JsonProperty("isDispatch")
    private String isDispatch;

    /**
     * 电话问题ID
     */
    @JsonProperty("telephoneQuestionId")
    private String telephoneQuestionId;

    /**
     * 问题单编号
     */
    @JsonProperty("questionNumber")
    private String questionNumber;

    /**
     * 下次跟进日期
     */
    @JsonProperty("nextFollowTime")
    private Date nextFollowTime;

    /**
     * 跟进状态名称
     */
    @JsonProperty("followStateName")
    private String followStateName;

    /**
     * 跟进满意度
     */
    @JsonProperty("followSatisfaction")
    private String followSatisfaction;

    /**
     * 任务名称
     */
    @JsonProperty("taskName")
    private String taskName;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 模板类型
     */
    @JsonProperty("templateType")
    private String templateType;

    /**
     * 停用标记
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 客户
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 跟进状态
     */
    @JsonProperty("followState")
    private String followState;

    /**
     * 联系人
     */
    @JsonProperty("contactsId")
    private String contactsId;

    /**
     * 联系人
     */
    @JsonProperty("contactsName")
    private String contactsName;

    /**
     * 联系号码
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * 模板
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     * 跟进时间
     */
    @JsonProperty("followTime")
    private Long followTime;

    /**
     * 执行时间
     */
    @JsonProperty("executionEndTime")
    private Long executionEndTime;

    /**
     * 跟进人
     */
    @JsonProperty("followUser")
    private String  followUser;

    /**
     * 是否存在问题
     */
    @JsonProperty("isQuestion")
    private Integer isQuestion;

    /**
     * 问题单
     */
    @JsonProperty("questionId")
    private String questionId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 巡检人
     */
    @JsonProperty("inpsectName")
    private String inpsectName;

    /**
     * 结果
     */
    @JsonProperty("result")
    private String result;


    /**
     * 得分
     */
    @JsonProperty("score")
    private Integer score;


    /**
     * 题目
     */
    @JsonProperty("topicList")
    private List<AfterSalesTelephoneTaskTopicEntity> topicList;



}
