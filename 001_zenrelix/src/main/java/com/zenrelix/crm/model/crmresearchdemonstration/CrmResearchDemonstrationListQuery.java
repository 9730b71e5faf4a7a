/*
 * Carries the filter criteria for a paged list query over research-plan demonstration records, on
 * top of the paging state inherited from Pagination. It holds twenty fields, four of them lists of
 * strings and the rest single strings, each read and written only through plain accessors that
 * store and return the same reference. Equality, hashing and the text form are all built field by
 * field over these twenty fields in declaration order, and none of them looks at the inherited
 * paging state. Nothing validates or defaults the fields, so every filter starts as null and any
 * mix of null and non-null values is accepted.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.zenrelix.common.base.Pagination;

import java.util.List;

/**
 * 调研方案论证
 */
public class CrmResearchDemonstrationListQuery extends Pagination {
    //紧急程度
    private String degreeEmergency;
    //创建人
    private String creatorUserId;
    //归属部门
    private String deptId;
    //创建时间
    private List<String> creatorTime;
    //机会id
    private String opportunityId;
    //项目编码
    private String projectCode;
    //项目名称
    private String projectName;
    //参与模式
    private String participationMode;
    //开始时间
    private List<String> starttime;
    //截止时间
    private List<String> deadline;
    //产品名称
    private String productName;
    //采纳标计划备注
    private String tenderAcceptedPlanRemarks;
    //公告链接
    private String announcementLink;
    //计划完成日期
    private List<String> planFinishDate;
    //负责人
    private String chargeId;
    //参与公司
    private String participatingCompany;
    //生产类型
    private String productionType;
    //方案说明
    private String description;
    //附件说明
    private String attacheDescription;
    /**
     * Unlike the fields above this one has no label, but it is treated the same way: it is the
     * last field compared in equals, hashed in hashCode and printed in toString, so two queries
     * differing only here are unequal.
     */
    private String menuId;

