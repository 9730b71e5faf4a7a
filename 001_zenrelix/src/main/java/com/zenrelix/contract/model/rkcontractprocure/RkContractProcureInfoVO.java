/*
 * Carries a procurement contract's detail view as JSON, with flat scalar fields plus nested
 * payment, relation, contract, invoice, purchase-detail and tax collections. Jackson reads and
 * writes it through the accessors that Lombok generates, and most fields pin their key with
 * @JsonProperty to the field's own name. The class has no logic, so there is no shared state and
 * no required call order; callers fill fields through setters before serializing.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocurerelation.RkContractProcureRelationInfoVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * nested lists, so comparing or printing an instance walks all of those collections.
 */
@Data
public class RkContractProcureInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("procureName")
    private String procureName;
    @JsonProperty("procureId")
    private String procureId;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectManager")
    private String projectManager;
    @JsonProperty("procureCode")
    private String procureCode;
    @JsonProperty("supplierName")
    private String supplierName;
    @JsonProperty("stampType")
    private String stampType;
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("procureStatus")
    private String procureStatus;
    /**
     * This and the other audit times are held as Long and serialized as plain numbers, whereas
     * serviceStartDate and serviceEndDate are Date values whose format follows the ObjectMapper's
     * date settings.
     */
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
    /**
     * The department path is a list of strings, while its name counterpart below is a single
     * String, so the two are not kept in step by this class.
     */
    @JsonProperty("applyDepartmentTree")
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
     * Amounts here are Strings, while the accumulated figures below are BigDecimal, so any
     * arithmetic between them needs parsing first; no format is enforced on these values.
     */
    @JsonProperty("procureAmount")
    private String procureAmount;
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    @JsonProperty("invoiceType")
    private String invoiceType;
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    @JsonProperty("invoiceTaxDesc")
    private String invoiceTaxDesc;
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * This is a boxed Integer, so it stays null when the key is missing from incoming JSON, and
     * readers must handle null before unboxing.
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * This is a raw String, so Jackson emits it as a quoted string value, not as a nested object.
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;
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
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;
    /**
     * 累计已到款金额
     */
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /**
     * 累计已付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /**
     * 累计已开票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;
    /**
     * 未付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    @JsonProperty("salesPerson")
    private String salesPerson;

    @JsonProperty("contractLevel")
    private String contractLevel;


    private List<RkContractPaymentListVO> paymentMethodList;

    /**
     * Despite its name, this holds one object, not a list, so it serializes as a JSON object.
     */
    private RkContractProjectListVO projectList;

    private List<RkContractProcureRelationInfoVO> contractIdList;

    /**
     * Persistence entities are embedded directly, so the JSON shape of these lists follows
     * whatever those entity classes expose.
     */
    private List<RkContractEntity> contractList;

    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * This and purchaseApplyList share an element type but are separate keys, and filling one does
     * not fill the other.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseList;

    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    private List<RkContractTaxInfoVO> taxList;

    @JsonProperty("managerType")
    private String managerType;

    @JsonProperty("fileClassification")
    private String fileClassification;

    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    @JsonProperty("salesDepartment")
    private String salesDepartment;

    @JsonProperty("partyA")
    private String partyA ;

    @JsonProperty("partyAName")
    private String partyAName;

    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    @JsonProperty("internalContractId")
    private String internalContractId;


    @JsonProperty("isInternalContract")
    private String isInternalContract;

    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * The JSON key matches this exact spelling, so renaming the field or annotation changes the
     * key that clients send and read.
     */
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;

    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;

    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;

    @JsonProperty("applyRemarks")
    private String applyRemarks;

    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;
}
