/*
 * Holds the three values an assistance form carries: the project reference, the completion flag
 * and a free-text description, all kept as plain strings. Jackson maps them from JSON through the
 * names on the fields and setters. No field is validated or converted here, so empty or null
 * values pass through unchanged to whatever consumes the form. Equality and hashing cover exactly
 * these three fields.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RkContractProjectHelpCrForm {
    /**
     * Unlike RkContractProjectHelpInfoVO, the form has no id property, only the project reference.
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * Kept as a String rather than a boolean, so comparisons in equals are exact, case-sensitive
     * text matches.
     */
    @JsonProperty("isCompleteHelp")
    private String isCompleteHelp;
    @JsonProperty("completeDescribe")
    private String completeDescribe;

    public String getProjectId() {
        return this.projectId;
    }

    public String getIsCompleteHelp() {
        return this.isCompleteHelp;
    }

    public String getCompleteDescribe() {
        return this.completeDescribe;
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
        if (!(o instanceof RkContractProjectHelpCrForm)) return false;
        final RkContractProjectHelpCrForm other = (RkContractProjectHelpCrForm) o;
        // The reverse canEqual check lets a subclass refuse equality with this class, which keeps
        // a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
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
        return other instanceof RkContractProjectHelpCrForm;
    }

    @Override
    public int hashCode() {
        // With all three fields null the hash runs 1, 102, 6061, 357642. Each non-null field adds
        // its String hash after the running total is multiplied by 59.
        final int PRIME = 59;
        int result = 1;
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
        return "RkContractProjectHelpCrForm(projectId=" + this.getProjectId() + ", isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ")";
    }
}
