/*
 * Holds the result of a reimbursement (报帐) audit on a procurement record: the main record id, a
 * completion flag, the auditor, audit time, remark and attached files.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors; isCheck starts at 0 rather than null when JSON omits it, while
 * checkAttachmentList has no explicit JSON name.
 */
@Data
public class RkProcureCheckVO {
    /** 主表ID */
    @JsonProperty("id")
    private String id;

    /** 是否完成报帐审核 */
    @JsonProperty("isCheck")
    private Integer isCheck = 0;

    /** 报帐审核人 */
    @JsonProperty("checkId")
    private String checkId;

    /** 报帐完成时间/报帐审核时间 */
    @JsonProperty("checkTime")
    private Long checkTime;

    /** 报帐审核说明 */
    @JsonProperty("checkRemark")
    private String checkRemark;

    /** 报帐审核附件列表 */
    private List<RkAttachmentCrForm> checkAttachmentList;
}
