/*
 * Carries the data of a procurement change request into a workflow task, and it extends
 * FlowTaskRequest so the task fields travel in the same JSON body. Many fields come in matching
 * pairs of the same type, one plain and one with a "c" prefix (supplierName and cSupplierName,
 * procureAmount and cProcureAmount), so both values of each pair can be sent and read together.
 * Nested lists hold the payment methods, attachments, tax lines and purchase apply rows that go
 * with the request.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString; because callSuper is not
 * set, equals and hashCode compare only the fields declared here and ignore those inherited from
 * FlowTaskRequest.
 */
@Data
public class RkProcureChangeCrForm extends FlowTaskRequest {

    /**
     * 候选人
     */
    private Map<String, List<String>> candidateList;

    private String id;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectManager")
    private String projectManager;

    @JsonProperty("projectManagerName")
    private String projectManagerName;

    @JsonProperty("changeCode")
    private String changeCode;

    @JsonProperty("changeReason")
    private String changeReason;

    @JsonProperty("changeContent")
    private String changeContent;

    @JsonProperty("changeId")
    private String changeId;

    /**
     * Held as a Long while archiveTime and the audit times are Date, so this value is kept as
     * whatever number the client sends, with no date parsing.
     */
    @JsonProperty("changeDate")
    private Long changeDate;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("procureName")
    private String procureName;

    @JsonProperty("cProcureName")
    private String cProcureName;

    @JsonProperty("supplierId")
    private String supplierId;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("supplierBank")
    private String supplierBank;

    @JsonProperty("supplierAccount")
    private String supplierAccount;

    @JsonProperty("isChange")
    private String isChange;

    @JsonProperty("cStampType")
    private String cStampType;

    //合同签订信息
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("salesPerson")
    private String salesPerson;
    @JsonProperty("changeDepartment")
    private String changeDepartment;
    @JsonProperty("changeDepartmentName")
    private String changeDepartmentName;
    @JsonProperty("changeDepartmentOne")
    private String changeDepartmentOne;
    @JsonProperty("changeDepartmentOneName")
    private String changeDepartmentOneName;
    /**
     * The JSON key "changeOrganizeIdTree" differs from the field name changeDepartmentTree, so any
     * client must send and read it under that key.
     */
    @JsonProperty("changeOrganizeIdTree")
    private List<String> changeDepartmentTree;
    @JsonProperty("changeDepartmentTreeName")
    private String changeDepartmentTreeName;
    @JsonProperty("applyDate")
    private Long applyDate;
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
     * Same split as the change tree: the JSON key is "applyOrganizeIdTree" while the field is
     * applyDepartmentTree.
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    @JsonProperty("cSupplierId")
    private String cSupplierId;
    @JsonProperty("cSupplierName")
    private String cSupplierName;
    @JsonProperty("cSupplierBank")
    private String cSupplierBank;
    @JsonProperty("cSupplierAccount")
    private String cSupplierAccount;
    /**
     * BigDecimal keeps the exact decimal amount, so no rounding happens when it is read from JSON.
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    /**
     * A String paired with procureAmount, so its text is kept as sent and never checked against
     * the numeric amount.
     */
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    @JsonProperty("cProcureAmount")
    private BigDecimal cProcureAmount;
    @JsonProperty("cProcureAmountBig")
    private String cProcureAmountBig;
    @JsonProperty("invoiceType")
    private String invoiceType;
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    @JsonProperty("cInvoiceType")
    private String cInvoiceType;
    @JsonProperty("cInvoiceTypeName")
    private String cInvoiceTypeName;
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    @JsonProperty("cInvoiceTax")
    private String cInvoiceTax;
    @JsonProperty("cInvoiceTaxName")
    private String cInvoiceTaxName;
    /**
     * Payment terms can arrive twice: as raw JSON text here and as the typed paymentMethodList
     * further down. Nothing in this class keeps the two in step.
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    @JsonProperty("paymentMethodName")
    private String paymentMethodName;
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    @JsonProperty("cPaymentJson")
    private String cPaymentJson;
    @JsonProperty("cPaymentDescription")
    private String cPaymentDescription;
    @JsonProperty("cPaymentMethod")
    private String cPaymentMethod;
    @JsonProperty("cPaymentMethodType")
    private String cPaymentMethodType;
    /**
     * Integer rather than int, so a missing value stays null instead of becoming 0.
     */
    @JsonProperty("warranty")
    private Integer warranty;
    @JsonProperty("cWarranty")
    private Integer cWarranty;
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    @JsonProperty("cDeliveryTime")
    private Integer cDeliveryTime;
    @JsonProperty("stampType")
    private String stampType;
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    @JsonProperty("cStampTypeName")
    private String cStampTypeName;
    @JsonProperty("archiveTime")
    private Date archiveTime;
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * Declared as Object, so Jackson binds whatever JSON arrives, such as a map, list or scalar,
     * and readers must check its type before use.
     */
    @JsonProperty("editNewForm")
    private Object editNewForm;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("enableMark")
    private String enableMark;
    @JsonProperty("contractLevel")
    private String contractLevel;

    //子表信息 合同签订明细
    //采购单id
    private String procureId;
    //合同支付方式
    private List<RkContractPaymentVO> paymentMethodList;
    //附件信息detailList
    private List<RkAttachmentCrForm> attachmentList;
    //发票信息detailList
    private List<RkContractTaxInfoVO> taxList;

    //采购明细申请
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    //项目信息
    private RkContractProjectListVO projectList;

    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    @JsonProperty("salesDepartment")
    private String salesDepartment;

    @JsonProperty("partyA")
    private String partyA;

    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    @JsonProperty("internalContractId")
    private String internalContractId;

    @JsonProperty("isInternalContract")
    private String isInternalContract;

    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    @TableField("serviceDepartmentManager")
    private String serviceDepartmentManager;

    @TableField("interalContractApplyUser")
    private String interalContractApplyUser;

    @TableField("managerType")
    private String managerType;
}
