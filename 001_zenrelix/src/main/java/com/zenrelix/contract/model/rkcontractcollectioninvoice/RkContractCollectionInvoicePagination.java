/*
 * Carries a paged query's filter: a contract code and a menu id, alongside the paging state
 * inherited from Pagination. Both are free-form strings set through setters. Equality, hashing and
 * toString depend on these two fields alone.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.zenrelix.common.base.Pagination;

public class RkContractCollectionInvoicePagination extends Pagination {
    /**
     * Null stands for no filter. No trimming is applied, so "" and null are treated as distinct in
     * equals and hashCode.
     */
    private String contractCode;
    private String menuId;

    public RkContractCollectionInvoicePagination() {
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setContractCode(final String contractCode) {
        this.contractCode = contractCode;
    }

    public void setMenuId(final String menuId) {
        this.menuId = menuId;
    }

    /**
     * Equal when the other object is this type, its canEqual accepts this one, and both fields
     * match, with null matching only null. The page fields from Pagination play no part, since
     * super.equals is not called.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RkContractCollectionInvoicePagination)) {
            return false;
        } else {
            RkContractCollectionInvoicePagination other = (RkContractCollectionInvoicePagination)o;
            // canEqual runs on the other object, so a subclass that overrides canEqual can reject
            // a plain instance. This keeps equality symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the block by break means the contract codes matched. Falling to the
                // return false means they differed.
                contractCodeChecked: {
                    Object this$contractCode = this.getContractCode();
                    Object other$contractCode = other.getContractCode();
                    if (this$contractCode == null) {
                        if (other$contractCode == null) {
                            break contractCodeChecked;
                        }
                    } else if (this$contractCode.equals(other$contractCode)) {
                        break contractCodeChecked;
                    }

                    return false;
                }

                Object this$menuId = this.getMenuId();
                Object other$menuId = other.getMenuId();
                if (this$menuId == null) {
                    if (other$menuId != null) {
                        return false;
                    }
                } else if (!this$menuId.equals(other$menuId)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractCollectionInvoicePagination;
    }

    /**
     * Each field is folded in as result*59 plus its hash, or 43 for null. Two null fields give
     * (1*59+43)*59+43 = 6061. The field set matches equals, so equal objects share a hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $contractCode = this.getContractCode();
        result = result * PRIME + ($contractCode == null ? 43 : $contractCode.hashCode());
        Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    /**
     * Unset fields print as "null". Inherited paging values do not appear in this string.
     */
    public String toString() {
        return "RkContractCollectionInvoicePagination(contractCode=" + this.getContractCode() + ", menuId=" + this.getMenuId() + ")";
    }
}
