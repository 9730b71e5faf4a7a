/*
 * A Lombok data holder for one procurement contract row in list responses, which Jackson turns to
 * and from JSON. It pairs flat fields with nested lists of invoices, purchase-apply details and
 * contracts, plus one project view object. The class has no logic, so callers fill the totals and
 * display names. The explicit JSON names match the field names, so renaming a field leaves the
 * wire name unchanged.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractProcureListVO {
    private String id;
    @JsonProperty(value = "procureName")
    private String procureName;
    @JsonProperty(value = "procureCode")
    private String procureCode;
    @JsonProperty(value = "contractCode")
    private String contractCode;
    @JsonProperty(value = "projectId")
    private String projectId;
    @JsonProperty(value = "projectCode")
    private String projectCode;
    @JsonProperty(value = "projectManager")
    private String projectManager;
    @JsonProperty(value = "supplierName")
    private String supplierName;
    @JsonProperty(value = "supplierBank")
    private String supplierBank;
    @JsonProperty(value = "supplierAccount")
    private String supplierAccount;
    @JsonProperty(value = "stampType")
    private String stampType;
    @JsonProperty(value = "companyId")
    private String companyId;
    /**
     * This is a list, so it travels as a JSON array of ids rather than one string.
     */
    @JsonProperty(value = "contractId")
    private List<String> contractId;
    /**
     * The pattern keeps only year, month and day, shifted to GMT+8. For example, an instant at
     * 20:00 UTC is 04:00 the next day in GMT+8, so it prints as that next day. Incoming text must
     * match the same pattern to parse.
     */
    @JsonProperty(value = "applyDate")
    @JsonFormat(pattern = "yyyy年MM月dd日", timezone = "GMT+8")
    private Date applyDate;
    @JsonProperty(value = "applyId")
    private String applyId;
    @JsonProperty(value = "applyName")
    private String applyName;
    @JsonProperty(value = "applyDepartment")
    private String applyDepartment;
    @JsonProperty(value = "applyDepartmentName")
    private String applyDepartmentName;
    @JsonProperty(value = "applyDepartmentOne")
    private String applyDepartmentOne;
    @JsonProperty(value = "applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * This is a list of ids, while the matching name field below is a single string.
     */
    @JsonProperty(value = "applyDepartmentTree")
    private List<String> applyDepartmentTree;
    @JsonProperty(value = "applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    @JsonProperty(value = "supplierId")
    private String supplierId;
    @JsonProperty(value = "procureStatus")
    private String procureStatus;
    @JsonProperty(value = "procureType")
    private String procureType;
    @JsonProperty(value = "procureAmount")
    private BigDecimal procureAmount;
    @JsonProperty(value = "procureAmountBig")
    private String procureAmountBig;
    @JsonProperty(value = "invoiceType")
    private String invoiceType;
    @JsonProperty(value = "invoiceTypeName")
    private String invoiceTypeName;
    @JsonProperty(value = "invoiceTax")
    private String invoiceTax;
    @JsonProperty(value = "invoiceTaxName")
    private String invoiceTaxName;
    @JsonProperty(value = "paymentJson")
    private String paymentJson;
    @JsonProperty(value = "paymentDescription")
    private String paymentDescription;
    @JsonProperty(value = "paymentMethod")
    private String paymentMethod;
    @JsonProperty(value = "paymentMethodType")
    private String paymentMethodType;
    @JsonProperty(value = "warranty")
    private Integer warranty;
    @JsonProperty(value = "deliveryTime")
    private Integer deliveryTime;
    /**
     * These Long times carry no format annotation, so they serialize as plain numbers.
     */
    @JsonProperty(value = "startContractTime")
    private Long startContractTime;
    @JsonProperty(value = "endContractTime")
    private Long endContractTime;
    @JsonProperty(value = "archiveTime")
    private Long archiveTime;
    @JsonProperty(value = "lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty(value = "lastModifyTime")
    private Long lastModifyTime;
    @JsonProperty(value = "creatorUserId")
    private String creatorUserId;
    @JsonProperty(value = "creatorTime")
    private Long creatorTime;
    @JsonProperty(value = "enableMark")
    private String enableMark;
    @JsonProperty(value = "totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    @JsonProperty(value = "accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    @JsonProperty(value = "accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;
    @JsonProperty(value = "notPaymentAmount")
    private BigDecimal notPaymentAmount;
    @JsonProperty(value = "flowState")
    private Integer flowState;
    private BigDecimal resInvoiceAmount;
    private List<RkProcureInvoiceEntity> invoiceList;
    private List<RkpurchaseapplydetaillistEntity> purchaseList;
    private List<RkContractEntity> contractList;
    /**
     * This holds a single object, not a list, and serializes as a nested JSON object.
     */
    private RkContractProjectListVO projectList;
    @JsonProperty(value = "managerType")
    private String managerType;
    @JsonProperty(value = "fileClassification")
    private String fileClassification;
    @JsonProperty(value = "fileClassificationName")
    private String fileClassificationName;
    @JsonProperty(value = "archivedTime")
    private Date archivedTime;
    @JsonProperty(value = "contractLevel")
    private String contractLevel;
    /**
     * These service dates also have no format annotation and use the same default handling.
     */
    @JsonProperty(value = "serviceStartDate")
    private Date serviceStartDate;
    @JsonProperty(value = "serviceEndDate")
    private Date serviceEndDate;
    @JsonProperty(value = "applyRemarks")
    private String applyRemarks;
}
