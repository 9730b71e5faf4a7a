/*
 * Carries a procurement record's detail view to and from JSON, combining scalar fields with
 * related lists such as contracts, invoices, purchase details, tax rows and payment plans.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, and Jackson maps
 * each annotated field to the key in its @JsonProperty. The class holds no logic. Timestamps
 * appear both as Long values (applyDate, archiveTime, creatorTime) and as Date values
 * (archivedTime, serviceStartDate, serviceEndDate). archiveTime and archivedTime are separate
 * fields with distinct JSON keys, so filling one never fills the other.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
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
 * 采购管理
 */
@Data
public class RkProcureManageInfoVO {

    /***id***/
    @JsonProperty("id")
    private String id;
    /***采购名称***/
    @JsonProperty("procureName")
    private String procureName;
    /***采购ID***/
    @JsonProperty("procureId")
    private String procureId;
    /***采购编码***/
    @JsonProperty("procureCode")
    private String procureCode;
    /***供应商名称***/
    @JsonProperty("supplierName")
    private String supplierName;
    /***印章类型***/
    @JsonProperty("stampType")
    private String stampType;
    /***印章类型名称***/
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    /***项目ID***/
    @JsonProperty("projectId")
    private String projectId;
    /***项目管理员***/
    @JsonProperty("projectManager")
    private String projectManager;
    /***所属公司***/
    @JsonProperty("companyId")
    private String companyId;
    /***采购状态***/
    @JsonProperty("procureStatus")
    private String procureStatus;
    /***申请日期***/
    @JsonProperty("applyDate")
    private Long applyDate;
    /***申请人ID***/
    @JsonProperty("applyId")
    private String applyId;
    /***申请人***/
    @JsonProperty("applyName")
    private String applyName;
    /***申请部门ID***/
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /***申请部门***/
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    /***申请部门树ID***/
    @JsonProperty("applyDepartmentTree")
    private List<String> applyDepartmentTree;
    /***申请部门树***/
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    /***供应商编码***/
    @JsonProperty("supplierId")
    private String supplierId;
    /***供应商开户银行***/
    @JsonProperty("supplierBank")
    private String supplierBank;
    /***供应商银行账号***/
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    /***采购金额***/
    @JsonProperty("procureAmount")
    private String procureAmount;
    /***采购金额大写***/
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    /***供应商开票类型***/
    @JsonProperty("invoiceType")
    private String invoiceType;
    /***供应商开票类型 描述***/
    @JsonProperty("invoiceTypeDesc")
    private String invoiceTypeDesc;
    /***供应商开票类型 名称***/
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    /***供应商开票税***/
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    /***供应商开票税 描述***/
    @JsonProperty("invoiceTaxDesc")
    private String invoiceTaxDesc;
    /***供应商开票税 名称***/
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /***是否多税率***/
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /***付款节点记录***/
    @JsonProperty("paymentJson")
    private String paymentJson;
    /***付款节点描述***/
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /***付款方式 手动填写***/
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /***付款方式***/
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /***付款方式 名称***/
    @JsonProperty("paymentMethodTypeName")
    private String paymentMethodTypeName;
    /***质保期 天***/
    @JsonProperty("warranty")
    private Integer warranty;
    /***交期 天***/
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    /***归档时间***/
    @JsonProperty("archiveTime")
    private Long archiveTime;

    /***修改人员***/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /***修改时间***/
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    /***创建人***/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /***创建时间***/
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /***有效标志***/
    @JsonProperty("enableMark")
    private String enableMark;
    /***有效标志 描述***/
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;
    /***累计收款金额***/
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /***累计付款金额***/
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    /***累积开票金额***/
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;
    /***未付款金额***/
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**销售人员**/
    @JsonProperty("salesPerson")
    private String salesPerson;
    private RkContractProjectListVO projectList;
    /**
     * Each entry is a payment view object, held apart from the raw paymentJson string and the
     * paymentMethod text fields; nothing in this class keeps them in step.
     */
    private List<RkContractPaymentListVO> paymentMethodList;
    /**
     * Relation view objects, while contractList below holds the contract entities themselves; the
     * two lists are filled independently and may differ in length or order.
     */
    private List<RkContractProcureRelationInfoVO> contractIdList;
    private List<RkContractEntity> contractList;
    /**
     * Invoice entities are stored as they are; accumulateInvoiceAmount is a separate BigDecimal
     * field and is not computed from this list here.
     */
    private List<RkProcureInvoiceEntity> invoiceList;
    /**
     * purchaseList and purchaseApplyList share the element type RkpurchaseapplydetaillistEntity
     * but serialize under different keys, so a caller must fill the one that readers of that key
     * expect.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseList;
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;
    /**
     * Tax rows sit beside the isMoreTax flag and the invoiceTax strings; no check in this class
     * ties the size of this list to that flag.
     */
    private List<RkContractTaxInfoVO> taxList;
    /**
     * Payment plan entities, separate from notPaymentAmount and accumulatePaymentAmount, which are
     * carried as plain values.
     */
    private List<RkProcurePaymentPlanEntity> paymentPlanList;
    /***管理员类型***/
    @JsonProperty("managerType")
    private String managerType;

    @JsonProperty("isCheck")
    private Integer isCheck;
    /**
     * Kept alongside checkName; both strings are stored as given, with no lookup from one to the
     * other.
     */
    @JsonProperty("checkId")
    private String checkId;
    @JsonProperty("checkName")
    private String checkName;
    /**
     * A Long like the other *Time fields here, not a Date, so it stays in whatever numeric form
     * the caller sets.
     */
    @JsonProperty("checkTime")
    private Long checkTime;
    @JsonProperty("checkRemark")
    private String checkRemark;

    /*** 文件分类*/
    @JsonProperty("fileClassification")
    private String fileClassification;
    /*** 文件分类名称*/
    @JsonProperty("fileClassificationName")
    private String fileClassificationName;
    /*** 归档时间*/
    @JsonProperty("archivedTime")
    private Date archivedTime;

    /**
     * Plain String with no mapping or validation in this class; any allowed set of values is
     * enforced elsewhere, if at all.
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * Independent of salesPerson and of the applyDepartment fields; setting one does not change
     * the others.
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;

    /**
     * 我方签约主体
     */
    @JsonProperty("partyA")
    private String partyA;

    /***是否信托结算***/
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /***内部合同编码***/
    @JsonProperty("internalContractId")
    private String internalContractId;

    /***是否内部合同***/
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /***内部合同备注***/
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /***服务开始时间***/
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;

    /***服务结束日期***/
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;

    /***合同申请备注***/
    @JsonProperty("applyRemarks")
    private String applyRemarks;

    /***付款单位***/
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;

    /***银行客户号***/
    @JsonProperty("bankFirmCode")
    private String bankFirmCode;
}
