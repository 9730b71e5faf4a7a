package com.zenrelix.visit.entity;

import java.util.List;
import java.util.Date;
import java.math.BigDecimal;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("after_sales_question")
public class AfterSalesQuestionEntity {

    /**id*/
    @TableId("ID")
    private String id;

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

    @TableField("DEAL_USER")
    private String dealUser;

    @TableField("ESTIMATED_TIME")
    private Date estimatedTime;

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

    @TableField("FEEDBACK_SOURCE")
    private Integer feedbackSource;

    @TableField("RECEIVED_DATE")
    private Date receivedDate;

    @TableField("FOUR_STATE")
    private String fourState;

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

    @TableField("MAN_HOUR")
    private BigDecimal manHour;

    @TableField("RECEIVED_REASON")
    private String receivedReason;

    @TableField("DEVELOP_STATE")
    private String developState;
}
