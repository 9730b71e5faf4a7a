/*
 * Carries the fields of a customer opportunity update as plain Strings, so Jackson can bind a JSON
 * body onto it by property name. Each getter and setter reads or writes one field with no checks
 * or conversion. Blank, null or malformed text, including in the two time fields, passes through
 * unchanged. equals, hashCode and toString all walk the same ten fields, which keeps hashCode
 * consistent with equals. canEqual works with equals so that a subclass overriding it can refuse
 * equality with this type in both directions.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CrmCustomerOpportunityUpForm {
    /**
     * Unlike the other fields it has no JsonProperty annotation. Jackson still binds it through
     * getId and setId under the default bean property name id.
     */
    private String id;
    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 客户描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否有效
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 前台填写
     */
    @JsonProperty("help")
    private String help;
    /**
     * 隐藏字段
     */
    @JsonProperty("helpScopt")
    private String helpScopt;
    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改人ID
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public String getHelp() {
        return help;
    }

    public String getHelpScopt() {
        return helpScopt;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public String getLastModifyUserId() {
        return lastModifyUserId;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * Plain bean setter. The other setters repeat their field's JsonProperty name, which matches
     * the Java name, so all ten fields bind under their own names.
     */
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    @JsonProperty("help")
    public void setHelp(String help) {
        this.help = help;
    }

    @JsonProperty("helpScopt")
    public void setHelpScopt(String helpScopt) {
        this.helpScopt = helpScopt;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * The creation time is kept as text, so equality and hashing compare exact characters rather
     * than instants. The same moment written in two formats makes two forms unequal.
     */
    @JsonProperty("creatorTime")
    public void setCreatorTime(String creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("lastModifyUserId")
    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    @JsonProperty("lastModifyTime")
    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Two forms are equal only when every one of the ten fields matches, with null equal only to
     * null. The checks start with id and stop at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CrmCustomerOpportunityUpForm)) return false;
        final CrmCustomerOpportunityUpForm other = (CrmCustomerOpportunityUpForm) o;
        // Asking the other object's canEqual keeps the test symmetric. If a subclass's canEqual
        // rejects this class, both a.equals(b) and b.equals(a) are false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe comparison: if this side is null, the other must also be null; otherwise
        // String.equals decides, so differences in case or whitespace count as mismatches.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$customerId = this.getCustomerId();
        final Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null : !this$customerId.equals(other$customerId))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$help = this.getHelp();
        final Object other$help = other.getHelp();
        if (this$help == null ? other$help != null : !this$help.equals(other$help)) return false;
        final Object this$helpScopt = this.getHelpScopt();
        final Object other$helpScopt = other.getHelpScopt();
        if (this$helpScopt == null ? other$helpScopt != null : !this$helpScopt.equals(other$helpScopt)) return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$lastModifyUserId = this.getLastModifyUserId();
        final Object other$lastModifyUserId = other.getLastModifyUserId();
        if (this$lastModifyUserId == null ? other$lastModifyUserId != null : !this$lastModifyUserId.equals(other$lastModifyUserId))
            return false;
        final Object this$lastModifyTime = this.getLastModifyTime();
        final Object other$lastModifyTime = other.getLastModifyTime();
        if (this$lastModifyTime == null ? other$lastModifyTime != null : !this$lastModifyTime.equals(other$lastModifyTime))
            return false;
        return true;
    }

    /**
     * Protected so a subclass can narrow it. As written it returns true for this class and for any
     * subclass that does not override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmCustomerOpportunityUpForm;
    }

    /**
     * Folds the ten fields in declaration order as result = result * 59 + fieldHash, starting from
     * 1, where a null field adds 43. With id and customerId both null, the first two steps give
     * 1*59+43 = 102, then 102*59+43 = 6061. Reordering the fields changes every hash value. The
     * int arithmetic wraps on overflow after a few fields; Java defines this and hashing tolerates
     * it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $help = this.getHelp();
        result = result * PRIME + ($help == null ? 43 : $help.hashCode());
        final Object $helpScopt = this.getHelpScopt();
        result = result * PRIME + ($helpScopt == null ? 43 : $helpScopt.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $lastModifyUserId = this.getLastModifyUserId();
        result = result * PRIME + ($lastModifyUserId == null ? 43 : $lastModifyUserId.hashCode());
        final Object $lastModifyTime = this.getLastModifyTime();
        result = result * PRIME + ($lastModifyTime == null ? 43 : $lastModifyTime.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, with null fields shown as the text null. Nothing is
     * masked, so all values, including creatorUserId, appear in any log that prints the object.
     */
    public String toString() {
        return "CrmCustomerOpportunityUpForm(id=" + this.getId() + ", customerId=" + this.getCustomerId() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", help=" + this.getHelp() + ", helpScopt=" + this.getHelpScopt() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", lastModifyUserId=" + this.getLastModifyUserId() + ", lastModifyTime=" + this.getLastModifyTime() + ")";
    }
}
