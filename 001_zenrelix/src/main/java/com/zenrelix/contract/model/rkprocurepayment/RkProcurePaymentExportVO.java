/*
 * Holds one purchase payment's data as a flat bean for export and JSON output, combining the
 * payment's own amounts and dates with fields about the procurement, its invoices, the contract,
 * the supplier and the project. It has no behaviour of its own: Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and Jackson serializes through those accessors.
 * Callers fill the fields; nothing here computes or checks them.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购付款单
 *
 */
@Data
public class RkProcurePaymentExportVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("paymentCode")
    private String paymentCode;

    /**
     * Unlike the BigDecimal amounts below, this amount is a String, so Jackson writes it as a JSON
     * string exactly as stored, with no numeric scale or rounding.
     */
    @JsonProperty("paymentAmount")
    private String paymentAmount;

    @JsonProperty("salesPerson")
    private String salesPerson;

    @JsonProperty("salesDepartmentName")
    private String salesDepartmentName;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("procureId")
    private String procureId;

    @JsonProperty("payId")
    private String payId;

    @JsonProperty("payName")
    private String payName;

    /**
     * Serialized as yyyy-MM-dd in GMT+8, so a value of 17:00 UTC is written as the next calendar
     * day; the time of day is dropped from the output.
     */
    @JsonProperty("payDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date payDate;

    @JsonProperty("payDepartment")
    private String payDepartment;

    @JsonProperty("payDepartmentName")
    private String payDepartmentName;

    @JsonProperty("payDepartmentOne")
    private String payDepartmentOne;

    @JsonProperty("payDepartmentOneName")
    private String payDepartmentOneName;

    /**
     * Written as a JSON array of strings, while payDepartmentTreeName next to it is a single
     * string.
     */
    @JsonProperty("payDepartmentTree")
    private List<String> payDepartmentTree;

    @JsonProperty("payDepartmentTreeName")
    private String payDepartmentTreeName;

    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    @JsonProperty("paymentAmountBig")
    private String paymentAmountBig;

    /**
     * BigDecimal values are written as JSON numbers that keep their scale, so 0.50 stays 0.50
     * rather than becoming 0.5.
     */
    @JsonProperty("paymentProportion")
    private BigDecimal paymentProportion;

    @JsonProperty("residuePaymentAmount")
    private BigDecimal residuePaymentAmount;

    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    @JsonProperty("residuePaymentPro")
    private BigDecimal residuePaymentPro;

    @JsonProperty("accumulatePaymentPro")
    private BigDecimal accumulatePaymentPro;

    @JsonProperty("notPaymentAmountPro")
    private BigDecimal notPaymentAmountPro;

    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    @JsonProperty("notInvoiceAmount")
    private BigDecimal notInvoiceAmount;

    @JsonProperty("invoiceAmountPro")
    private BigDecimal invoiceAmountPro;

    @JsonProperty("accumulateInvoicePro")
    private BigDecimal accumulateInvoicePro;

    @JsonProperty("notInvoicePro")
    private BigDecimal notInvoicePro;

    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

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

    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    @JsonProperty("applyUploads")
    private String applyUploads;

    private List<RkContractProcureEntity> procureInfoList;

    private List<RkProcureInvoiceEntity> invoiceList;

    @JsonProperty("invoiceType")
    private String invoiceType;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("procureName")
    private String procureName;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("contractCode")
    private String contractCode;

    @JsonProperty("contractName")
    private String contractName;

    @JsonProperty("contractLevel")
    private String contractLevel;

    @JsonProperty("contractAmount")
    private String contractAmount;

    @JsonProperty("agentName")
    private String agentName;

    /**
     * Uses the same yyyy-MM-dd GMT+8 format as payDate, so both dates shift and truncate the same
     * way.
     */
    @JsonProperty("procureDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date procureDate;

    @JsonProperty("supplierBank")
    private String supplierBank;

    /**
     * Bank and account are kept as free strings, so Jackson copies them through unchanged.
     */
    @JsonProperty("supplierAccount")
    private String supplierAccount;

    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    @JsonProperty("projectCode")
    private String projectCode;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("projectManagerName")
    private String projectManagerName;

    @JsonProperty("projectStatus")
    private String projectStatus;
}
