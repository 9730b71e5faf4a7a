/*
 * Lombok data holder for creating a question record: who reported it and how, the customer,
 * contact, product and project involved, handling, pending, assignment, audit and closing details,
 * work-item and schedule fields, and a list of grouped attachments. Several steps keep both a
 * reason text and an attachment String, while attachmentList holds structured models; these are
 * separate fields and nothing here links them.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 问题信息相关新建表单
 */
@Data
public class AfterSalesQuestionCrForm {
    /**
     * An Integer here but a String in the update form, so a name-based copy between the two needs
     * a conversion for this field.
     */
    private Integer feedbackSource;

    private String enabledMark;

    /**
     * isAudit, isAssign, isTelephone, isResolved and isAutogeneration are Integers rather than
     * Booleans, so each can be null as well as any number.
     */
    private Integer isAudit;

    private Integer isAssign;

    private String processedBy;

    private String type;

    private String openid;

    private String customerName;

    private String customerId;

    private String contactsPhone;

    private String id;

    private Integer isTelephone;

    private String description;

    private String creatorUserId;

    private Integer isResolved;

    private Date dealTime;

    private String dealUser;

    private Date estimatedTime;

    private String projectName;

    private String productId;

    private String questionNumber;

    private String contactsId;

    private String contactsName;

    private String priority;

    private String supportType;

    private String applyState;

    private String questionApplyId;

    private Date estimatedCompletionTime;

    private Integer deleteFlag;

    private Date receivedDate;

    private String fourState;

    private Integer closeType;

    private Date closeTime;

    private String closeReason;

    private String productCompanyId;

    private Integer isAutogeneration;

    private String projectId;

    private String companyId;

    private Date creatorTime;

    /**
     * BigDecimal keeps work hours at exact decimal scale.
     */
    private BigDecimal manHour;

    private String receivedReason;

    private String developState;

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

    private String productName;

    private String priorityId;

    private String processedById;

    private String dealUserName;

    private String enabledMarkCode;

    private String creatorUserName;

    private Integer category;

    private Date estimatedServiceTime;

    private String serviceAddress;

    private String feedbackSourceDesc;

    private String processedCompanyId;

    private String processedCompanyIdName;

    private String companyName;

    private Date reservationEstimatedTime;

    private String productModel;

    private String remark;

    private String regionManager;

    private String customerAddress;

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

    /**
     * Structured attachments, each with its own list of attachment info objects, kept apart from
     * the String attachment fields above.
     */
    private List<AfterSalesAttachmentModel> attachmentList;
}
