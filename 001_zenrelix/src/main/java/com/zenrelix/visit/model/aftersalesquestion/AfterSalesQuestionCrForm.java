package com.zenrelix.visit.model.aftersalesquestion;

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
}
