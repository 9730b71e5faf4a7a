/*
 * Holds one procurement payment row for a list view: the payment code and amount, the applicant
 * and department with their display names, running paid and invoiced amounts and ratios, audit
 * fields, a flow state and the linked procurement entities. Jackson writes each field under a key
 * equal to its own name; procureInfoList has no annotation but gets the same key from its Lombok
 * getter. paymentAmount is a String while the other amounts and ratios are BigDecimal, so
 * arithmetic with it needs parsing first.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcurePaymentListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 付款单号
     */
    @JsonProperty("paymentCode")
    private String paymentCode;

    /**
     * 付款金额
     */
    @JsonProperty("paymentAmount")
    private String paymentAmount;

    /**
     * 供应商id
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 收款公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 申请人
     */
    @JsonProperty("payId")
    private String payId;

    /**
     * Display name kept beside the applicant id payId; nothing in the class links the two, so
     * whoever fills the object must set both.
     */
    @JsonProperty("payName")
    private String payName;

    /**
     * 申请时间
     */
    @JsonProperty("payDate")
    private Long payDate;

    /**
     * 申请部门
     */
    @JsonProperty("payDepartment")
    private String payDepartment;
    /**
     * Name for the payDepartment id, set separately from it.
     */
    @JsonProperty("payDepartmentName")
    private String payDepartmentName;

    /**
     * 申请部门一级
     */
    @JsonProperty("payDepartmentOne")
    private String payDepartmentOne;
    /**
     * Name for the top-level department id payDepartmentOne; as with the other name fields, the
     * class keeps no link to its id.
     */
    @JsonProperty("payDepartmentOneName")
    private String payDepartmentOneName;

    //申请部门树
    @JsonProperty("payDepartmentTree")
    private List<String> payDepartmentTree;
    /**
     * A single string held beside the payDepartmentTree list of ids; nothing here keeps the two in
     * step or fixes how the names are joined.
     */
    @JsonProperty("payDepartmentTreeName")
    private String payDepartmentTreeName;

    /**
     * 付款说明
     */
    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    /**
     * 付款金额大写
     */
    @JsonProperty("paymentAmountBig")
    private String paymentAmountBig;

    /**
     * 付款比例
     */
    @JsonProperty("paymentProportion")
    private BigDecimal paymentProportion;

    /**
     * 本次付款金额
     */
    @JsonProperty("residuePaymentAmount")
    private BigDecimal residuePaymentAmount;

    /**
     * 累计付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 本次付款比例
     */
    @JsonProperty("residuePaymentPro")
    private BigDecimal residuePaymentPro;

    /**
     * 累计付款比例
     */
    @JsonProperty("accumulatePaymentPro")
    private BigDecimal accumulatePaymentPro;

    /**
     * 未付款比例
     */
    @JsonProperty("notPaymentAmountPro")
    private BigDecimal notPaymentAmountPro;

    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 累计发票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 未开票金额
     */
    @JsonProperty("notInvoiceAmount")
    private BigDecimal notInvoiceAmount;

    /**
     * 发票比例
     */
    @JsonProperty("invoiceAmountPro")
    private BigDecimal invoiceAmountPro;

    /**
     * 累计发票比例
     */
    @JsonProperty("accumulateInvoicePro")
    private BigDecimal accumulateInvoicePro;

    /**
     * 未开票比例
     */
    @JsonProperty("notInvoicePro")
    private BigDecimal notInvoicePro;

    /**
     * 差额
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    /**
     * 最后修改用户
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
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 采购单
     */
    private List<RkProcureManageEntity> procureInfoList;

}
