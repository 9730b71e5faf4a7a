/*
 * One result record joining task, template, customer, contact, project and inspect ids and names
 * with follow-up data; result, followState and followSatisfaction are Strings.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import lombok.Data;

import java.util.Date;

/**
 * 售后外呼任务详情
 */
@Data
public class AfterSalesTelephoneTaskResultInfoVO {
    private String id;

    private String taskId;

    private String customerId;

    private String contactsId;

    private String result;

    private String projectId;

    private String projectName;

    private String inspectId;

    private String inspectName;

    private String customerName;

    private String taskDetailId;

    private String templateId;

    /**
     * An Integer, so it may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer score;

    private Date creatorTime;

    private String contactsPhone;

    private String contactsName;

    private String templateName;

    private String taskName;

    private Date nextFollowTime;

    private String followState;

    private String followSatisfaction;

    private String type;
}
