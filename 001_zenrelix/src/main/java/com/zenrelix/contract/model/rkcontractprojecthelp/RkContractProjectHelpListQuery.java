/*
 * Carries filter values for a paged listing of assistance records: the completion flag, the
 * description text and a menu id, on top of whatever Pagination supplies. The class only stores
 * these strings; the code that reads it decides how they narrow a query. It has the same three
 * properties as RkContractProjectHelpPagination, but the two are distinct types and never equal
 * each other.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.zenrelix.common.base.Pagination;

/**
 * 项目协助计划列表查询条件模型
 *
 */
public class RkContractProjectHelpListQuery extends Pagination {

    //协助情况:
    private String isCompleteHelp;
    //办理情况说明:
    private String completeDescribe;
    /**
     * Stored and compared like the two filters above; nothing in this class reads its value.
     */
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
     * Only the three fields declared here are compared, and the superclass equals is not called,
     * so anything inherited from Pagination does not affect the result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkContractProjectHelpListQuery)) return false;
        final RkContractProjectHelpListQuery other = (RkContractProjectHelpListQuery) o;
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
        return other instanceof RkContractProjectHelpListQuery;
    }

    @Override
    public int hashCode() {
        // All-null filters hash to 357642 (1, then 102, then 6061, then 357642), in the same order
        // that equals compares them.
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
        return "RkContractProjectHelpListQuery(isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ", menuId=" + this.getMenuId() + ")";
    }
}
