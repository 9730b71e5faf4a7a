/*
 * Carries one assistance record for display: its own id, the project it belongs to, the completion
 * flag and the description, all as strings. It differs from RkContractProjectHelpCrForm only by
 * the extra id property. Jackson reads and writes each property under the name given on both the
 * field and its setter. Equality, hashing and toString walk the four fields in declaration order.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RkContractProjectHelpInfoVO {
    /**
     * The id comes first in equals and hashCode, so records with different ids are unequal even
     * when every other field matches.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("isCompleteHelp")
    private String isCompleteHelp;
    @JsonProperty("completeDescribe")
    private String completeDescribe;

    public String getId() {
        return this.id;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getIsCompleteHelp() {
        return this.isCompleteHelp;
    }

    public String getCompleteDescribe() {
        return this.completeDescribe;
    }

    @JsonProperty("id")
    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("projectId")
    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    @JsonProperty("isCompleteHelp")
    public void setIsCompleteHelp(final String isCompleteHelp) {
        this.isCompleteHelp = isCompleteHelp;
    }

    @JsonProperty("completeDescribe")
    public void setCompleteDescribe(final String completeDescribe) {
        this.completeDescribe = completeDescribe;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkContractProjectHelpInfoVO)) return false;
        final RkContractProjectHelpInfoVO other = (RkContractProjectHelpInfoVO) o;
        // Checking canEqual on the other object keeps equality symmetric if a subclass narrows
        // what it will equal.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // A null id equals only another null id, so two records that both lack an id and have
        // matching content compare equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId))
            return false;
        final Object this$isCompleteHelp = this.getIsCompleteHelp();
        final Object other$isCompleteHelp = other.getIsCompleteHelp();
        if (this$isCompleteHelp == null ? other$isCompleteHelp != null : !this$isCompleteHelp.equals(other$isCompleteHelp))
            return false;
        final Object this$completeDescribe = this.getCompleteDescribe();
        final Object other$completeDescribe = other.getCompleteDescribe();
        if (this$completeDescribe == null ? other$completeDescribe != null : !this$completeDescribe.equals(other$completeDescribe))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkContractProjectHelpInfoVO;
    }

    @Override
    public int hashCode() {
        // With all four fields null the hash steps through 1, 102, 6061 and 357642 to 21100921.
        // String hashes can push the running total past the int range, where it wraps without
        // error.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $isCompleteHelp = this.getIsCompleteHelp();
        result = result * PRIME + ($isCompleteHelp == null ? 43 : $isCompleteHelp.hashCode());
        final Object $completeDescribe = this.getCompleteDescribe();
        result = result * PRIME + ($completeDescribe == null ? 43 : $completeDescribe.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so a record with no values shows id=null and so on.
        return "RkContractProjectHelpInfoVO(id=" + this.getId() + ", projectId=" + this.getProjectId() + ", isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ")";
    }
}
