/*
 * Holds the request body for a procurement-invoice form that also carries workflow-task data,
 * since it extends FlowTaskRequest. Jackson binds JSON keys to the fields, mostly under the
 * field's own name. The one exception is applyDepartmentTree, which reads and writes the key
 * "applyOrganizeIdTree". The form holds invoice header data, applicant and department details, the
 * linked contract and payment plan, nested detail rows and attachments. Dates and times are kept
 * as Long values, and the invoice amount is a BigDecimal so that it keeps decimal precision.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates the getters, setters, toString, equals and hashCode. With Lombok's default
 * settings, equals and hashCode use only the fields declared here, not those inherited from
 * FlowTaskRequest, so two forms that differ only in task data compare equal.
 */
@Data
public class RkProcureInvoiceCrForm extends FlowTaskRequest {
    /**
     * Maps each string key to a list of strings; it has no explicit property name, so its JSON key
     * is the field name.
     */
    private Map<String, List<String>> candidateList;

    /**
     * Unlike the other fields, the apply date has no descriptive comment; like the other time
     * fields it is a Long.
     */
    @JsonProperty("applyDate")
    private Long applyDate;
    /**
     * 发票编号
     */
    @JsonProperty("invoiceCode")
    private String invoiceCode;

    /**
     * 发票日期
     */
    @JsonProperty("invoiceDate")
    private Long invoiceDate;

    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 公司主体
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 申请人员Id
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人员
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请部门Id
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请部门
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 申请一级部门Id
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 申请一级部门
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请部门树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 单据号码
     */
    @JsonProperty("billNumber")
    private String billNumber;

    /**
     * 发票状态
     */
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;

    /**
     * 发票种类
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票种类名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 发票性质
     */
    @JsonProperty("invoicePattern")
    private String invoicePattern;

    /**
     * 发票性质名称
     */
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 采购合同ID
     */
    private String procureId;

    /**
     * 付款计划ID
     */
    private String payId;

    /**
     * 明细
     */
    private List<RkInvoiceDetailVO> invoiceDetailList;

    /**
     * 附件
     */
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * 销售部门
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /**
     * 甲方
     */
    @JsonProperty("partyA")
    private String partyA;

    /**
     * 是否信托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 内部合同ID
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * 是否内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * 内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;
}
