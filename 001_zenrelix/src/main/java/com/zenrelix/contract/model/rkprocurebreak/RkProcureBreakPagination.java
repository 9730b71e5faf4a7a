/*
 * Carries the same four string filters as the list query plus a procureType list of strings,
 * layered on Pagination. The setters store values as given. equals, hashCode and toString cover
 * these five fields in declaration order, and no inherited state takes part. The list enters all
 * three through the List contract, so both its elements and their order count.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.common.base.Pagination;

import java.util.List;

public class RkProcureBreakPagination extends Pagination {
    private String procureName;
    private String procureCode;
    private String procureStatus;
    private String menuId;
    /**
     * Null and an empty list are different values here: equals treats them as unequal, and
     * hashCode adds 43 for null but the empty list's own hash, 1 under the List contract,
     * otherwise.
     */
    private List<String> procureType;

    public String getProcureName() {
        return this.procureName;
    }

    public String getProcureCode() {
        return this.procureCode;
    }

    public String getProcureStatus() {
        return this.procureStatus;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public List<String> getProcureType() {
        return this.procureType;
    }

    public void setProcureName(final String procureName) {
        this.procureName = procureName;
    }

    public void setProcureCode(final String procureCode) {
        this.procureCode = procureCode;
    }

    public void setProcureStatus(final String procureStatus) {
        this.procureStatus = procureStatus;
    }

    public void setMenuId(final String menuId) {
        this.menuId = menuId;
    }

    /**
     * The caller's list is kept by reference, not copied, so later edits to that list change this
     * object's equality and hash.
     */
    public void setProcureType(final List<String> procureType) {
        this.procureType = procureType;
    }

    /**
     * Compares the five fields in declaration order, stopping at the first mismatch. State held by
     * Pagination is not compared, so instances that differ only there are equal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkProcureBreakPagination)) return false;
        final RkProcureBreakPagination other = (RkProcureBreakPagination) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$procureName = this.getProcureName();
        final Object other$procureName = other.getProcureName();
        if (this$procureName == null ? other$procureName != null : !this$procureName.equals(other$procureName))
            return false;
        final Object this$procureCode = this.getProcureCode();
        final Object other$procureCode = other.getProcureCode();
        if (this$procureCode == null ? other$procureCode != null : !this$procureCode.equals(other$procureCode))
            return false;
        final Object this$procureStatus = this.getProcureStatus();
        final Object other$procureStatus = other.getProcureStatus();
        if (this$procureStatus == null ? other$procureStatus != null : !this$procureStatus.equals(other$procureStatus))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        final Object this$procureType = this.getProcureType();
        final Object other$procureType = other.getProcureType();
        // List.equals compares size and then elements in order, so [A, B] and [B, A] are unequal,
        // while two lists of different List types holding equal elements are equal.
        if (this$procureType == null ? other$procureType != null : !this$procureType.equals(other$procureType))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkProcureBreakPagination;
    }

    /**
     * With every field null the four string steps reach 21100921, as in the list query, and the
     * list step gives 21100921 * 59 + 43 = 1244954382, which still fits in an int.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $procureName = this.getProcureName();
        result = result * PRIME + ($procureName == null ? 43 : $procureName.hashCode());
        final Object $procureCode = this.getProcureCode();
        result = result * PRIME + ($procureCode == null ? 43 : $procureCode.hashCode());
        final Object $procureStatus = this.getProcureStatus();
        result = result * PRIME + ($procureStatus == null ? 43 : $procureStatus.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        final Object $procureType = this.getProcureType();
        result = result * PRIME + ($procureType == null ? 43 : $procureType.hashCode());
        return result;
    }

    public String toString() {
        // procureType prints through the list's own toString, for example [A, B], or as null when
        // unset.
        return "RkProcureBreakPagination(procureName=" + this.getProcureName() + ", procureCode=" + this.getProcureCode() + ", procureStatus=" + this.getProcureStatus() + ", menuId=" + this.getMenuId() + ", procureType=" + this.getProcureType() + ")";
    }
}
