package com.zenrelix.crm.model.crmcopyright;

import com.zenrelix.common.base.Pagination;

import java.util.List;

/**
 * Adds no behaviour beyond plain getters, setters and value methods; every filter may be null when
 * the caller leaves it unset.
 */
public class CrmCopyrightPagination extends Pagination {
    /**
     * A list of strings, not Dates, so no format or element count is checked here; an empty list
     * and null are different values to equals.
     */
    private List<String> creatorTime;
    private List<String> issueDate;
    private String softwareName;
    private String developmentManagerId;
    /**
     * Stored and compared as given; this class does not use it to filter anything itself.
     */
    private String menuId;
    /**
     * List equality is order-sensitive, so the same ids in a different order make two filters
     * unequal.
     */
    private List<String> companyIdList;

    public List<String> getCreatorTime() {
        return this.creatorTime;
    }

    public List<String> getIssueDate() {
        return this.issueDate;
    }

    public String getSoftwareName() {
        return this.softwareName;
    }

    public String getDevelopmentManagerId() {
        return this.developmentManagerId;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public List<String> getCompanyIdList() {
        return this.companyIdList;
    }

    public void setCreatorTime(final List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setIssueDate(final List<String> issueDate) {
        this.issueDate = issueDate;
    }

    public void setSoftwareName(final String softwareName) {
        this.softwareName = softwareName;
    }

    public void setDevelopmentManagerId(final String developmentManagerId) {
        this.developmentManagerId = developmentManagerId;
    }

    public void setMenuId(final String menuId) {
        this.menuId = menuId;
    }

    public void setCompanyIdList(final List<String> companyIdList) {
        this.companyIdList = companyIdList;
    }

    /**
     * super.equals is never called, so two objects with different inherited paging values still
     * compare equal when the six fields here match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CrmCopyrightPagination)) return false;
        final CrmCopyrightPagination other = (CrmCopyrightPagination) o;
        // The other object's canEqual is checked so a subclass that narrows equality keeps the
        // result symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$issueDate = this.getIssueDate();
        final Object other$issueDate = other.getIssueDate();
        if (this$issueDate == null ? other$issueDate != null : !this$issueDate.equals(other$issueDate)) return false;
        final Object this$softwareName = this.getSoftwareName();
        final Object other$softwareName = other.getSoftwareName();
        if (this$softwareName == null ? other$softwareName != null : !this$softwareName.equals(other$softwareName))
            return false;
        final Object this$developmentManagerId = this.getDevelopmentManagerId();
        final Object other$developmentManagerId = other.getDevelopmentManagerId();
        if (this$developmentManagerId == null ? other$developmentManagerId != null : !this$developmentManagerId.equals(other$developmentManagerId))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        final Object this$companyIdList = this.getCompanyIdList();
        final Object other$companyIdList = other.getCompanyIdList();
        if (this$companyIdList == null ? other$companyIdList != null : !this$companyIdList.equals(other$companyIdList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CrmCopyrightPagination;
    }

    /**
     * Uses the same fold as equals, starting at 1 and adding each field times 59, with 43 for
     * null, so inherited paging fields leave the hash unchanged, in step with equals.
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
        final Object $companyIdList = this.getCompanyIdList();
        result = result * PRIME + ($companyIdList == null ? 43 : $companyIdList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only the six fields declared here; inherited paging values are not shown, and the
        // lists print through List.toString.
        return "CrmCopyrightPagination(creatorTime=" + this.getCreatorTime() + ", issueDate=" + this.getIssueDate() + ", softwareName=" + this.getSoftwareName() + ", developmentManagerId=" + this.getDevelopmentManagerId() + ", menuId=" + this.getMenuId() + ", companyIdList=" + this.getCompanyIdList() + ")";
    }
}
