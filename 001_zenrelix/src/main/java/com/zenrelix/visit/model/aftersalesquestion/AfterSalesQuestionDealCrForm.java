/*
 * Lombok data holder with a question id, estimated time, audit remark, product company id and a
 * list of attachment create forms.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesQuestionDealCrForm {
    private String id;

    private Date estimatedTime;

    private String auditRemark;

    private String productCompanyId;

    private List<RkAttachmentCrForm> attachmentList;
}
