package com.zenrelix.crm.model.crmcopyright;

import com.zenrelix.common.base.Pagination;

import java.util.List;

/**
 * 软著信息列表查询参数
 *
 */
public class CrmCopyrightListQuery extends Pagination {
    /**
     * A list of strings, whereas the record's creatorTime is a Date; any conversion between the
     * two happens elsewhere.
     */
    private List<String> creatorTime;
    /**
     * A list of strings, whereas the record's issueDate is a Long; nothing here checks that each
     * entry is numeric.
     */
    private List<String> issueDate;
    private String softwareName;
    private String developmentManagerId;
    private String menuId;

    public List<String> getCreatorTime() {
        return creatorTime;
    }

    public List<String> getIssueDate() {
        return issueDate;
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public String getDevelopmentManagerId() {
        return developmentManagerId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setCreatorTime(List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setIssueDate(List<String> issueDate) {
        this.issueDate = issueDate;
    }

    public void setSoftwareName(String softwareName) {
        this.softwareName = softwareName;
    }

    public void setDevelopmentManagerId(String developmentManagerId) {
        this.developmentManagerId = developmentManagerId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * super.equals is never called, so two queries that differ only in state inherited from
     * Pagination are reported equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CrmCopyrightListQuery)) {
            return false;
        }
        final CrmCopyrightListQuery other = (CrmCopyrightListQuery) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        // Lists use List.equals, so element order matters: ["a","b"] and ["b","a"] are unequal.
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime)) {
            return false;
        }
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate)) {
            return false;
        }
        final Object this$softwareName = this.getSoftwareName();
        final Object other$softwareName = other.getSoftwareName();
        if (this$softwareName == null ? other$softwareName != null : !this$softwareName.equals(other$softwareName)) {
            return false;
        }
        final Object this$developmentManagerId = this.getDevelopmentManagerId();
        final Object other$developmentManagerId = other.getDevelopmentManagerId();
        if (this$developmentManagerId == null ? other$developmentManagerId != null : !this$developmentManagerId.equals(other$developmentManagerId)) {
            return false;
        }
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CrmCopyrightListQuery;
    }

    /**
     * Uses the same scheme of multiplying by 59 and using 43 for null, over five fields. With all
     * fields null the value goes 1, 102, 6061, 357642, 21100921, 1244954382. Pagination state does
     * not contribute.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $issueDate = this.getIssueDate();
        result = result * PRIME + ($issueDate == null ? 43 : $issueDate.hashCode());
        final Object $softwareName = this.getSoftwareName();
        result = result * PRIME + ($softwareName == null ? 43 : $softwareName.hashCode());
        final Object $developmentManagerId = this.getDevelopmentManagerId();
        result = result * PRIME + ($developmentManagerId == null ? 43 : $developmentManagerId.hashCode());
        final Object $menuId = this.getMenuId();
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    /**
     * Lists print through List.toString, and inherited paging fields are not included.
     */
    @Override
    public String toString() {
        return "CrmCopyrightListQuery(creatorTime=" + this.getCreatorTime() + ", issueDate=" + this.getIssueDate() + ", softwareName=" + this.getSoftwareName() + ", developmentManagerId=" + this.getDevelopmentManagerId() + ", menuId=" + this.getMenuId() + ")";
    }
}
