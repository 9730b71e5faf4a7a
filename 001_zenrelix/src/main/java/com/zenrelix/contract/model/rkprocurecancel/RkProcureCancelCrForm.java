/*
 * A mutable data holder that Jackson fills from a JSON request body and that adds procurement,
 * applicant, supplier, payment and tax fields to the fields inherited from FlowTaskRequest. It has
 * no logic of its own: Lombok generates every accessor, and the nested lists carry related records
 * as separate value objects. Most @JsonProperty names repeat the field name, so renaming a field
 * alone leaves the JSON key unchanged, while renaming the annotation changes the wire format.
 */
package com.zenrelix.contract.model.rkprocurecancel;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
public class RkProcureCancelCrForm extends FlowTaskRequest {

    /**
     * With no annotation, Jackson binds this through the generated accessors under the key
     * "candidateList", as an object whose values are arrays of strings.
     */
    private Map<String, List<String>> candidateList;

    private String id;

    @JsonProperty("procureName")
    private String procureName;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("stampType")
    private String stampType;

    @JsonProperty("stampTypeName")
    private String stampTypeName;

    @JsonProperty("procureStatus")
    private String procureStatus;

    @JsonProperty("procureType")
    private String procureType;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("salerId")
    private String salerId;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("projectManager")
    private String projectManager;

    @JsonProperty("applyDate")
    private Date applyDate;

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
     * Here the JSON key differs from the field name: clients send "applyOrganizeIdTree", and Java
     * code reads it through getApplyDepartmentTree, so a search for either name alone finds only
     * one side.
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    @JsonProperty("supplierId")
    private String supplierId;

    @JsonProperty("supplierBank")
    private String supplierBank;

    @JsonProperty("supplierAccount")
    private String supplierAccount;

    /**
     * Kept as BigDecimal so decimal amounts bind without binary floating-point rounding; the same
     * holds for the collection, payment and unpaid totals below.
     */
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;

    @JsonProperty("procureAmountBig")
    private String procureAmountBig;

    @JsonProperty("invoiceType")
    private String invoiceType;

    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    @JsonProperty("invoiceTax")
    private String invoiceTax;

    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    @JsonProperty("paymentJson")
    private String paymentJson;

    @JsonProperty("paymentDescription")
    private String paymentDescription;

    @JsonProperty("paymentMethod")
    private String paymentMethod;

    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    @JsonProperty("warranty")
    private Integer warranty;

    @JsonProperty("deliveryTime")
    private Integer deliveryTime;

    @JsonProperty("archiveTime")
    private Long archiveTime;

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

    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    @JsonProperty("salesPerson")
    private String salesPerson;

    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    private RkContractProjectListVO projectList;

    private List<RkContractPaymentVO> paymentList;

    private List<RkAttachmentCrForm> attachmentList;

    private List<RkContractPaymentVO> paymentMethodList;

    private List<RkContractVo> contractList;

    /**
     * Bound from a JSON array of strings, and it is separate from contractList, which holds full
     * RkContractVo objects.
     */
    private String[] contractId;

    private List<RkContractTaxInfoVO> taxList;

    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    @JsonProperty("managerType")
    private String managerType;

    @JsonProperty("procureId")
    private String procureId;
}
