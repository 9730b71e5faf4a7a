/*
 * Holds one contract record as a mutable bean. It carries the tenant and approval identifiers,
 * applicant and department data, supplier, amount, invoice, payment, seal, archive and audit
 * fields, and service dates. Values enter only through the setters and leave through the getters,
 * which read and write the fields directly with no checks, conversion or defaults, so every field
 * starts as null. equals, hashCode and toString read state through the getters rather than the
 * fields, so a subclass overriding a getter changes all three. Equality and hash cover every
 * field, so two records are equal only when all of them match, not when their ids alone do.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同信息主表
 *
 */
public class RkProcureManageVo {
    /**
     * 主键
     */
    private String id;
    /**
     * 租户id
     */
    private String companyId;
    /**
     * 审批编号
     */
    private String procureCode;
    /**
     * 审批名称
     */
    private String procureName;
    /**
     * 申请时间
     */
    private Date applyDate;
    /**
     * 申请人id
     */
    private String applyId;

    /**
     * Returns the key last passed to setId, or null if it was never set. It counts in equals and
     * hashCode on the same footing as every other field, so two objects with the same id but any
     * other differing field compare unequal.
     */
    public String getId() {
        return id;
    }

    /**
     * Nothing in this class fills in or filters by the tenant id. It is whatever the caller last
     * passed to setCompanyId, possibly null, and it takes part in equality like the rest.
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     * The approval code and name are independent strings. No code here derives one from the other
     * or checks that the code is unique or non-empty.
     */
    public String getProcureCode() {
        return procureCode;
    }

    public String getProcureName() {
        return procureName;
    }

    /**
     * Returns the stored Date object itself, not a copy. A caller that calls setTime on the result
     * changes this record, and with it its equals result and hashCode.
     */
    public Date getApplyDate() {
        return applyDate;
    }

    public String getApplyId() {
        return applyId;
    }

    /**
     * The applicant name is kept apart from applyId, and no code here looks one up from the other.
     * The two can disagree if only one of the two setters is called.
     */
    public String getApplyName() {
        return applyName;
    }

    public String getApplyDepartment() {
        return applyDepartment;
    }

    /**
     * The department id and its display name are separate fields with no link kept between them.
     * The same holds for the first-level pair and the tree pair below, so changing an id without
     * its name leaves stale text.
     */
    public String getApplyDepartmentName() {
        return applyDepartmentName;
    }

    public String getApplyDepartmentOne() {
        return applyDepartmentOne;
    }

    public String getApplyDepartmentOneName() {
        return applyDepartmentOneName;
    }

    /**
     * Returns the tree string as stored. This class neither builds it from applyDepartmentOne and
     * applyDepartment nor parses its separators, so keeping it consistent with those fields falls
     * to the caller.
     */
    public String getApplyDepartmentTree() {
        return applyDepartmentTree;
    }

    public String getApplyDepartmentTreeName() {
        return applyDepartmentTreeName;
    }

    /**
     * The supplier id and name travel together only by convention; setting one leaves the other as
     * it was.
     */
    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Returns the BigDecimal as stored, with its scale kept. This matters because equals and
     * hashCode compare BigDecimal by value and scale together, so an amount of 100 and one of
     * 100.00 make otherwise identical records unequal.
     */
    public BigDecimal getProcureAmount() {
        return procureAmount;
    }

