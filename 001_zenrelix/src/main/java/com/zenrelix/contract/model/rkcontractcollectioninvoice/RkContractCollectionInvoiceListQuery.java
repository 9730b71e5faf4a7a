/*
 * Holds the filter for a paged list request: a contract code and a menu id, added to whatever
 * paging state Pagination keeps. Both are plain strings set through setters, and equals, hashCode
 * and toString use only these two fields.
 */
package com.zenrelix.contract.model.rkcontractcollectioninvoice;

import com.zenrelix.common.base.Pagination;

public class RkContractCollectionInvoiceListQuery extends Pagination {
    /**
     * Null means the filter is not set. No trimming or checks happen here, so an empty string and
     * null count as different values in equals.
     */
    private String contractCode;
    private String menuId;

    public RkContractCollectionInvoiceListQuery() {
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
     * Two queries are equal when the other is this type, its canEqual accepts this one, and
     * contract code and menu id both match; two nulls count as a match. Paging values held by
     * Pagination are not compared, because super.equals is never called.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RkContractCollectionInvoiceListQuery)) {
            return false;
        } else {
            RkContractCollectionInvoiceListQuery other = (RkContractCollectionInvoiceListQuery)o;
            // The check runs on the other object, not this one, so a subclass that overrides
            // canEqual can refuse to equal a plain instance; that keeps a.equals(b) and
            // b.equals(a) in agreement.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of the labelled block means the field matched. Falling through to
                // the return false below means it did not.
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
        return other instanceof RkContractCollectionInvoiceListQuery;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, or 43 for
     * null. With both fields null this gives (1*59+43)*59+43 = 6061. It uses the same fields as
     * equals, so equal objects hash alike.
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

    public String toString() {
        return "RkContractCollectionInvoiceListQuery(contractCode=" + this.getContractCode() + ", menuId=" + this.getMenuId() + ")";
    }
}
