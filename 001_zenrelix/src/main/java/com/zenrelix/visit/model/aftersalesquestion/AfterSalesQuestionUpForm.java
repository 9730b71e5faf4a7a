package com.zenrelix.visit.model.aftersalesquestion;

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
}
