/*
 * Holds one procure-invoice record as a form bound from and to JSON by Jackson, with accessors
 * generated by Lombok. It carries the invoice header, the applicant and department data, audit
 * stamps, a nested list of invoice detail rows and a nested list of attachment forms, which
 * Jackson builds element by element.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class RkProcureInvoiceManageUpForm {
    private String id;
    @JsonProperty("applyDate")
    private String applyDate;
    @JsonProperty("invoiceCode")
    private String invoiceCode;
    @JsonProperty("invoiceDate")
    private Long invoiceDate;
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
     * The JSON key differs from the field name: "applyOrganizeIdTree" fills applyDepartmentTree
     * and is written back under that key.
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    @JsonProperty("billNumber")
    private String billNumber;
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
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
    @JsonProperty("printDate")
    private String printDate;
    //采购发票信息
    private List<RkInvoiceDetailVO> invoiceDetailList;
    private String procureId;
    //附件列表
    private List<RkAttachmentUpForm> attachmentList;
    private String payId;
}
