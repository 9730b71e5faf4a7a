/*
 * Carries the data of a procurement invoice submitted through a workflow task. Because the class
 * extends FlowTaskRequest, one JSON body holds both the flow-task request fields and the invoice
 * header, its detail lines, its attachments and the candidate map. Jackson fills the fields
 * through the Lombok-generated setters, using the key in each @JsonProperty where one is given.
 * Most keys match their field names, but applyDepartmentTree is read from and written to
 * "applyOrganizeIdTree", so clients must use that key. invoiceDate, lastModifyTime and creatorTime
 * are Long values while applyDate and printDate stay strings, and invoiceAmount is a BigDecimal so
 * decimal amounts keep their exact scale.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the fields declared here;
 * Jackson reads and writes the body through those accessors, so renaming a field also renames its
 * accessors.
 */
@Data
public class RkProcureInvoiceUpForm extends FlowTaskRequest {
    private String id;
    /**
     * 候选人
     */
    private Map<String, List<String>> candidateList;


    /**
     * 申请日期
     */
    @JsonProperty("applyDate")
    private String applyDate;

    /**
     * 发票代码
     */
    @JsonProperty("invoiceCode")
    private String invoiceCode;

    /**
     * 发票日期
     */
    @JsonProperty("invoiceDate")
    private Long invoiceDate;

    /**
     * 开票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人name
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请部门Id
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请部门name
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 所属一级部门id
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 所属一级部门name
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 组织树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    /**
     * 组织树name
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 账单号
     */
    @JsonProperty("billNumber")
    private String billNumber;

    /**
     * 发票类别
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 发票类别名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 发票状态
     */
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型名称
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 开票形式
     */
    @JsonProperty("invoicePattern")
    private String invoicePattern;

    /**
     * 开票形式名称
     */
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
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
     * 启用标志
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 打印日期
     */
    @JsonProperty("printDate")
    private String printDate;

    /**
     * 发票明细
     */
    private List<RkInvoiceDetailVO> invoiceDetailList;

    /**
     * 采购订单
     */
    private String procureId;

    /**
     * 附件
     */
    private List<RkAttachmentUpForm> attachmentList;

    /**
     * 付款订单
     */
    private String payId;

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
     * 甲方名称
     */
    @JsonProperty("partyAName")
    private String partyAName;

    /**
     * 是否委托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 内部合同ID
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * 是否为内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * 内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

}
