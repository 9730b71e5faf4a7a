package com.zenrelix.visit.model.aftersalesquestion;

import java.math.BigDecimal;
import java.util.List;
import java.util.Date;
import lombok.Data;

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

    private String addressLng;

    private String addressLat;

    private String customerAddress;

    private String classificationCode;

    private String productId;

    private String productName;

    private String questionApplyId;

    private String questionFlowState;

    private Date assignDate;

    private Date auditDate;

    private String processedCompanyId;

    private String productCompanyId;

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

    private String overTimeStr;

    private String departmentName;

    private String processedCompanyIdName;

    private String dealUser;

    private Integer afterSalesType;

    private String type;

    private String contactsPhone;

    private Long reservationEstimatedTime;

    private Date dealTime;

    private String priorityName;

    private String enabledMarkName;

    private String priorityId;

    private String productCompanyIdName;

    private String userId;

    private String creatorUserName;

    private String processedById;

    private Date creatorTimel;

    private String developStateName;

    private String enabledMarkCode;

    private String supportTypeName;

    private String fourStateCode;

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
}
