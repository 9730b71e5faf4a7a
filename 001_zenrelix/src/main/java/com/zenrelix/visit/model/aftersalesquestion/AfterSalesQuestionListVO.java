/*
 * Lombok data holder for one question row in a list: many of the create form's fields without its
 * attachment model list, plus display names and codes for coded fields, map coordinates, flow
 * state, assign and audit dates, a count and overtime values.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 问题信息相关列表
 */
@Data
public class AfterSalesQuestionListVO {
    private String customerId;

    private String customerName;

    private String companyId;

    private String companyName;

    private String id;

    private String description;

    private String priority;

    private String enabledMark;

    /**
     * Coordinates are kept as Strings, so any distance math needs parsing first.
     */
    private String addressLng;

    private String addressLat;

    private String customerAddress;

    private String classificationCode;

    private String productId;

    private String productName;

    private String questionApplyId;

    /**
     * questionFlowState is an Integer while enabledMark, fourState and developState are Strings,
     * each with a separate name or code field for display.
     */
    private Integer questionFlowState;

    private Date assignDate;

    private Date auditDate;

    private String processedCompanyId;

    private String productCompanyId;

    /**
     * Integer, so null means no count was set.
     */
    private Integer count;

    private String creatorUserId;

    private Integer feedbackSource;

    private String contactsName;

    private String processedBy;

    private String regionManager;

    private Date creatorTime;

    private String developState;

    private String supportType;

    private String fourState;

    /**
     * overTimeStr is a String kept apart from the Long overTime at the end; nothing here derives
     * one from the other.
     */
    private String overTimeStr;

    private String departmentName;

    private String processedCompanyIdName;

    private String dealUser;

    private Integer afterSalesType;

    private String type;

    private String contactsPhone;

    /**
     * A Long here while the create and update forms use a Date, so copying from them by property
     * name needs a conversion for this field.
     */
    private Long reservationEstimatedTime;

    private Date dealTime;

    private String priorityName;

    private String enabledMarkName;

    private String priorityId;

    private String productCompanyIdName;

    private String userId;

    private String creatorUserName;

    private String processedById;

    /**
     * creatorTimel is a Date independent of creatorTime; setting one leaves the other unchanged.
     */
    private Date creatorTimel;

    private String developStateName;

    private String enabledMarkCode;

    private String supportTypeName;

    private String fourStateCode;

    /**
     * feedbackSourceDec and feedbackSourceDesc are separate Strings, both beside the Integer
     * feedbackSource.
     */
    private String feedbackSourceDec;

    private Integer isTelephone;

    private Integer isResolved;

    private Date estimatedTime;

    private String projectName;

    private String questionNumber;

    private String contactsId;

    private String applyState;

    private Date estimatedCompletionTime;

    private Integer deleteFlag;

    private Date receivedDate;

    private Integer closeType;

    private Date closeTime;

    private String closeReason;

    private Integer isAutogeneration;

    private String projectId;

    private BigDecimal manHour;

    private String receivedReason;

    private Date questionDate;

    private String workitemName;

    private String workitemId;

    private String workitemState;

    private String personInCharge;

    private String workType;

    private String workPriority;

    private Date startDate;

    private Date endDate;

    private Date actualStartDate;

    private Date actualEndDate;

    private String productCompanyName;

    private String solution;

    private String title;

    private Date startTime;

    private String dealUserName;

    private Integer category;

    private Date estimatedServiceTime;

    private String serviceAddress;

    private String openid;

    private String feedbackSourceDesc;

    private Integer isAssign;

    private String productModel;

    private String remark;

    private String pendingReason;

    private String receivedAttachment;

    private String assignReason;

    private String assignAttachment;

    private String auditRemark;

    private String auditAttachment;

    private String dealDescription;

    private String dealAttachment;

    private String pendingAttachment;

    private String backReason;

    private String backAttachment;

    private Long overTime;
}