    /**
     * This text form of the amount is a separate field with no link to procureAmount. Nothing here
     * converts between them, so after setProcureAmount alone the two may no longer match.
     */
    public String getProcureAmountBig() {
        return procureAmountBig;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    /**
     * The tax value is held as a String, so comparisons are textual: "6" and "6.0" make two
     * records unequal even though they read as the same number.
     */
    public String getInvoiceTax() {
        return invoiceTax;
    }

    public String getInvoiceTaxName() {
        return invoiceTaxName;
    }

    /**
     * Returns the payment data as raw text; it is not parsed or validated here. Equality is plain
     * string equality, so the same JSON content with different spacing or key order compares
     * unequal.
     */
    public String getPaymentJson() {
        return paymentJson;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * Integer, so it may be null when unset. Assigning the result to an int unboxes it and throws
     * NullPointerException in that case. The same holds for getDeliveryTime.
     */
    public Integer getProcureWarranty() {
        return procureWarranty;
    }

    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public String getStampType() {
        return stampType;
    }

    public String getStampTypeName() {
        return stampTypeName;
    }

    /**
     * Like getApplyDate, returns the stored Date directly, and is null until setArchiveTime is
     * called. Nothing here sets it automatically.
     */
    public Date getArchiveTime() {
        return archiveTime;
    }

    public String getLastModifyUserId() {
        return lastModifyUserId;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * The creator and last-modifier fields are plain values. No setter in this class stamps them
     * with a user or the current time, so they hold only what the caller supplies.
     */
    public String getCreatorUserId() {
        return creatorUserId;
    }

    public Date getCreatorTime() {
        return creatorTime;
    }

    /**
     * A String rather than a boolean, so any text is accepted. Comparison in equals is exact and
     * case-sensitive, so differently written values make two records unequal.
     */
    public String getEnableMark() {
        return enableMark;
    }

    /**
     * Independent of procureAmount. No check here keeps the collected total at or below the
     * contract amount or at zero or above.
     */
    public BigDecimal getTotalCollectionAmount() {
        return totalCollectionAmount;
    }

    public String getManagerType() {
        return managerType;
    }

    /**
     * No check here keeps the start date before the end date; either may be null while the other
     * is set.
     */
    public Date getServiceStartDate() {
        return serviceStartDate;
    }

    public Date getServiceEndDate() {
        return serviceEndDate;
    }

    public String getApplyRemarks() {
        return applyRemarks;
    }

    /**
     * Stores the given reference without validation. If a record is held in a HashSet or used as a
     * HashMap key, changing any field through a setter changes its hash, and the collection can
     * then fail to find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProcureCode(String procureCode) {
        this.procureCode = procureCode;
    }

    public void setProcureName(String procureName) {
        this.procureName = procureName;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Sets only the name. applyId keeps its old value, and equality then reflects the mixed pair.
     */
    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    /**
     * Updates only the display name; applyDepartment is left as it was.
     */
    public void setApplyDepartmentName(String applyDepartmentName) {
        this.applyDepartmentName = applyDepartmentName;
    }

    public void setApplyDepartmentOne(String applyDepartmentOne) {
        this.applyDepartmentOne = applyDepartmentOne;
    }

    public void setApplyDepartmentOneName(String applyDepartmentOneName) {
        this.applyDepartmentOneName = applyDepartmentOneName;
    }

    public void setApplyDepartmentTree(String applyDepartmentTree) {
        this.applyDepartmentTree = applyDepartmentTree;
    }

    public void setApplyDepartmentTreeName(String applyDepartmentTreeName) {
        this.applyDepartmentTreeName = applyDepartmentTreeName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Accepts any BigDecimal, including null or negative values, and keeps its scale as passed.
     * procureAmountBig is not updated, so callers that show both must set both.
     */
    public void setProcureAmount(BigDecimal procureAmount) {
        this.procureAmount = procureAmount;
    }

    /**
     * Stored as given. Nothing here checks that it spells out the current procureAmount.
     */
    public void setProcureAmountBig(String procureAmountBig) {
        this.procureAmountBig = procureAmountBig;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public void setInvoiceTax(String invoiceTax) {
        this.invoiceTax = invoiceTax;
    }

    public void setInvoiceTaxName(String invoiceTaxName) {
        this.invoiceTaxName = invoiceTaxName;
    }

    /**
     * Keeps the string unchanged; malformed JSON is accepted and only surfaces wherever it is
     * later parsed.
     */
    public void setPaymentJson(String paymentJson) {
        this.paymentJson = paymentJson;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Null is accepted and stays distinct from zero in equals: a null warranty never equals a
     * warranty of 0.
     */
    public void setProcureWarranty(Integer procureWarranty) {
        this.procureWarranty = procureWarranty;
    }

    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    public void setStampTypeName(String stampTypeName) {
        this.stampTypeName = stampTypeName;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to that object show up in
     * this record.
     */
    public void setArchiveTime(Date archiveTime) {
        this.archiveTime = archiveTime;
    }

    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    /**
     * The given time is stored as passed and is not compared with creatorTime.
     */
    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }

    /**
     * No arithmetic happens here. Any running total must be computed elsewhere and passed in
     * whole.
     */
    public void setTotalCollectionAmount(BigDecimal totalCollectionAmount) {
        this.totalCollectionAmount = totalCollectionAmount;
    }

    public void setManagerType(String managerType) {
        this.managerType = managerType;
    }

    /**
     * Start and end are set independently, so a caller can store a start after the end; nothing
     * here rejects it.
     */
    public void setServiceStartDate(Date serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public void setServiceEndDate(Date serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public void setApplyRemarks(String applyRemarks) {
        this.applyRemarks = applyRemarks;
    }

    /**
     * 申请人
     */
    private String applyName;
    /**
     * 申请部门
     */
    private String applyDepartment;
    /**
     * 申请部门
     */
    private String applyDepartmentName;
    /**
     * 一级部门
     */
    private String applyDepartmentOne;
    /**
     * 一级部门
     */
    private String applyDepartmentOneName;
    /**
     * 从一级部门到申请部门树型结构
     */
    private String applyDepartmentTree;
    /**
     * 从一级部门到申请部门树型结构
     */
    private String applyDepartmentTreeName;
    /**
     * 供应商id
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 合同金额
     */
    private BigDecimal procureAmount;
    /**
     * 大写金额
     */
    private String procureAmountBig;
    /**
     * 发票类型
     */
    private String invoiceType;
    /**
     * 发票类型
     */
    private String invoiceTypeName;
    /**
     * 发票税
     */
    private String invoiceTax;
    /**
     * 发票税率
     */
    private String invoiceTaxName;
    /**
     * 付款信息 Json 字符串
     */
    private String paymentJson;
    /**
     * 付款说明
     */
    private String paymentDescription;
    /**
     * 付款方式
     */
    private String paymentMethod;
    /**
     * 付款方式类型
     */
    private String paymentMethodType;
    /**
     * 质保期
     */
    private Integer procureWarranty;
    /**
     * 交货时间
     */
    private Integer deliveryTime;
    /**
     * 印鉴类别
     */
    private String stampType;
    /**
     * 印鉴类别
     */
    private String stampTypeName;
    /**
     * 归档时间
     */
    private Date archiveTime;
    /**
     * 最终修改用户
     */
    private String lastModifyUserId;
    /**
     * 最终修改时间
     */
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 是否有效
     */
    private String enableMark;
    /**
     * 累计已收款金额
     */
    private BigDecimal totalCollectionAmount;
    /**
     * 合同归属类型
     */
    private String managerType;
    /**
     * 运营服务开始日期
     */
    private Date serviceStartDate;
    /**
     * 运营服务结束日期
     */
    private Date serviceEndDate;
    /**
     * 申请备注
     */
    private String applyRemarks;

    /**
     * Compares field by field through the getters and returns false at the first mismatch. The two
     * Integer fields are checked first, then the rest in declaration order. Each pair matches when
     * both are null or when the first value's equals accepts the second.
     */
    public boolean equals(final Object o) {
        // The same reference short-circuits to true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof RkProcureManageVo)) return false;
        final RkProcureManageVo other = (RkProcureManageVo) o;
        // Asks the other object whether it accepts this class. A subclass that overrides canEqual
        // to demand its own type refuses here, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$procureWarranty = this.getProcureWarranty();
        final Object other$procureWarranty = other.getProcureWarranty();
        // Null-safe test: both null counts as a match and one null as a mismatch; otherwise
        // Integer.equals decides by value. A warranty of 12 therefore matches another 12 even when
        // the two Integer objects are distinct.
        if (this$procureWarranty == null ? other$procureWarranty != null : !this$procureWarranty.equals(other$procureWarranty))
            return false;
        final Object this$deliveryTime = this.getDeliveryTime();
        final Object other$deliveryTime = other.getDeliveryTime();
        if (this$deliveryTime == null ? other$deliveryTime != null : !this$deliveryTime.equals(other$deliveryTime))
            return false;
        // From here the order follows the field declarations. Only the two Integer fields above
        // break that order, which affects nothing but which mismatch is found first.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$procureCode = this.getProcureCode();
        final Object other$procureCode = other.getProcureCode();
        if (this$procureCode == null ? other$procureCode != null : !this$procureCode.equals(other$procureCode))
            return false;
        final Object this$procureName = this.getProcureName();
        final Object other$procureName = other.getProcureName();
        if (this$procureName == null ? other$procureName != null : !this$procureName.equals(other$procureName))
            return false;
        final Object this$applyDate = this.getApplyDate();
        final Object other$applyDate = other.getApplyDate();
        // Date.equals compares the millisecond instants, so two dates on the same calendar day but
        // at different times of day are unequal.
        if (this$applyDate == null ? other$applyDate != null : !this$applyDate.equals(other$applyDate)) return false;
        final Object this$applyId = this.getApplyId();
        final Object other$applyId = other.getApplyId();
        if (this$applyId == null ? other$applyId != null : !this$applyId.equals(other$applyId)) return false;
        final Object this$applyName = this.getApplyName();
        final Object other$applyName = other.getApplyName();
        if (this$applyName == null ? other$applyName != null : !this$applyName.equals(other$applyName)) return false;
        final Object this$applyDepartment = this.getApplyDepartment();
        final Object other$applyDepartment = other.getApplyDepartment();
        if (this$applyDepartment == null ? other$applyDepartment != null : !this$applyDepartment.equals(other$applyDepartment))
            return false;
        final Object this$applyDepartmentName = this.getApplyDepartmentName();
        final Object other$applyDepartmentName = other.getApplyDepartmentName();
        if (this$applyDepartmentName == null ? other$applyDepartmentName != null : !this$applyDepartmentName.equals(other$applyDepartmentName))
            return false;
        final Object this$applyDepartmentOne = this.getApplyDepartmentOne();
        final Object other$applyDepartmentOne = other.getApplyDepartmentOne();
        if (this$applyDepartmentOne == null ? other$applyDepartmentOne != null : !this$applyDepartmentOne.equals(other$applyDepartmentOne))
            return false;
        final Object this$applyDepartmentOneName = this.getApplyDepartmentOneName();
        final Object other$applyDepartmentOneName = other.getApplyDepartmentOneName();
        if (this$applyDepartmentOneName == null ? other$applyDepartmentOneName != null : !this$applyDepartmentOneName.equals(other$applyDepartmentOneName))
            return false;
        final Object this$applyDepartmentTree = this.getApplyDepartmentTree();
        final Object other$applyDepartmentTree = other.getApplyDepartmentTree();
        if (this$applyDepartmentTree == null ? other$applyDepartmentTree != null : !this$applyDepartmentTree.equals(other$applyDepartmentTree))
            return false;
        final Object this$applyDepartmentTreeName = this.getApplyDepartmentTreeName();
        final Object other$applyDepartmentTreeName = other.getApplyDepartmentTreeName();
        if (this$applyDepartmentTreeName == null ? other$applyDepartmentTreeName != null : !this$applyDepartmentTreeName.equals(other$applyDepartmentTreeName))
            return false;
        final Object this$supplierId = this.getSupplierId();
        final Object other$supplierId = other.getSupplierId();
        if (this$supplierId == null ? other$supplierId != null : !this$supplierId.equals(other$supplierId))
            return false;
        final Object this$supplierName = this.getSupplierName();
        final Object other$supplierName = other.getSupplierName();
        if (this$supplierName == null ? other$supplierName != null : !this$supplierName.equals(other$supplierName))
            return false;
        final Object this$procureAmount = this.getProcureAmount();
        final Object other$procureAmount = other.getProcureAmount();
        // BigDecimal.equals also requires the same scale: 1.0 against 1.00 returns false here,
        // even though compareTo would call them equal.
        if (this$procureAmount == null ? other$procureAmount != null : !this$procureAmount.equals(other$procureAmount))
            return false;
        final Object this$procureAmountBig = this.getProcureAmountBig();
        final Object other$procureAmountBig = other.getProcureAmountBig();
        if (this$procureAmountBig == null ? other$procureAmountBig != null : !this$procureAmountBig.equals(other$procureAmountBig))
            return false;
        final Object this$invoiceType = this.getInvoiceType();
        final Object other$invoiceType = other.getInvoiceType();
        if (this$invoiceType == null ? other$invoiceType != null : !this$invoiceType.equals(other$invoiceType))
            return false;
        final Object this$invoiceTypeName = this.getInvoiceTypeName();
        final Object other$invoiceTypeName = other.getInvoiceTypeName();
        if (this$invoiceTypeName == null ? other$invoiceTypeName != null : !this$invoiceTypeName.equals(other$invoiceTypeName))
            return false;
        final Object this$invoiceTax = this.getInvoiceTax();
        final Object other$invoiceTax = other.getInvoiceTax();
        if (this$invoiceTax == null ? other$invoiceTax != null : !this$invoiceTax.equals(other$invoiceTax))
            return false;
        final Object this$invoiceTaxName = this.getInvoiceTaxName();
        final Object other$invoiceTaxName = other.getInvoiceTaxName();
        if (this$invoiceTaxName == null ? other$invoiceTaxName != null : !this$invoiceTaxName.equals(other$invoiceTaxName))
            return false;
        final Object this$paymentJson = this.getPaymentJson();
        final Object other$paymentJson = other.getPaymentJson();
        if (this$paymentJson == null ? other$paymentJson != null : !this$paymentJson.equals(other$paymentJson))
            return false;
        final Object this$paymentDescription = this.getPaymentDescription();
        final Object other$paymentDescription = other.getPaymentDescription();
        if (this$paymentDescription == null ? other$paymentDescription != null : !this$paymentDescription.equals(other$paymentDescription))
            return false;
        final Object this$paymentMethod = this.getPaymentMethod();
        final Object other$paymentMethod = other.getPaymentMethod();
        if (this$paymentMethod == null ? other$paymentMethod != null : !this$paymentMethod.equals(other$paymentMethod))
            return false;
        final Object this$paymentMethodType = this.getPaymentMethodType();
        final Object other$paymentMethodType = other.getPaymentMethodType();
        if (this$paymentMethodType == null ? other$paymentMethodType != null : !this$paymentMethodType.equals(other$paymentMethodType))
            return false;
        final Object this$stampType = this.getStampType();
        final Object other$stampType = other.getStampType();
        if (this$stampType == null ? other$stampType != null : !this$stampType.equals(other$stampType)) return false;
        final Object this$stampTypeName = this.getStampTypeName();
        final Object other$stampTypeName = other.getStampTypeName();
        if (this$stampTypeName == null ? other$stampTypeName != null : !this$stampTypeName.equals(other$stampTypeName))
            return false;
        final Object this$archiveTime = this.getArchiveTime();
        final Object other$archiveTime = other.getArchiveTime();
        if (this$archiveTime == null ? other$archiveTime != null : !this$archiveTime.equals(other$archiveTime))
            return false;
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$enableMark = this.getEnableMark();
        final Object other$enableMark = other.getEnableMark();
        if (this$enableMark == null ? other$enableMark != null : !this$enableMark.equals(other$enableMark))
            return false;
        final Object this$totalCollectionAmount = this.getTotalCollectionAmount();
        final Object other$totalCollectionAmount = other.getTotalCollectionAmount();
        if (this$totalCollectionAmount == null ? other$totalCollectionAmount != null : !this$totalCollectionAmount.equals(other$totalCollectionAmount))
            return false;
        final Object this$managerType = this.getManagerType();
        final Object other$managerType = other.getManagerType();
        if (this$managerType == null ? other$managerType != null : !this$managerType.equals(other$managerType))
            return false;
        final Object this$serviceStartDate = this.getServiceStartDate();
        final Object other$serviceStartDate = other.getServiceStartDate();
        if (this$serviceStartDate == null ? other$serviceStartDate != null : !this$serviceStartDate.equals(other$serviceStartDate))
            return false;
        final Object this$serviceEndDate = this.getServiceEndDate();
        final Object other$serviceEndDate = other.getServiceEndDate();
        if (this$serviceEndDate == null ? other$serviceEndDate != null : !this$serviceEndDate.equals(other$serviceEndDate))
            return false;
        final Object this$applyRemarks = this.getApplyRemarks();
        final Object other$applyRemarks = other.getApplyRemarks();
        if (this$applyRemarks == null ? other$applyRemarks != null : !this$applyRemarks.equals(other$applyRemarks))
            return false;
        // Reached only when every field pair above matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds fields to its own
     * equality must override this; otherwise a base instance and a subclass instance can compare
     * equal from the base side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RkProcureManageVo;
    }

    /**
     * Folds the same fields as equals, in the same order, so objects that are equal there always
     * get equal hashes. A field added to one of the two methods must be added to the other.
     */
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 when the
        // field is null. int overflow wraps silently, which does no harm to a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $procureWarranty = this.getProcureWarranty();
        // Worked example: with every field null, the first step gives 1*59+43 = 102 and the second
        // 102*59+43 = 6061. A warranty of 12 instead gives 1*59+12 = 71 at the first step, since
        // an Integer's hash is its value.
        result = result * PRIME + ($procureWarranty == null ? 43 : $procureWarranty.hashCode());
        final Object $deliveryTime = this.getDeliveryTime();
        result = result * PRIME + ($deliveryTime == null ? 43 : $deliveryTime.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $procureCode = this.getProcureCode();
        result = result * PRIME + ($procureCode == null ? 43 : $procureCode.hashCode());
        final Object $procureName = this.getProcureName();
        result = result * PRIME + ($procureName == null ? 43 : $procureName.hashCode());
        final Object $applyDate = this.getApplyDate();
        result = result * PRIME + ($applyDate == null ? 43 : $applyDate.hashCode());
        final Object $applyId = this.getApplyId();
        result = result * PRIME + ($applyId == null ? 43 : $applyId.hashCode());
        final Object $applyName = this.getApplyName();
        result = result * PRIME + ($applyName == null ? 43 : $applyName.hashCode());
        final Object $applyDepartment = this.getApplyDepartment();
        result = result * PRIME + ($applyDepartment == null ? 43 : $applyDepartment.hashCode());
        final Object $applyDepartmentName = this.getApplyDepartmentName();
        result = result * PRIME + ($applyDepartmentName == null ? 43 : $applyDepartmentName.hashCode());
        final Object $applyDepartmentOne = this.getApplyDepartmentOne();
        result = result * PRIME + ($applyDepartmentOne == null ? 43 : $applyDepartmentOne.hashCode());
        final Object $applyDepartmentOneName = this.getApplyDepartmentOneName();
        result = result * PRIME + ($applyDepartmentOneName == null ? 43 : $applyDepartmentOneName.hashCode());
        final Object $applyDepartmentTree = this.getApplyDepartmentTree();
        result = result * PRIME + ($applyDepartmentTree == null ? 43 : $applyDepartmentTree.hashCode());
        final Object $applyDepartmentTreeName = this.getApplyDepartmentTreeName();
        result = result * PRIME + ($applyDepartmentTreeName == null ? 43 : $applyDepartmentTreeName.hashCode());
        final Object $supplierId = this.getSupplierId();
        result = result * PRIME + ($supplierId == null ? 43 : $supplierId.hashCode());
        final Object $supplierName = this.getSupplierName();
        result = result * PRIME + ($supplierName == null ? 43 : $supplierName.hashCode());
        final Object $procureAmount = this.getProcureAmount();
        // BigDecimal's hash includes the scale, matching its equals, so amounts of 1.0 and 1.00
        // feed different values into the result.
        result = result * PRIME + ($procureAmount == null ? 43 : $procureAmount.hashCode());
        final Object $procureAmountBig = this.getProcureAmountBig();
        result = result * PRIME + ($procureAmountBig == null ? 43 : $procureAmountBig.hashCode());
        final Object $invoiceType = this.getInvoiceType();
        result = result * PRIME + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        final Object $invoiceTypeName = this.getInvoiceTypeName();
        result = result * PRIME + ($invoiceTypeName == null ? 43 : $invoiceTypeName.hashCode());
        final Object $invoiceTax = this.getInvoiceTax();
        result = result * PRIME + ($invoiceTax == null ? 43 : $invoiceTax.hashCode());
        final Object $invoiceTaxName = this.getInvoiceTaxName();
        result = result * PRIME + ($invoiceTaxName == null ? 43 : $invoiceTaxName.hashCode());
        final Object $paymentJson = this.getPaymentJson();
        result = result * PRIME + ($paymentJson == null ? 43 : $paymentJson.hashCode());
        final Object $paymentDescription = this.getPaymentDescription();
        result = result * PRIME + ($paymentDescription == null ? 43 : $paymentDescription.hashCode());
        final Object $paymentMethod = this.getPaymentMethod();
        result = result * PRIME + ($paymentMethod == null ? 43 : $paymentMethod.hashCode());
        final Object $paymentMethodType = this.getPaymentMethodType();
        result = result * PRIME + ($paymentMethodType == null ? 43 : $paymentMethodType.hashCode());
        final Object $stampType = this.getStampType();
        result = result * PRIME + ($stampType == null ? 43 : $stampType.hashCode());
        final Object $stampTypeName = this.getStampTypeName();
        result = result * PRIME + ($stampTypeName == null ? 43 : $stampTypeName.hashCode());
        final Object $archiveTime = this.getArchiveTime();
        result = result * PRIME + ($archiveTime == null ? 43 : $archiveTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $enableMark = this.getEnableMark();
        result = result * PRIME + ($enableMark == null ? 43 : $enableMark.hashCode());
        final Object $totalCollectionAmount = this.getTotalCollectionAmount();
        result = result * PRIME + ($totalCollectionAmount == null ? 43 : $totalCollectionAmount.hashCode());
        final Object $managerType = this.getManagerType();
        result = result * PRIME + ($managerType == null ? 43 : $managerType.hashCode());
        final Object $serviceStartDate = this.getServiceStartDate();
        result = result * PRIME + ($serviceStartDate == null ? 43 : $serviceStartDate.hashCode());
        final Object $serviceEndDate = this.getServiceEndDate();
        result = result * PRIME + ($serviceEndDate == null ? 43 : $serviceEndDate.hashCode());
        final Object $applyRemarks = this.getApplyRemarks();
        result = result * PRIME + ($applyRemarks == null ? 43 : $applyRemarks.hashCode());
        // The result may be negative after overflow. Callers such as HashMap need it only to stay
        // stable while no field changes.
        return result;
    }

    /**
     * Lists every field as name=value in declaration order. This differs from equals and hashCode,
     * which start with the two Integer fields.
     */
    public String toString() {
        // Null fields print as the word null, and Dates use Date.toString in the JVM's default
        // time zone. BigDecimal.toString may use exponent notation for some scales. paymentJson
        // and applyRemarks are printed in full, so the text can be long.
        return "RkProcureManageVo(id=" + this.getId() + ", companyId=" + this.getCompanyId() + ", procureCode=" + this.getProcureCode() + ", procureName=" + this.getProcureName() + ", applyDate=" + this.getApplyDate() + ", applyId=" + this.getApplyId() + ", applyName=" + this.getApplyName() + ", applyDepartment=" + this.getApplyDepartment() + ", applyDepartmentName=" + this.getApplyDepartmentName() + ", applyDepartmentOne=" + this.getApplyDepartmentOne() + ", applyDepartmentOneName=" + this.getApplyDepartmentOneName() + ", applyDepartmentTree=" + this.getApplyDepartmentTree() + ", applyDepartmentTreeName=" + this.getApplyDepartmentTreeName() + ", supplierId=" + this.getSupplierId() + ", supplierName=" + this.getSupplierName() + ", procureAmount=" + this.getProcureAmount() + ", procureAmountBig=" + this.getProcureAmountBig() + ", invoiceType=" + this.getInvoiceType() + ", invoiceTypeName=" + this.getInvoiceTypeName() + ", invoiceTax=" + this.getInvoiceTax() + ", invoiceTaxName=" + this.getInvoiceTaxName() + ", paymentJson=" + this.getPaymentJson() + ", paymentDescription=" + this.getPaymentDescription() + ", paymentMethod=" + this.getPaymentMethod() + ", paymentMethodType=" + this.getPaymentMethodType() + ", procureWarranty=" + this.getProcureWarranty() + ", deliveryTime=" + this.getDeliveryTime() + ", stampType=" + this.getStampType() + ", stampTypeName=" + this.getStampTypeName() + ", archiveTime=" + this.getArchiveTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", enableMark=" + this.getEnableMark() + ", totalCollectionAmount=" + this.getTotalCollectionAmount() + ", managerType=" + this.getManagerType() + ", serviceStartDate=" + this.getServiceStartDate() + ", serviceEndDate=" + this.getServiceEndDate() + ", applyRemarks=" + this.getApplyRemarks() + ")";
    }
}
