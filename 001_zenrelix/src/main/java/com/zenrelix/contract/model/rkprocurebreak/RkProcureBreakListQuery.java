/*
 * Holds four text filters (procureName, procureCode, procureStatus, menuId) on top of whatever
 * state Pagination carries. The setters store values as given, and equals, hashCode and toString
 * read only these four fields. The hash folds them in the same order that equals compares them, so
 * equal instances always share a hash.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.common.base.Pagination;

public class RkProcureBreakListQuery extends Pagination {
    /**
     * All four filters start as null. Nothing here trims or validates them, so an empty string and
     * null remain different values for equals and hashCode.
     */
    private String procureName;
    private String procureCode;
    private String procureStatus;
    private String menuId;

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
     * super.equals is never called, so two queries with the same four filters compare equal
     * whatever state the Pagination part holds.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkProcureBreakListQuery)) return false;
        final RkProcureBreakListQuery other = (RkProcureBreakListQuery) o;
        // The other side's canEqual is checked so that a subclass overriding it keeps equality
        // symmetric.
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
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkProcureBreakListQuery;
    }

    /**
     * With all four filters null the result runs 1, 102, 6061, 357642 and ends at 21100921.
     * Inherited Pagination state adds nothing to the hash.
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
        return result;
    }

    /**
     * Shows only the four filters; no value from Pagination appears in the text.
     */
    public String toString() {
        return "RkProcureBreakListQuery(procureName=" + this.getProcureName() + ", procureCode=" + this.getProcureCode() + ", procureStatus=" + this.getProcureStatus() + ", menuId=" + this.getMenuId() + ")";
    }
}
