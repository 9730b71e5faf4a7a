package com.zenrelix.visit.model.aftersalesquestion;

import java.util.Date;
import java.math.BigDecimal;
import lombok.Data;

@Data
public class AfterSalesQuestionCrForm {

    private Integer feedbackSource;

    private String enabledMark;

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

    private BigDecimal manHour;

    private String receivedReason;

    private String developState;
}