    /**
     * Each getter hands back the stored value as is, with no trimming, defaulting or null
     * replacement, so an unset filter reads as null.
     */
    public String getDegreeEmergency() {
        return degreeEmergency;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    /**
     * The list returned is the object held by this query, not a copy, so adding or removing
     * elements through it changes how this query compares and hashes.
     */
    public List<String> getCreatorTime() {
        return creatorTime;
    }

    public String getOpportunityId() {
        return opportunityId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getParticipationMode() {
        return participationMode;
    }

    public List<String> getStarttime() {
        return starttime;
    }

    public List<String> getDeadline() {
        return deadline;
    }

    public String getProductName() {
        return productName;
    }

    public String getTenderAcceptedPlanRemarks() {
        return tenderAcceptedPlanRemarks;
    }

    public String getAnnouncementLink() {
        return announcementLink;
    }

    public List<String> getPlanFinishDate() {
        return planFinishDate;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getParticipatingCompany() {
        return participatingCompany;
    }

    public String getProductionType() {
        return productionType;
    }

    public String getDescription() {
        return description;
    }

    public String getAttacheDescription() {
        return attacheDescription;
    }

    public String getMenuId() {
        return menuId;
    }

    /**
     * Each setter assigns its argument directly, with no check, so null, an empty string or any
     * other value is stored unchanged.
     */
    public void setDegreeEmergency(String degreeEmergency) {
        this.degreeEmergency = degreeEmergency;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show up in
     * this query; if the query is already a key in a hash-based collection, such a change alters
     * its hash and it may no longer be found.
     */
    public void setCreatorTime(List<String> creatorTime) {
        this.creatorTime = creatorTime;
    }

    public void setOpportunityId(String opportunityId) {
        this.opportunityId = opportunityId;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setParticipationMode(String participationMode) {
        this.participationMode = participationMode;
    }

    public void setStarttime(List<String> starttime) {
        this.starttime = starttime;
    }

    public void setDeadline(List<String> deadline) {
        this.deadline = deadline;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTenderAcceptedPlanRemarks(String tenderAcceptedPlanRemarks) {
        this.tenderAcceptedPlanRemarks = tenderAcceptedPlanRemarks;
    }

    public void setAnnouncementLink(String announcementLink) {
        this.announcementLink = announcementLink;
    }

    public void setPlanFinishDate(List<String> planFinishDate) {
        this.planFinishDate = planFinishDate;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setParticipatingCompany(String participatingCompany) {
        this.participatingCompany = participatingCompany;
    }

    public void setProductionType(String productionType) {
        this.productionType = productionType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttacheDescription(String attacheDescription) {
        this.attacheDescription = attacheDescription;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Two queries are equal only when all twenty fields match pairwise; the fields inherited from
     * Pagination are never consulted, so queries asking for different pages of the same filters
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        // Comparing an object with itself returns true at once without reading any field.
        if (o == this) return true;
        // The instanceof test also returns false for a null argument, so equals never throws on
        // null input.
        if (!(o instanceof CrmResearchDemonstrationListQuery)) return false;
        final CrmResearchDemonstrationListQuery other = (CrmResearchDemonstrationListQuery) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // that overrides canEqual to accept only its own type will reject a base instance here,
        // just as its own equals would reject the base.
        if (!other.canEqual((Object) this)) return false;
        // Every field below follows the same null-safe rule: both null counts as a match, exactly
        // one null is a mismatch, and otherwise the value's own equals decides.
        final Object this$degreeEmergency = this.getDegreeEmergency();
        final Object other$degreeEmergency = other.getDegreeEmergency();
        if (this$degreeEmergency == null ? other$degreeEmergency != null : !this$degreeEmergency.equals(other$degreeEmergency))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
        // List fields rely on List.equals, which needs the same size and equal elements in the
        // same positions, so ["a","b"] and ["b","a"] differ, and a null list differs from an empty
        // one.
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$opportunityId = this.getOpportunityId();
        final Object other$opportunityId = other.getOpportunityId();
        if (this$opportunityId == null ? other$opportunityId != null : !this$opportunityId.equals(other$opportunityId))
            return false;
        final Object this$projectCode = this.getProjectCode();
        final Object other$projectCode = other.getProjectCode();
        if (this$projectCode == null ? other$projectCode != null : !this$projectCode.equals(other$projectCode))
            return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$participationMode = this.getParticipationMode();
        final Object other$participationMode = other.getParticipationMode();
        if (this$participationMode == null ? other$participationMode != null : !this$participationMode.equals(other$participationMode))
            return false;
        final Object this$starttime = this.getStarttime();
        final Object other$starttime = other.getStarttime();
        if (this$starttime == null ? other$starttime != null : !this$starttime.equals(other$starttime)) return false;
        final Object this$deadline = this.getDeadline();
        final Object other$deadline = other.getDeadline();
        if (this$deadline == null ? other$deadline != null : !this$deadline.equals(other$deadline)) return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$tenderAcceptedPlanRemarks = this.getTenderAcceptedPlanRemarks();
        final Object other$tenderAcceptedPlanRemarks = other.getTenderAcceptedPlanRemarks();
        if (this$tenderAcceptedPlanRemarks == null ? other$tenderAcceptedPlanRemarks != null : !this$tenderAcceptedPlanRemarks.equals(other$tenderAcceptedPlanRemarks))
            return false;
        final Object this$announcementLink = this.getAnnouncementLink();
        final Object other$announcementLink = other.getAnnouncementLink();
        if (this$announcementLink == null ? other$announcementLink != null : !this$announcementLink.equals(other$announcementLink))
            return false;
        final Object this$planFinishDate = this.getPlanFinishDate();
        final Object other$planFinishDate = other.getPlanFinishDate();
        if (this$planFinishDate == null ? other$planFinishDate != null : !this$planFinishDate.equals(other$planFinishDate))
            return false;
        final Object this$chargeId = this.getChargeId();
        final Object other$chargeId = other.getChargeId();
        if (this$chargeId == null ? other$chargeId != null : !this$chargeId.equals(other$chargeId)) return false;
        final Object this$participatingCompany = this.getParticipatingCompany();
        final Object other$participatingCompany = other.getParticipatingCompany();
        if (this$participatingCompany == null ? other$participatingCompany != null : !this$participatingCompany.equals(other$participatingCompany))
            return false;
        final Object this$productionType = this.getProductionType();
        final Object other$productionType = other.getProductionType();
        if (this$productionType == null ? other$productionType != null : !this$productionType.equals(other$productionType))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$attacheDescription = this.getAttacheDescription();
        final Object other$attacheDescription = other.getAttacheDescription();
        if (this$attacheDescription == null ? other$attacheDescription != null : !this$attacheDescription.equals(other$attacheDescription))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        // Reached only after every field has matched; the first mismatch above returns false
        // without checking the remaining fields.
        return true;
    }

    /**
     * Returns true for any instance of this class or its subclasses; equals calls it on the other
     * object so a subclass can narrow what it agrees to be equal to.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmResearchDemonstrationListQuery;
    }

    /**
     * Hashes the same twenty fields that equals compares, so equal queries always produce equal
     * hashes; paging state is left out here too, matching equals.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 and adds the field's hash, with 43 standing
        // in for a null field so nulls still change the result.
        final int PRIME = 59;
        // Starting from 1 rather than 0 means a leading run of fields hashing to 0 still shifts
        // the total at each step.
        int result = 1;
        final Object $degreeEmergency = this.getDegreeEmergency();
        // With degreeEmergency null the total becomes 1 × 59 + 43 = 102; if creatorUserId is also
        // null the next step gives 102 × 59 + 43 = 6061, and so on down the fields.
        result = result * PRIME + ($degreeEmergency == null ? 43 : $degreeEmergency.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        // A list's hash comes from List.hashCode, which depends on element order, in line with the
        // order-sensitive comparison in equals.
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $opportunityId = this.getOpportunityId();
        result = result * PRIME + ($opportunityId == null ? 43 : $opportunityId.hashCode());
        final Object $projectCode = this.getProjectCode();
        result = result * PRIME + ($projectCode == null ? 43 : $projectCode.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $participationMode = this.getParticipationMode();
        result = result * PRIME + ($participationMode == null ? 43 : $participationMode.hashCode());
        final Object $starttime = this.getStarttime();
        result = result * PRIME + ($starttime == null ? 43 : $starttime.hashCode());
        final Object $deadline = this.getDeadline();
        result = result * PRIME + ($deadline == null ? 43 : $deadline.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $tenderAcceptedPlanRemarks = this.getTenderAcceptedPlanRemarks();
        result = result * PRIME + ($tenderAcceptedPlanRemarks == null ? 43 : $tenderAcceptedPlanRemarks.hashCode());
        final Object $announcementLink = this.getAnnouncementLink();
        result = result * PRIME + ($announcementLink == null ? 43 : $announcementLink.hashCode());
        final Object $planFinishDate = this.getPlanFinishDate();
        result = result * PRIME + ($planFinishDate == null ? 43 : $planFinishDate.hashCode());
        final Object $chargeId = this.getChargeId();
        result = result * PRIME + ($chargeId == null ? 43 : $chargeId.hashCode());
        final Object $participatingCompany = this.getParticipatingCompany();
        result = result * PRIME + ($participatingCompany == null ? 43 : $participatingCompany.hashCode());
        final Object $productionType = this.getProductionType();
        result = result * PRIME + ($productionType == null ? 43 : $productionType.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $attacheDescription = this.getAttacheDescription();
        result = result * PRIME + ($attacheDescription == null ? 43 : $attacheDescription.hashCode());
        final Object $menuId = this.getMenuId();
        // The arithmetic is plain int, so once the total grows past the int range it wraps around
        // silently; negative results are normal and no exception is thrown.
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        // Since each field's position sets the power of 59 it is multiplied by, swapping two
        // values between fields generally yields a different hash.
        return result;
    }

    /**
     * Produces a single line naming every field with its value in declaration order, meant for
     * logs and debugging rather than for parsing.
     */
    @Override
    public String toString() {
        // Null fields print as the word null and lists print through their own toString, so an
        // empty list shows as [] and can be told apart from an unset one; the inherited paging
        // state is not included.
        return "CrmResearchDemonstrationListQuery(degreeEmergency=" + this.getDegreeEmergency() + ", creatorUserId=" + this.getCreatorUserId() + ", deptId=" + this.getDeptId() + ", creatorTime=" + this.getCreatorTime() + ", opportunityId=" + this.getOpportunityId() + ", projectCode=" + this.getProjectCode() + ", projectName=" + this.getProjectName() + ", participationMode=" + this.getParticipationMode() + ", starttime=" + this.getStarttime() + ", deadline=" + this.getDeadline() + ", productName=" + this.getProductName() + ", tenderAcceptedPlanRemarks=" + this.getTenderAcceptedPlanRemarks() + ", announcementLink=" + this.getAnnouncementLink() + ", planFinishDate=" + this.getPlanFinishDate() + ", chargeId=" + this.getChargeId() + ", participatingCompany=" + this.getParticipatingCompany() + ", productionType=" + this.getProductionType() + ", description=" + this.getDescription() + ", attacheDescription=" + this.getAttacheDescription() + ", menuId=" + this.getMenuId() + ")";
    }
}
