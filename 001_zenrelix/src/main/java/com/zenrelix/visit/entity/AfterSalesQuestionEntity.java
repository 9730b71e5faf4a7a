/*
 * Maps after_sales_question rows through MyBatis-Plus, a wide record holding the question's
 * contacts, customer, project, product, priority, handling users, state columns, work item
 * details, dates and several reason and attachment string pairs. CREATOR_TIME and CREATOR_USER_ID
 * are the only columns with a fill rule.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 问题信息相关
 */
@Data
@TableName("after_sales_question")
public class AfterSalesQuestionEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * IS_TELEPHONE, IS_RESOLVED, IS_AUTOGENERATION and IS_ASSIGN are Integer flags rather than
     * booleans, so any integer fits and null stays possible.
     */
    @TableField("IS_TELEPHONE")
    private Integer isTelephone;

    @TableField("DESCRIPTION")
    private String description;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("IS_RESOLVED")
    private Integer isResolved;

    @TableField("DEAL_TIME")
    private Date dealTime;

    /**
     * The dealing user is stored both as DEAL_USER and DEAL_USER_NAME, as are PROCESSED_BY with
     * PROCESSED_BY_ID and PRIORITY with PRIORITY_ID; each member of a pair is written on its own.
     */
    @TableField("DEAL_USER")
    private String dealUser;

    /**
     * ESTIMATED_TIME, ESTIMATED_COMPLETION_TIME, ESTIMATED_SERVICE_TIME and
     * RESERVATION_ESTIMATED_TIME are four distinct Date columns; setting one leaves the others
     * untouched.
     */
    @TableField("ESTIMATED_TIME")
    private Date estimatedTime;

    /**
     * ENABLED_MARK is a String here, with ENABLED_MARK_CODE beside it as a second string column.
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("QUESTION_NUMBER")
    private String questionNumber;

    @TableField("CONTACTS_ID")
    private String contactsId;

    @TableField("CONTACTS_PHONE")
    private String contactsPhone;

    @TableField("PROCESSED_BY")
    private String processedBy;

    @TableField("CONTACTS_NAME")
    private String contactsName;

    @TableField("TYPE")
    private String type;

    @TableField("PRIORITY")
    private String priority;

    @TableField("SUPPORT_TYPE")
    private String supportType;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("APPLY_STATE")
    private String applyState;

    @TableField("QUESTION_APPLY_ID")
    private String questionApplyId;

    @TableField("ESTIMATED_COMPLETION_TIME")
    private Date estimatedCompletionTime;

    @TableField("DELETE_FLAG")
    private Integer deleteFlag;

    /**
     * FEEDBACK_SOURCE is an Integer code while FEEDBACK_SOURCE_DESC holds a separate text, and
     * nothing here derives one from the other.
     */
    @TableField("FEEDBACK_SOURCE")
    private Integer feedbackSource;

    @TableField("RECEIVED_DATE")
    private Date receivedDate;

    @TableField("FOUR_STATE")
    private String fourState;

    /**
     * CLOSE_TYPE, CLOSE_TIME and CLOSE_REASON are three independent columns.
     */
    @TableField("CLOSE_TYPE")
    private Integer closeType;

    @TableField("CLOSE_TIME")
    private Date closeTime;

    @TableField("CLOSE_REASON")
    private String closeReason;

    @TableField("PRODUCT_COMPANY_ID")
    private String productCompanyId;

    @TableField("IS_AUTOGENERATION")
    private Integer isAutogeneration;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * BigDecimal keeps exact decimal hours, avoiding the rounding a double would bring.
     */
    @TableField("MAN_HOUR")
    private BigDecimal manHour;

    @TableField("RECEIVED_REASON")
    private String receivedReason;

    @TableField("DEVELOP_STATE")
    private String developState;

    @TableField("QUESTION_DATE")
    private Date questionDate;

    @TableField("WORKITEM_NAME")
    private String workitemName;

    /**
     * WORKITEM_ID, WORKITEM_NAME and WORKITEM_STATE are separate string columns, with no relation
     * mapped.
     */
    @TableField("WORKITEM_ID")
    private String workitemId;

    @TableField("WORKITEM_STATE")
    private String workitemState;

    @TableField("PERSON_IN_CHARGE")
    private String personInCharge;

    @TableField("WORK_TYPE")
    private String workType;

    @TableField("WORK_PRIORITY")
    private String workPriority;

    /**
     * START_DATE and END_DATE sit next to ACTUAL_START_DATE and ACTUAL_END_DATE as four
     * independent Date columns; no ordering between them is checked here.
     */
    @TableField("START_DATE")
    private Date startDate;

    @TableField("END_DATE")
    private Date endDate;

    @TableField("ACTUAL_START_DATE")
    private Date actualStartDate;

    @TableField("ACTUAL_END_DATE")
    private Date actualEndDate;

    @TableField("PRODUCT_COMPANY_NAME")
    private String productCompanyName;

    @TableField("SOLUTION")
    private String solution;

    @TableField("TITLE")
    private String title;

    @TableField("START_TIME")
    private Date startTime;

    @TableField("PRODUCT_NAME")
    private String productName;

    @TableField("PRIORITY_ID")
    private String priorityId;

    @TableField("PROCESSED_BY_ID")
    private String processedById;

    @TableField("DEAL_USER_NAME")
    private String dealUserName;

    @TableField("ENABLED_MARK_CODE")
    private String enabledMarkCode;

    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;

    @TableField("CATEGORY")
    private Integer category;

    @TableField("ESTIMATED_SERVICE_TIME")
    private Date estimatedServiceTime;

    @TableField("SERVICE_ADDRESS")
    private String serviceAddress;

    @TableField("OPENID")
    private String openid;

    @TableField("FEEDBACK_SOURCE_DESC")
    private String feedbackSourceDesc;

    /**
     * The processing company id and its name column PROCESSED_COMPANY_ID_NAME are stored side by
     * side.
     */
    @TableField("PROCESSED_COMPANY_ID")
    private String processedCompanyId;

    @TableField("PROCESSED_COMPANY_ID_NAME")
    private String processedCompanyIdName;

    @TableField("COMPANY_NAME")
    private String companyName;

    @TableField("RESERVATION_ESTIMATED_TIME")
    private Date reservationEstimatedTime;

    @TableField("IS_ASSIGN")
    private Integer isAssign;

    @TableField("PRODUCT_MODEL")
    private String productModel;

    @TableField("REMARK")
    private String remark;

    @TableField("REGION_MANAGER")
    private String regionManager;

    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

    @TableField("PENDING_REASON")
    private String pendingReason;

    /**
     * Each attachment column here is one String, paired by name prefix with a reason or remark
     * column, such as ASSIGN_REASON with ASSIGN_ATTACHMENT.
     */
    @TableField("RECEIVED_ATTACHMENT")
    private String receivedAttachment;

    @TableField("ASSIGN_REASON")
    private String assignReason;

    @TableField("ASSIGN_ATTACHMENT")
    private String assignAttachment;

    @TableField("AUDIT_REMARK")
    private String auditRemark;

    @TableField("AUDIT_ATTACHMENT")
    private String auditAttachment;

    @TableField("DEAL_DESCRIPTION")
    private String dealDescription;

    @TableField("DEAL_ATTACHMENT")
    private String dealAttachment;

    @TableField("PENDING_ATTACHMENT")
    private String pendingAttachment;

    @TableField("BACK_REASON")
    private String backReason;

    @TableField("BACK_ATTACHMENT")
    private String backAttachment;
}
