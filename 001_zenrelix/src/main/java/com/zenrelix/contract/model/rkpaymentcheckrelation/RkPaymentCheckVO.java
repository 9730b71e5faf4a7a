/*
 * A mutable holder for six string fields (id, checkId, paymentCode, procureCode, supplierId,
 * supplierName) and one BigDecimal checkAmount. Values go in only through the setters and come out
 * through the getters. equals, hashCode and toString all read every field through its getter in
 * declaration order, so the three methods always agree on which state defines an instance. No
 * field is validated or defaulted, and none is linked to another.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import java.math.BigDecimal;

/**
 * 支付-验收 VO
 */
public class RkPaymentCheckVO {

    /**
     * Every field starts as null and stays null until its setter runs; equals, hashCode and
     * toString all handle null in any field without throwing.
     */
    private String id;

    private String checkId;

    private String paymentCode;

    private String procureCode;

    private String supplierId;

    private String supplierName;

    /**
     * The amount keeps whatever scale the caller passes in; nothing here rounds it or normalizes
     * its scale.
     */
    private BigDecimal checkAmount;

    public String getId() {
        return this.id;
    }

    public String getCheckId() {
        return this.checkId;
    }

    public String getPaymentCode() {
        return this.paymentCode;
    }

    public String getProcureCode() {
        return this.procureCode;
    }

    public String getSupplierId() {
        return this.supplierId;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    public BigDecimal getCheckAmount() {
        return this.checkAmount;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setCheckId(final String checkId) {
        this.checkId = checkId;
    }

    public void setPaymentCode(final String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setProcureCode(final String procureCode) {
        this.procureCode = procureCode;
    }

    public void setSupplierId(final String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(final String supplierName) {
        this.supplierName = supplierName;
    }

    public void setCheckAmount(final BigDecimal checkAmount) {
        this.checkAmount = checkAmount;
    }

    /**
     * Two instances are equal only when the other side's canEqual accepts this one and all seven
     * fields match pairwise, with null equal only to null; the first field that differs returns
     * false and the rest are not checked.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkPaymentCheckVO)) return false;
        final RkPaymentCheckVO other = (RkPaymentCheckVO) o;
        // Asking the other object, not this one, lets a subclass that overrides canEqual refuse a
        // base instance, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$checkId = this.getCheckId();
        final Object other$checkId = other.getCheckId();
        if (this$checkId == null ? other$checkId != null : !this$checkId.equals(other$checkId)) return false;
        final Object this$paymentCode = this.getPaymentCode();
        final Object other$paymentCode = other.getPaymentCode();
        if (this$paymentCode == null ? other$paymentCode != null : !this$paymentCode.equals(other$paymentCode))
            return false;
        final Object this$procureCode = this.getProcureCode();
        final Object other$procureCode = other.getProcureCode();
        if (this$procureCode == null ? other$procureCode != null : !this$procureCode.equals(other$procureCode))
            return false;
        final Object this$supplierId = this.getSupplierId();
        final Object other$supplierId = other.getSupplierId();
        if (this$supplierId == null ? other$supplierId != null : !this$supplierId.equals(other$supplierId))
            return false;
        final Object this$supplierName = this.getSupplierName();
        final Object other$supplierName = other.getSupplierName();
        if (this$supplierName == null ? other$supplierName != null : !this$supplierName.equals(other$supplierName))
            return false;
        final Object this$checkAmount = this.getCheckAmount();
        final Object other$checkAmount = other.getCheckAmount();
        // BigDecimal.equals counts scale, so an amount of 1.0 and one of 1.00 make two otherwise
        // identical objects unequal, and their hashes usually differ too; compareTo would treat
        // the two amounts as equal.
        if (this$checkAmount == null ? other$checkAmount != null : !this$checkAmount.equals(other$checkAmount))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkPaymentCheckVO;
    }

    /**
     * Folds the same seven fields in the same order as equals, so equal objects always share a
     * hash. Changing any field while the object sits in a hash-based set or map changes its hash,
     * and the entry can no longer be found.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 in place of a hash code. With every field null the steps run 102,
        // 6061, 357642, 21100921, 1244954382, and the sixth product passes the int range and wraps
        // silently, with no exception.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $checkId = this.getCheckId();
        result = result * PRIME + ($checkId == null ? 43 : $checkId.hashCode());
        final Object $paymentCode = this.getPaymentCode();
        result = result * PRIME + ($paymentCode == null ? 43 : $paymentCode.hashCode());
        final Object $procureCode = this.getProcureCode();
        result = result * PRIME + ($procureCode == null ? 43 : $procureCode.hashCode());
        final Object $supplierId = this.getSupplierId();
        result = result * PRIME + ($supplierId == null ? 43 : $supplierId.hashCode());
        final Object $supplierName = this.getSupplierName();
        result = result * PRIME + ($supplierName == null ? 43 : $supplierName.hashCode());
        final Object $checkAmount = this.getCheckAmount();
        result = result * PRIME + ($checkAmount == null ? 43 : $checkAmount.hashCode());
        return result;
    }

    /**
     * Builds the text from the getters in declaration order; null fields print as "null", and the
     * amount uses BigDecimal.toString, which switches to exponent notation for some scales.
     */
    public String toString() {
        return "RkPaymentCheckVO(id=" + this.getId() + ", checkId=" + this.getCheckId() + ", paymentCode=" + this.getPaymentCode() + ", procureCode=" + this.getProcureCode() + ", supplierId=" + this.getSupplierId() + ", supplierName=" + this.getSupplierName() + ", checkAmount=" + this.getCheckAmount() + ")";
    }
}
