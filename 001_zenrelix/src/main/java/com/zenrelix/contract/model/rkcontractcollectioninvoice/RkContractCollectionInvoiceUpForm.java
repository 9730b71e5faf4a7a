/*
 * Holds the same eight string values, under the same JSON names, as
 * RkContractCollectionInvoiceListVO: a row id, contract id and code, a total collection amount,
 * and the returnAmount, returnAmountPro, notReturnAmount and notReturnAmountPro values. Jackson
 * fills the object through the annotated setters and reads it back through the getters. No amount
 * is parsed or checked against another here, so any consistency rule has to come from the caller.
 * equals, hashCode and toString cover all eight fields.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RkContractCollectionInvoiceUpForm {
    private String id;
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * Amounts are kept as the text received. No number conversion, rounding or range check is
     * done, and equals compares strings, so "5.00" and "5" are different values.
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

    public RkContractCollectionInvoiceUpForm() {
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
     * Checks id, contractId, contractCode, totalCollectionAmount, returnAmount, returnAmountPro,
     * notReturnAmount and notReturnAmountPro in that order, stopping at the first mismatch. A null
     * matches only another null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RkContractCollectionInvoiceUpForm)) {
            return false;
        } else {
            RkContractCollectionInvoiceUpForm other = (RkContractCollectionInvoiceUpForm)o;
            // Calling canEqual on the other object lets a subclass that overrides it reject this
            // class, so equality stays symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A break out of the labelled block skips the return false beneath it and moves on
                // to the next field. Reaching that return means the values differ.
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

                // The unlabelled checks follow the same rule with plain ifs: both null passes, one
                // null fails, otherwise String.equals decides.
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
        return other instanceof RkContractCollectionInvoiceUpForm;
    }

    /**
     * Folds each field in equals order as result*59 plus its hash, or 43 for null. When all are
     * null the value is 21100921 after four fields. Later multiplications exceed the int range and
     * wrap, so the final number can be negative, but it still matches for equal forms.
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
     * Lists every field, printing "null" for anything unset. It includes the amounts exactly as
     * the strings were stored.
     */
    public String toString() {
        return "RkContractCollectionInvoiceUpForm(id=" + this.getId() + ", contractId=" + this.getContractId() + ", contractCode=" + this.getContractCode() + ", totalCollectionAmount=" + this.getTotalCollectionAmount() + ", returnAmount=" + this.getReturnAmount() + ", returnAmountPro=" + this.getReturnAmountPro() + ", notReturnAmount=" + this.getNotReturnAmount() + ", notReturnAmountPro=" + this.getNotReturnAmountPro() + ")";
    }
}
