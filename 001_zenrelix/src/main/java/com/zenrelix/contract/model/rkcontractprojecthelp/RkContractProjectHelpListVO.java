/*
 * Represents one row of an assistance-record list: an id plus the completion flag and description,
 * all as strings. Unlike RkContractProjectHelpInfoVO it has no project reference. Equality,
 * hashing and toString use the three fields in declaration order.
 */
package com.zenrelix.contract.model.rkcontractprojecthelp;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RkContractProjectHelpListVO {
    /**
     * The id has no JsonProperty annotation, but Jackson still derives the property name id from
     * getId and setId by its default bean naming.
     */
    private String id;
    @JsonProperty("isCompleteHelp")
    private String isCompleteHelp;
    @JsonProperty("completeDescribe")
    private String completeDescribe;

    public String getId() {
        return this.id;
    }

    public String getIsCompleteHelp() {
        return this.isCompleteHelp;
    }

    public String getCompleteDescribe() {
        return this.completeDescribe;
    }

    public void setId(final String id) {
        this.id = id;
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
        // The instanceof check rejects an RkContractProjectHelpInfoVO even when its id, flag and
        // description match, because the two classes are unrelated.
        if (!(o instanceof RkContractProjectHelpListVO)) return false;
        final RkContractProjectHelpListVO other = (RkContractProjectHelpListVO) o;
        // Calling canEqual on the other side keeps the result symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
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
        return other instanceof RkContractProjectHelpListVO;
    }

    @Override
    public int hashCode() {
        // For three null fields the result is 357642: 1*59+43=102, 102*59+43=6061,
        // 6061*59+43=357642.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $isCompleteHelp = this.getIsCompleteHelp();
        result = result * PRIME + ($isCompleteHelp == null ? 43 : $isCompleteHelp.hashCode());
        final Object $completeDescribe = this.getCompleteDescribe();
        result = result * PRIME + ($completeDescribe == null ? 43 : $completeDescribe.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every value is concatenated directly, so a long description appears in full and null
        // values print as null.
        return "RkContractProjectHelpListVO(id=" + this.getId() + ", isCompleteHelp=" + this.getIsCompleteHelp() + ", completeDescribe=" + this.getCompleteDescribe() + ")";
    }
}
