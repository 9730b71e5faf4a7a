/*
 * Holds eight string values for one contract record: a row id, the contract's id and code, a total
 * collection amount, and the returnAmount, returnAmountPro, notReturnAmount and notReturnAmountPro
 * values. Jackson reads and writes them through the public accessors under the @JsonProperty
 * names, which repeat the field names. No arithmetic links the amounts, so any relation between
 * total, returned and not-returned values is up to whoever fills the object. equals, hashCode and
 * toString all cover the same eight fields, in the same order.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RkContractCollectionInvoiceListVO {
    private String id;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * Each amount is stored as text. Nothing parses, rounds or sign-checks it here, and equals
     * compares the raw strings, so "10.0" and "10" count as different.
     */
    @JsonProperty("totalCollectionAmount")
    private String totalCollectionAmount;
    @JsonProperty("returnAmount")
    private String returnAmount;
    @JsonProperty("returnAmountPro")
    private String returnAmountPro;
    @JsonProperty("notReturnAmount")
    private String notReturnAmount;
    @JsonProperty("notReturnAmountPro")
    private String notReturnAmountPro;

    public RkContractCollectionInvoiceListVO() {
    }

    public String getId() {
        return this.id;
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public String getTotalCollectionAmount() {
        return this.totalCollectionAmount;
    }

    public String getReturnAmount() {
        return this.returnAmount;
    }

    public String getReturnAmountPro() {
        return this.returnAmountPro;
    }

    public String getNotReturnAmount() {
        return this.notReturnAmount;
    }

    public String getNotReturnAmountPro() {
        return this.notReturnAmountPro;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("contractId")
    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }

    @JsonProperty("contractCode")
    public void setContractCode(final String contractCode) {
        this.contractCode = contractCode;
    }

    @JsonProperty("totalCollectionAmount")
    public void setTotalCollectionAmount(final String totalCollectionAmount) {
        this.totalCollectionAmount = totalCollectionAmount;
    }

    @JsonProperty("returnAmount")
    public void setReturnAmount(final String returnAmount) {
        this.returnAmount = returnAmount;
    }

    @JsonProperty("returnAmountPro")
    public void setReturnAmountPro(final String returnAmountPro) {
        this.returnAmountPro = returnAmountPro;
    }

    @JsonProperty("notReturnAmount")
    public void setNotReturnAmount(final String notReturnAmount) {
        this.notReturnAmount = notReturnAmount;
    }

    @JsonProperty("notReturnAmountPro")
    public void setNotReturnAmountPro(final String notReturnAmountPro) {
        this.notReturnAmountPro = notReturnAmountPro;
    }

    /**
     * Compares all eight fields in order: id, contractId, contractCode, totalCollectionAmount,
     * returnAmount, returnAmountPro, notReturnAmount, notReturnAmountPro. It returns false at the
     * first field that differs.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RkContractCollectionInvoiceListVO)) {
            return false;
        } else {
            RkContractCollectionInvoiceListVO other = (RkContractCollectionInvoiceListVO)o;
            // The check runs on the other object, so a subclass that overrides canEqual can
            // decline equality with a plain instance. That keeps equals symmetric across the
            // hierarchy.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A break out of a labelled block means the field matched and skips the return
                // false that follows it. Reaching that return means a mismatch, including null
                // against a non-null value.
                idChecked: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idChecked;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idChecked;
                    }

                    return false;
                }

                // The unlabelled checks apply the same null rule with plain ifs: both null is a
                // match, one null against a value is not.
                Object this$contractId = this.getContractId();
                Object other$contractId = other.getContractId();
                if (this$contractId == null) {
                    if (other$contractId != null) {
                        return false;
                    }
                } else if (!this$contractId.equals(other$contractId)) {
                    return false;
                }

                Object this$contractCode = this.getContractCode();
                Object other$contractCode = other.getContractCode();
                if (this$contractCode == null) {
                    if (other$contractCode != null) {
                        return false;
                    }
                } else if (!this$contractCode.equals(other$contractCode)) {
                    return false;
                }

                Object this$totalCollectionAmount = this.getTotalCollectionAmount();
                Object other$totalCollectionAmount = other.getTotalCollectionAmount();
                if (this$totalCollectionAmount == null) {
                    if (other$totalCollectionAmount != null) {
                        return false;
                    }
                } else if (!this$totalCollectionAmount.equals(other$totalCollectionAmount)) {
                    return false;
                }

                Object this$returnAmount = this.getReturnAmount();
                Object other$returnAmount = other.getReturnAmount();
                if (this$returnAmount == null) {
                    if (other$returnAmount != null) {
                        return false;
                    }
                } else if (!this$returnAmount.equals(other$returnAmount)) {
                    return false;
                }

                returnAmountProChecked: {
                    Object this$returnAmountPro = this.getReturnAmountPro();
                    Object other$returnAmountPro = other.getReturnAmountPro();
                    if (this$returnAmountPro == null) {
                        if (other$returnAmountPro == null) {
                            break returnAmountProChecked;
                        }
                    } else if (this$returnAmountPro.equals(other$returnAmountPro)) {
                        break returnAmountProChecked;
                    }

                    return false;
                }

                notReturnAmountChecked: {
                    Object this$notReturnAmount = this.getNotReturnAmount();
                    Object other$notReturnAmount = other.getNotReturnAmount();
                    if (this$notReturnAmount == null) {
                        if (other$notReturnAmount == null) {
                            break notReturnAmountChecked;
                        }
                    } else if (this$notReturnAmount.equals(other$notReturnAmount)) {
                        break notReturnAmountChecked;
                    }

                    return false;
                }

                Object this$notReturnAmountPro = this.getNotReturnAmountPro();
                Object other$notReturnAmountPro = other.getNotReturnAmountPro();
                if (this$notReturnAmountPro == null) {
                    if (other$notReturnAmountPro != null) {
                        return false;
                    }
                } else if (!this$notReturnAmountPro.equals(other$notReturnAmountPro)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractCollectionInvoiceListVO;
    }

    /**
     * Starts at 1 and, for each field in equals order, multiplies by 59 and adds the field's hash,
     * or 43 for null. With everything null the value is 1244954382 after five fields. The sixth
     * multiply goes past Integer.MAX_VALUE and the int wraps, so the result may be negative. It is
     * still the same for equal objects.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        Object $totalCollectionAmount = this.getTotalCollectionAmount();
        result = result * PRIME + ($totalCollectionAmount == null ? 43 : $totalCollectionAmount.hashCode());
        Object $returnAmount = this.getReturnAmount();
        result = result * PRIME + ($returnAmount == null ? 43 : $returnAmount.hashCode());
        Object $returnAmountPro = this.getReturnAmountPro();
        result = result * PRIME + ($returnAmountPro == null ? 43 : $returnAmountPro.hashCode());
        Object $notReturnAmount = this.getNotReturnAmount();
        result = result * PRIME + ($notReturnAmount == null ? 43 : $notReturnAmount.hashCode());
        Object $notReturnAmountPro = this.getNotReturnAmountPro();
        result = result * PRIME + ($notReturnAmountPro == null ? 43 : $notReturnAmountPro.hashCode());
        return result;
    }

    /**
     * Prints every field, with unset fields shown as "null", so two logged objects can be compared
     * field by field.
     */
    public String toString() {
        return "RkContractCollectionInvoiceListVO(id=" + this.getId() + ", contractId=" + this.getContractId() + ", contractCode=" + this.getContractCode() + ", totalCollectionAmount=" + this.getTotalCollectionAmount() + ", returnAmount=" + this.getReturnAmount() + ", returnAmountPro=" + this.getReturnAmountPro() + ", notReturnAmount=" + this.getNotReturnAmount() + ", notReturnAmountPro=" + this.getNotReturnAmountPro() + ")";
    }
}
