/*
 * Holds paging filters for assistance records: the completion flag, the description and a menu id,
 * added to what Pagination provides. It has the same properties, accessors and value semantics as
 * RkContractProjectHelpListQuery. The instanceof check in each equals keeps objects of the two
 * types from ever comparing equal. Nothing here validates or trims the strings.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.zenrelix.common.base.Pagination;

public class RkContractProjectHelpPagination extends Pagination {

    /**
     * None of these fields carry JsonProperty, so Jackson would name them from the getters and
     * setters by its default rules.
     */
    private String isCompleteHelp;
    private String completeDescribe;
    private String menuId;

    public String getIsCompleteHelp() {
        return isCompleteHelp;
    }

    public String getCompleteDescribe() {
        return completeDescribe;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setIsCompleteHelp(String isCompleteHelp) {
        this.isCompleteHelp = isCompleteHelp;
    }

    public void setCompleteDescribe(String completeDescribe) {
        this.completeDescribe = completeDescribe;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Equality looks only at the three fields declared here; the superclass equals is not called,
     * so state held in Pagination is ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkContractProjectHelpPagination)) return false;
        final RkContractProjectHelpPagination other = (RkContractProjectHelpPagination) o;
        // The other object's canEqual must accept this one, which lets a subclass opt out of
        // equality and keeps the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$isCompleteHelp = this.getIsCompleteHelp();
        final Object other$isCompleteHelp = other.getIsCompleteHelp();
        if (this$isCompleteHelp == null ? other$isCompleteHelp != null : !this$isCompleteHelp.equals(other$isCompleteHelp))
            return false;
        final Object this$completeDescribe = this.getCompleteDescribe();
        final Object other$completeDescribe = other.getCompleteDescribe();
        if (this$completeDescribe == null ? other$completeDescribe != null : !this$completeDescribe.equals(other$completeDescribe))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractProjectHelpPagination;
    }

    @Override
    public int hashCode() {
        // All-null input hashes to 357642 by way of 1, 102 and 6061. Fields are folded in the same
        // order that equals checks them.
        final int PRIME = 59;
        int result = 1;
        final Object $isCompleteHelp = this.getIsCompleteHelp();
        result = result * PRIME + ($isCompleteHelp == null ? 43 : $isCompleteHelp.hashCode());
        final Object $completeDescribe = this.getCompleteDescribe();
        result = result * PRIME + ($completeDescribe == null ? 43 : $completeDescribe.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RkContractProjectHelpPagination(isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ", menuId=" + this.getMenuId() + ")";
    }
}
