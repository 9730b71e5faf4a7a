/*
 * Holds one procurement payment record as a flat data object that Jackson reads from and writes to
 * JSON, with no checks or derived values. Each field's JSON key comes from its @JsonProperty
 * value, which here always equals the Java field name. Lombok's @Data supplies the getters, while
 * the hand-written setters at the end take the place of the setters Lombok would otherwise
 * generate, because Lombok skips any method that already exists. The nested procurement entity and
 * the invoice list carry no annotation, so their keys come from accessor names. Amounts, ratios
 * and identifiers are stored exactly as handed in, and nothing keeps them consistent with one
 * another.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcurePaymentInfoVO {
    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 付款编号
     */
    @JsonProperty("paymentCode")
    private String paymentCode;

    /**
     * 付款金额
     */
    @JsonProperty("paymentAmount")
    private String paymentAmount;

    /**
     * 销售人员
     */
    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * 单位
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 收款单位
     */
    @JsonProperty("payId")
    private String payId;

    /**
     * 收款单位名称
     */
    @JsonProperty("payName")
    private String payName;

    /**
     * 提交付款日期
     */
    @JsonProperty("payDate")
    private Long payDate;

    /**
     * 部门
     */
    @JsonProperty("payDepartment")
    private String payDepartment;

    /**
     * 部门名称
     */
    @JsonProperty("payDepartmentName")
    private String payDepartmentName;

    /**
     * 事业部
     */
    @JsonProperty("payDepartmentOne")
    private String payDepartmentOne;

    /**
     * 事业部名称
     */
    @JsonProperty("payDepartmentOneName")
    private String payDepartmentOneName;

    /**
     * 部门树
     */
    @JsonProperty("payDepartmentTree")
    private List<String> payDepartmentTree;

    /**
     * 部门树名称
     */
    @JsonProperty("payDepartmentTreeName")
    private String payDepartmentTreeName;

    /**
     * 付款说明
     */
    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    /**
     * 大写付款金额
     */
    @JsonProperty("paymentAmountBig")
    private String paymentAmountBig;

    /**
     * 本次付款比例
     */
    @JsonProperty("paymentProportion")
    private BigDecimal paymentProportion;

    /**
     * 剩余应付款金额
     */
    @JsonProperty("residuePaymentAmount")
    private BigDecimal residuePaymentAmount;

    /**
     * 已支付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 未申请付款金额
     */
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;

    /**
     * 剩余应付款比例
     */
    @JsonProperty("residuePaymentPro")
    private BigDecimal residuePaymentPro;

    /**
     * 累计付款比例
     */
    @JsonProperty("accumulatePaymentPro")
    private BigDecimal accumulatePaymentPro;

    /**
     * 未申请付款比例
     */
    @JsonProperty("notPaymentAmountPro")
    private BigDecimal notPaymentAmountPro;

    /**
     * 应提供发票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 已提供发票金额
     */
    @JsonProperty("accumulateInvoiceAmount")
    private BigDecimal accumulateInvoiceAmount;

    /**
     * 未提供发票金额
     */
    @JsonProperty("notInvoiceAmount")
    private BigDecimal notInvoiceAmount;

    /**
     * 应提供发票比例
     */
    @JsonProperty("invoiceAmountPro")
    private BigDecimal invoiceAmountPro;

    /**
     * 累计提供发票比例
     */
    @JsonProperty("accumulateInvoicePro")
    private BigDecimal accumulateInvoicePro;

    /**
     * 未提供发票比例
     */
    @JsonProperty("notInvoicePro")
    private BigDecimal notInvoicePro;

    /**
     * 可提供发票额度
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    /**
     * 修改人id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建人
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
     * 采购订单金额
     */
    @JsonProperty("procureAmount")
    private String procureAmount;

    /**
     * 附件
     */
    @JsonProperty("applyUploads")
    private String applyUploads;

    /**
     * 项目经理
     */
    @JsonProperty("projectManager")
    private String projectManager;

    /**
     * 项目经理名称
     */
    @JsonProperty("projectManagerName")
    private String projectManagerName;

    /**
     * 合同级别
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 采购订单信息
     */
    private RkProcureManageEntity procureInfo;

    /**
     * 开票信息
     */
    private List<RkProcureInvoiceEntity> invoiceList;

    /**
     * 经营部申请人
     */
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;

    /**
     * 合同签订销售人部门
     */
    @JsonProperty("salesDepartment")
    private String salesDepartment;
    /**
     * 甲方单位
     */
    @JsonProperty("partyA")
    private String partyA;
    /**
     * 甲方单位名称
     */
    @JsonProperty("partyAName")
    private String partyAName;

    /**
     * This is a String rather than a boolean, so Lombok names its getter getIsTrustSettlement and
     * the JSON key stays isTrustSettlement as annotated. Whatever text the client sends is kept as
     * is; nothing here limits it to a yes or no value.
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * Set independently of isInternalContract, so nothing here stops an id from being present
     * while the flag holds some other value.
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * Free text that passes through unchanged, with no length or content check in this class.
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * Kept separately from projectManager and salesPerson; none of these is filled in from
     * another.
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * The JSON key is spelled exactly interalContractApplyUser, so clients must send and read that
     * spelling for the value to bind.
     */
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;

    /**
     * Distinct from companyId and payId; all three are assigned on their own, and no rule here
     * relates them.
     */
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;


    @JsonProperty("id") public void setId(String id){ this.id = id; }

    @JsonProperty("paymentCode") public void setPaymentCode(String paymentCode){ this.paymentCode = paymentCode; }

    /**
     * The amount arrives as text, unlike the BigDecimal totals below, so no number parsing, scale
     * or sign check happens here. A value such as "1000.00" is stored character for character.
     */
    @JsonProperty("paymentAmount") public void setPaymentAmount(String paymentAmount){ this.paymentAmount = paymentAmount; }

    @JsonProperty("salesPerson") public void setSalesPerson(String salesPerson){ this.salesPerson = salesPerson; }

    @JsonProperty("companyId") public void setCompanyId(String companyId){ this.companyId = companyId; }

    @JsonProperty("payId") public void setPayId(String payId){ this.payId = payId; }

    @JsonProperty("payName") public void setPayName(String payName){ this.payName = payName; }

    /**
     * The wrapper type Long lets an absent or null JSON value stay null. A primitive long would
     * instead default to 0.
     */
    @JsonProperty("payDate") public void setPayDate(Long payDate){ this.payDate = payDate; }

    @JsonProperty("payDepartment") public void setPayDepartment(String payDepartment){ this.payDepartment = payDepartment; }

    @JsonProperty("payDepartmentName") public void setPayDepartmentName(String payDepartmentName){ this.payDepartmentName = payDepartmentName; }

    @JsonProperty("payDepartmentOne") public void setPayDepartmentOne(String payDepartmentOne){ this.payDepartmentOne = payDepartmentOne; }

    @JsonProperty("payDepartmentOneName") public void setPayDepartmentOneName(String payDepartmentOneName){ this.payDepartmentOneName = payDepartmentOneName; }

    /**
     * The caller's list reference is kept, not copied, so later changes to that list also show
     * through this object. A null argument leaves the field null.
     */
    @JsonProperty("payDepartmentTree") public void setPayDepartmentTree(List<String> payDepartmentTree){ this.payDepartmentTree = payDepartmentTree; }

    /**
     * A single string set on its own, so it can disagree with payDepartmentTree if only one of the
     * two is updated.
     */
    @JsonProperty("payDepartmentTreeName") public void setPayDepartmentTreeName(String payDepartmentTreeName){ this.payDepartmentTreeName = payDepartmentTreeName; }

    @JsonProperty("paymentIllustrate") public void setPaymentIllustrate(String paymentIllustrate){ this.paymentIllustrate = paymentIllustrate; }

    /**
     * Nothing here converts paymentAmount into this text, so a caller who changes the amount must
     * set this field separately.
     */
    @JsonProperty("paymentAmountBig") public void setPaymentAmountBig(String paymentAmountBig){ this.paymentAmountBig = paymentAmountBig; }

    /**
     * None of the ratios or totals that follow is computed from another. For example,
     * residuePaymentAmount 300 and accumulatePaymentAmount 700 are not checked against a 1000
     * order amount.
     */
    @JsonProperty("paymentProportion") public void setPaymentProportion(BigDecimal paymentProportion){ this.paymentProportion = paymentProportion; }

    @JsonProperty("residuePaymentAmount") public void setResiduePaymentAmount(BigDecimal residuePaymentAmount){ this.residuePaymentAmount = residuePaymentAmount; }

    @JsonProperty("accumulatePaymentAmount") public void setAccumulatePaymentAmount(BigDecimal accumulatePaymentAmount){ this.accumulatePaymentAmount = accumulatePaymentAmount; }

    /**
     * Stored as given; it is not derived from procureAmount minus any applied amount.
     */
    @JsonProperty("notPaymentAmount") public void setNotPaymentAmount(BigDecimal notPaymentAmount){ this.notPaymentAmount = notPaymentAmount; }

    @JsonProperty("residuePaymentPro") public void setResiduePaymentPro(BigDecimal residuePaymentPro){ this.residuePaymentPro = residuePaymentPro; }

    @JsonProperty("accumulatePaymentPro") public void setAccumulatePaymentPro(BigDecimal accumulatePaymentPro){ this.accumulatePaymentPro = accumulatePaymentPro; }

    @JsonProperty("notPaymentAmountPro") public void setNotPaymentAmountPro(BigDecimal notPaymentAmountPro){ this.notPaymentAmountPro = notPaymentAmountPro; }

    /**
     * The invoice figures follow the same pattern as the payment ones: amount, accumulated and
     * outstanding values, plus matching ratios. All of them are set independently.
     */
    @JsonProperty("invoiceAmount") public void setInvoiceAmount(BigDecimal invoiceAmount){ this.invoiceAmount = invoiceAmount; }

    @JsonProperty("accumulateInvoiceAmount") public void setAccumulateInvoiceAmount(BigDecimal accumulateInvoiceAmount){ this.accumulateInvoiceAmount = accumulateInvoiceAmount; }

    @JsonProperty("notInvoiceAmount") public void setNotInvoiceAmount(BigDecimal notInvoiceAmount){ this.notInvoiceAmount = notInvoiceAmount; }

    @JsonProperty("invoiceAmountPro") public void setInvoiceAmountPro(BigDecimal invoiceAmountPro){ this.invoiceAmountPro = invoiceAmountPro; }

    @JsonProperty("accumulateInvoicePro") public void setAccumulateInvoicePro(BigDecimal accumulateInvoicePro){ this.accumulateInvoicePro = accumulateInvoicePro; }

    @JsonProperty("notInvoicePro") public void setNotInvoicePro(BigDecimal notInvoicePro){ this.notInvoicePro = notInvoicePro; }

    /**
     * BigDecimal keeps the exact decimal scale the client sends, so 10.5 and 10.50 stay distinct
     * values for equals.
     */
    @JsonProperty("checkAmount") public void setCheckAmount(BigDecimal checkAmount){ this.checkAmount = checkAmount; }

    @JsonProperty("lastModifyUserId") public void setLastModifyUserId(String lastModifyUserId){ this.lastModifyUserId = lastModifyUserId; }

    /**
     * A numeric value rather than a date type, so any conversion to a calendar time happens
     * outside this class.
     */
    @JsonProperty("lastModifyTime") public void setLastModifyTime(Long lastModifyTime){ this.lastModifyTime = lastModifyTime; }

    @JsonProperty("creatorUserId") public void setCreatorUserId(String creatorUserId){ this.creatorUserId = creatorUserId; }

    @JsonProperty("creatorTime") public void setCreatorTime(Long creatorTime){ this.creatorTime = creatorTime; }

    /**
     * Stored as text, so whichever marker values the caller uses are kept without validation.
     */
    @JsonProperty("enableMark") public void setEnableMark(String enableMark){ this.enableMark = enableMark; }

    /**
     * Like paymentAmount, this is text rather than BigDecimal, so comparing it with the numeric
     * totals requires parsing by the caller.
     */
    @JsonProperty("procureAmount") public void setProcureAmount(String procureAmount){ this.procureAmount = procureAmount; }

    @JsonProperty("applyUploads") public void setApplyUploads(String applyUploads){ this.applyUploads = applyUploads; }

    @JsonProperty("projectManager") public void setProjectManager(String projectManager){ this.projectManager = projectManager; }

    @JsonProperty("projectManagerName") public void setProjectManagerName(String projectManagerName){ this.projectManagerName = projectManagerName; }

    @JsonProperty("contractLevel") public void setContractLevel(String contractLevel){ this.contractLevel = contractLevel; }

    public void setProcureInfo(RkProcureManageEntity procureInfo){ this.procureInfo = procureInfo; }

    /**
     * Its key, invoiceList, also comes from the accessor name. The caller's list object is kept,
     * so later changes to it show up here and in equals.
     */
    public void setInvoiceList(List<RkProcureInvoiceEntity> invoiceList){ this.invoiceList = invoiceList; }

    @JsonProperty("managerApplyUser") public void setManagerApplyUser(String managerApplyUser){ this.managerApplyUser = managerApplyUser; }

    @JsonProperty("salesDepartment") public void setSalesDepartment(String salesDepartment){ this.salesDepartment = salesDepartment; }

    /**
     * The unit's identifier and its display name are set through separate setters, and nothing
     * here keeps them matched.
     */
    @JsonProperty("partyA") public void setPartyA(String partyA){ this.partyA = partyA; }

    @JsonProperty("partyAName") public void setPartyAName(String partyAName){ this.partyAName = partyAName; }

    @JsonProperty("isTrustSettlement") public void setIsTrustSettlement(String isTrustSettlement){ this.isTrustSettlement = isTrustSettlement; }

    @JsonProperty("internalContractId") public void setInternalContractId(String internalContractId){ this.internalContractId = internalContractId; }

    /**
     * Text, not a boolean, just like isTrustSettlement; Lombok generates getIsInternalContract for
     * it.
     */
    @JsonProperty("isInternalContract") public void setIsInternalContract(String isInternalContract){ this.isInternalContract = isInternalContract; }

    @JsonProperty("internalContractRemarks") public void setInternalContractRemarks(String internalContractRemarks){ this.internalContractRemarks = internalContractRemarks; }

    @JsonProperty("serviceDepartmentManager") public void setServiceDepartmentManager(String serviceDepartmentManager){ this.serviceDepartmentManager = serviceDepartmentManager; }

    /**
     * The method keeps the same spelling as its field, so Lombok does not add a second setter
     * under another name.
     */
    @JsonProperty("interalContractApplyUser") public void setInteralContractApplyUser(String interalContractApplyUser){ this.interalContractApplyUser = interalContractApplyUser; }

    /**
     * The last setter follows the same plain assignment as the others: a null value is stored as
     * null and no existing value is merged.
     */
    @JsonProperty("paymentCompanyId") public void setPaymentCompanyId(String paymentCompanyId){ this.paymentCompanyId = paymentCompanyId; }

}
