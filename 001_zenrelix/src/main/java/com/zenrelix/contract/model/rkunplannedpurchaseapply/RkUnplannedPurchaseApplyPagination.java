/*
 * Holds the filter values for a paged query: two lists of time strings, a level string and a menu
 * id, added to the paging fields inherited from Pagination. Callers fill it through the setters
 * and read it back through the getters. Nothing here parses, checks or limits the values. Value
 * equality, the hash code and the text form use only the four fields declared here.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.zenrelix.common.base.Pagination;

import java.util.List;

public class RkUnplannedPurchaseApplyPagination extends Pagination {
    /**创建时间*/
    private List<String> creatorTime;
    /**修改时间*/
    private List<String> lastModifyTime;
    /**细类分级*/
    private String xsLevel;
    /**菜单id*/
    private String menuId;

    /**
     * Returns the stored list object itself, not a copy, so a caller that changes it also changes
     * this filter and its hash code.
     */
    public List<String> getCreatorTime() {
        return creatorTime;
    }
    public List<String> getLastModifyTime() {
        return lastModifyTime;
    }
    public String getXsLevel() {
        return xsLevel;
    }

    public String getMenuId() {
        return menuId;
    }

    
    /**
     * Stores the caller's list as given, without copying or checking it; null is accepted and is
     * equal only to another null.
     */
    public void setCreatorTime(List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }
    public void setLastModifyTime(List<String> lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
    public void setXsLevel(String xsLevel) {
        this.xsLevel = xsLevel;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Compares only the four fields declared here and never the paging fields inherited from
     * Pagination, so two requests for different pages can still be equal. A field that is null on
     * both sides counts as a match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkUnplannedPurchaseApplyPagination)) return false;
        final RkUnplannedPurchaseApplyPagination other = (RkUnplannedPurchaseApplyPagination) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse a plain instance and equality stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        final Object this$xsLevel = this.getXsLevel();
        final Object other$xsLevel = other.getXsLevel();
        if (this$xsLevel == null ? other$xsLevel != null : !this$xsLevel.equals(other$xsLevel)) return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkUnplannedPurchaseApplyPagination;
    }

    /**
     * Starts at 1 and folds in each field as result * 59 plus its hash, or 43 when the field is
     * null. With all four fields null this gives 102, 6061, 357642 and then 21100921. It uses the
     * same fields as equals, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        final Object $xsLevel = this.getXsLevel();
        result = result * PRIME + ($xsLevel == null ? 43 : $xsLevel.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RkUnplannedPurchaseApplyPagination(creatorTime=" + this.getCreatorTime() + ", lastModifyTime=" + this.getLastModifyTime() + ", xsLevel=" + this.getXsLevel() + ", menuId=" + this.getMenuId() + ")";
    }
}
