/*
 * Carries the JSON body submitted when recording a telephone follow-up result: ids for the task,
 * detail, customer, contact, project and inspection, the outcome fields, and nested answer and
 * question data. Jackson binds each key to a field, and Lombok @Data supplies the accessors it
 * uses.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 电话回访任务执行结果表
 */
@Data
public class AfterSalesTelephoneTaskResultCrForm {
    @JsonProperty("taskId")
    private String taskId;

    @JsonProperty("nextFollowTime")
    private Date nextFollowTime;

    /**
     * With no name given, Jackson binds this list to the JSON key handleSelection, taken from the
     * property name.
     */
    @JsonProperty
    private List<String> handleSelection;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("templateName")
    private String templateName;

    @JsonProperty("followState")
    private String followState;

    @JsonProperty("followSatisfaction")
    private String followSatisfaction;

    @JsonProperty("taskDetailId")
    private String taskDetailId;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("contactsId")
    private String contactsId;

    @JsonProperty("contactsPhone")
    private String contactsPhone;

    @JsonProperty("contactsName")
    private String contactsName;

    @JsonProperty("result")
    private String result;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("inspectId")
    private String inspectId;

    @JsonProperty("inspectName")
    private String inspectName;

    @JsonProperty("customerName")
    private String customerName;

    /**
     * The JSON key is answerList, not topicList, so clients must send answers under answerList.
     */
    @JsonProperty("answerList")
    private List<AfterSalesTelephoneTaskTopicListVO> topicList;

    /**
     * The nested question form arrives under the key question.
     */
    @JsonProperty("question")
    private AfterSalesQuestionCrForm afterSalesQuestionCrForm;

    @JsonProperty("score")
    private Integer score;

    @JsonProperty("type")
    private String type;

}
