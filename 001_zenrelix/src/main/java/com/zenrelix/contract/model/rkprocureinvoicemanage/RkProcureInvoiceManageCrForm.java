/*
 * Holds the fields of an invoice registration form received against a procurement payment, bound
 * from JSON by Jackson through the annotated names, with Lombok generating accessors, equals,
 * hashCode and toString. Nested lists carry the invoice detail rows and attachments.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 请购付款接收发票登记单
 */
@Data
public class RkProcureInvoiceManageCrForm {
    /**
     * The date and time fields are Long, so JSON must send them as numbers rather than formatted
     * date strings.
     */
    @JsonProperty("applyDate")
    private Long applyDate;
    @JsonProperty("invoiceCode")
    private String invoiceCode;
    @JsonProperty("invoiceDate")
    private Long invoiceDate;
    /**
     * BigDecimal keeps the amount exact instead of rounding it as a double would.
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("applyId")
    private String applyId;
    @JsonProperty("applyName")
    private String applyName;
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * The JSON key applyOrganizeIdTree differs from the field name, so clients must send that key
     * while Java code uses getApplyDepartmentTree.
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    @JsonProperty("billNumber")
    private String billNumber;
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;
    @JsonProperty("invoiceType")
    private String invoiceType;
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    @JsonProperty("invoicePattern")
    private String invoicePattern;
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("enableMark")
    private String enableMark;
    // 请购id
    private String procureId;
    // 付款id
    private String payId;
    /**
     * The unannotated fields from here on bind under their own names through the Lombok accessors.
     */
    private List<RkInvoiceDetailVO> invoiceDetailList;
    private List<RkAttachmentCrForm> attachmentList;

}
