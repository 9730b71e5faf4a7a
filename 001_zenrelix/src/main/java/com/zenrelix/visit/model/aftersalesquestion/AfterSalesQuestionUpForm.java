package com.zenrelix.visit.model.aftersalesquestion;

import java.math.BigDecimal;
import java.util.Date;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesQuestionUpForm {

    private String flowId;

    private List<AfterSalesAttachmentModel> attachmentList;

    private String taskId;

    private String templateId;

    private Integer status;

    private String id;

    private String enabledMark;

    private String feedbackSource;

    private Integer isAudit;

    private Integer isAssign;

    private String processedBy;

    private Date estimatedCompletionTime;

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

    private String contactsPhone;

    private String contactsName;

    private String type;

    private String priority;

    private String supportType;

    private String customerId;

    private String applyState;

    private String questionApplyId;

    private Integer deleteFlag;

    private Date receivedDate;

    private String fourState;

    private Integer closeType;

    private Date closeTime;

    private String closeReason;

    private String productCompanyId;

    private Integer isAutogeneration;

    private String customerName;

    private String projectId;

    private String companyId;

    private Date creatorTime;

    private BigDecimal manHour;

    private String receivedReason;

    private String developState;
}
