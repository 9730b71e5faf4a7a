/*
 * Carries the fifteen values of one monthly work-item record between JSON and Java, with each
 * field bound to a JSON key of the same name so Jackson can fill it through the setters and read
 * it through the getters. Two values are Long and the other thirteen are String, and no field is
 * checked or defaulted, so any of them may be null. Value equality, hashing and the text form all
 * cover the full set of fifteen fields. A mutable instance used as a key in a hash-based
 * collection must not be changed while it is stored there, or it can no longer be found.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 新建OtMeetingImportantWorkMonthCrForm
 *
 */
public class OtMeetingImportantWorkMonthCrForm {
    /**
     * Each key is declared both here and on the matching setter, so renaming a Java field or
     * method leaves the JSON contract unchanged only if both annotations keep the old key.
     */
    @JsonProperty("parentId")
    private String parentId;

    @JsonProperty("submitUser")
    private String submitUser;

    /**
     * Boxed Long, so a missing or null JSON value stays null rather than becoming 0; equality and
     * hashing treat null as its own value.
     */
    @JsonProperty("submitTime")
    private Long submitTime;

    @JsonProperty("reportTime")
    private Long reportTime;

    /**
     * Held as free text; this class applies no format or range check, so two spellings of the same
     * month count as different values.
     */
    @JsonProperty("month")
    private String month;

    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    @JsonProperty("workItem")
    private String workItem;

    @JsonProperty("workType")
    private String workType;

    @JsonProperty("businessType")
    private String businessType;

    @JsonProperty("workProgress")
    private String workProgress;

    @JsonProperty("nextMonthPlan")
    private String nextMonthPlan;

    @JsonProperty("workState")
    private String workState;

    @JsonProperty("description")
    private String description;

    @JsonProperty("needCooperate")
    private String needCooperate;

    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    /**
     * Getters hand back the stored reference unchanged. equals, hashCode and toString read fields
     * through these getters, so a subclass overriding a getter also changes those three results.
     */
    public String getParentId() {
        return parentId;
    }

    public String getSubmitUser() {
        return submitUser;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public Long getReportTime() {
        return reportTime;
    }

    public String getMonth() {
        return month;
    }

    public String getResponsibleDepartment() {
        return responsibleDepartment;
    }

    public String getWorkItem() {
        return workItem;
    }

    public String getWorkType() {
        return workType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getWorkProgress() {
        return workProgress;
    }

    public String getNextMonthPlan() {
        return nextMonthPlan;
    }

    public String getWorkState() {
        return workState;
    }

    public String getDescription() {
        return description;
    }

    public String getNeedCooperate() {
        return needCooperate;
    }

    public String getVerifyOpinion() {
        return verifyOpinion;
    }

    /**
     * Setters accept any value, null included, and perform no validation; a missing key leaves the
     * field at its previous value, which is null on a fresh instance.
     */
    @JsonProperty("parentId")
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @JsonProperty("submitUser")
    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }

    @JsonProperty("submitTime")
    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    @JsonProperty("reportTime")
    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }

    @JsonProperty("month")
    public void setMonth(String month) {
        this.month = month;
    }

    @JsonProperty("responsibleDepartment")
    public void setResponsibleDepartment(String responsibleDepartment) {
        this.responsibleDepartment = responsibleDepartment;
    }

    @JsonProperty("workItem")
    public void setWorkItem(String workItem) {
        this.workItem = workItem;
    }

    @JsonProperty("workType")
    public void setWorkType(String workType) {
        this.workType = workType;
    }

    @JsonProperty("businessType")
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    @JsonProperty("workProgress")
    public void setWorkProgress(String workProgress) {
        this.workProgress = workProgress;
    }

    @JsonProperty("nextMonthPlan")
    public void setNextMonthPlan(String nextMonthPlan) {
        this.nextMonthPlan = nextMonthPlan;
    }

    @JsonProperty("workState")
    public void setWorkState(String workState) {
        this.workState = workState;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("needCooperate")
    public void setNeedCooperate(String needCooperate) {
        this.needCooperate = needCooperate;
    }

    @JsonProperty("verifyOpinion")
    public void setVerifyOpinion(String verifyOpinion) {
        this.verifyOpinion = verifyOpinion;
    }


    /**
     * Two forms are equal only when all fifteen fields match. The comparison stops at the first
     * field that differs and checks the two Long fields before the strings.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without reaching any
        // field access.
        if (!(o instanceof OtMeetingImportantWorkMonthCrForm)) return false;
        final OtMeetingImportantWorkMonthCrForm other = (OtMeetingImportantWorkMonthCrForm) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain instance, which keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$submitTime = this.getSubmitTime();
        final Object other$submitTime = other.getSubmitTime();
        // Null-safe comparison: two nulls match, null against a value does not, and Long.equals
        // compares numeric values, so two separate Long objects holding 5 are equal.
        if (this$submitTime == null ? other$submitTime != null : !this$submitTime.equals(other$submitTime))
            return false;
        final Object this$reportTime = this.getReportTime();
        final Object other$reportTime = other.getReportTime();
        if (this$reportTime == null ? other$reportTime != null : !this$reportTime.equals(other$reportTime))
            return false;
        final Object this$parentId = this.getParentId();
        final Object other$parentId = other.getParentId();
        if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId))
            return false;
        final Object this$submitUser = this.getSubmitUser();
        final Object other$submitUser = other.getSubmitUser();
        if (this$submitUser == null ? other$submitUser != null : !this$submitUser.equals(other$submitUser))
            return false;
        final Object this$month = this.getMonth();
        final Object other$month = other.getMonth();
        if (this$month == null ? other$month != null : !this$month.equals(other$month))
            return false;
        final Object this$responsibleDepartment = this.getResponsibleDepartment();
        final Object other$responsibleDepartment = other.getResponsibleDepartment();
        if (this$responsibleDepartment == null ? other$responsibleDepartment != null : !this$responsibleDepartment.equals(other$responsibleDepartment))
            return false;
        final Object this$workItem = this.getWorkItem();
        final Object other$workItem = other.getWorkItem();
        if (this$workItem == null ? other$workItem != null : !this$workItem.equals(other$workItem))
            return false;
        final Object this$workType = this.getWorkType();
        final Object other$workType = other.getWorkType();
        if (this$workType == null ? other$workType != null : !this$workType.equals(other$workType))
            return false;
        final Object this$businessType = this.getBusinessType();
        final Object other$businessType = other.getBusinessType();
        if (this$businessType == null ? other$businessType != null : !this$businessType.equals(other$businessType))
            return false;
        final Object this$workProgress = this.getWorkProgress();
        final Object other$workProgress = other.getWorkProgress();
        if (this$workProgress == null ? other$workProgress != null : !this$workProgress.equals(other$workProgress))
            return false;
        final Object this$nextMonthPlan = this.getNextMonthPlan();
        final Object other$nextMonthPlan = other.getNextMonthPlan();
        if (this$nextMonthPlan == null ? other$nextMonthPlan != null : !this$nextMonthPlan.equals(other$nextMonthPlan))
            return false;
        final Object this$workState = this.getWorkState();
        final Object other$workState = other.getWorkState();
        if (this$workState == null ? other$workState != null : !this$workState.equals(other$workState))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$needCooperate = this.getNeedCooperate();
        final Object other$needCooperate = other.getNeedCooperate();
        if (this$needCooperate == null ? other$needCooperate != null : !this$needCooperate.equals(other$needCooperate))
            return false;
        final Object this$verifyOpinion = this.getVerifyOpinion();
        final Object other$verifyOpinion = other.getVerifyOpinion();
        if (this$verifyOpinion == null ? other$verifyOpinion != null : !this$verifyOpinion.equals(other$verifyOpinion))
            return false;
        // Reached only after every field has matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals and hashCode so
     * instances of the two classes never compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OtMeetingImportantWorkMonthCrForm;
    }

    /**
     * Folds every field into one int by multiplying the running result by 59 and adding the
     * field's hash. The fields are the same ones equals compares, so equal forms always produce
     * equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $submitTime = this.getSubmitTime();
        // A null field adds 43. With both timestamps null the result goes from 1 to 1*59+43 = 102,
        // then 102*59+43 = 6061. A Long hashes to the int made from its high and low 32 bits, so a
        // submitTime of 7 gives 1*59+7 = 66 at this step.
        result = result * PRIME + ($submitTime == null ? 43 : $submitTime.hashCode());
        final Object $reportTime = this.getReportTime();
        result = result * PRIME + ($reportTime == null ? 43 : $reportTime.hashCode());
        final Object $parentId = this.getParentId();
        // String hashes depend on content only, so equal text always gives the same contribution
        // here regardless of which instance holds it.
        result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
        final Object $submitUser = this.getSubmitUser();
        result = result * PRIME + ($submitUser == null ? 43 : $submitUser.hashCode());
        final Object $month = this.getMonth();
        result = result * PRIME + ($month == null ? 43 : $month.hashCode());
        final Object $responsibleDepartment = this.getResponsibleDepartment();
        result = result * PRIME + ($responsibleDepartment == null ? 43 : $responsibleDepartment.hashCode());
        final Object $workItem = this.getWorkItem();
        result = result * PRIME + ($workItem == null ? 43 : $workItem.hashCode());
        final Object $workType = this.getWorkType();
        result = result * PRIME + ($workType == null ? 43 : $workType.hashCode());
        final Object $businessType = this.getBusinessType();
        result = result * PRIME + ($businessType == null ? 43 : $businessType.hashCode());
        final Object $workProgress = this.getWorkProgress();
        result = result * PRIME + ($workProgress == null ? 43 : $workProgress.hashCode());
        final Object $nextMonthPlan = this.getNextMonthPlan();
        result = result * PRIME + ($nextMonthPlan == null ? 43 : $nextMonthPlan.hashCode());
        final Object $workState = this.getWorkState();
        result = result * PRIME + ($workState == null ? 43 : $workState.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $needCooperate = this.getNeedCooperate();
        result = result * PRIME + ($needCooperate == null ? 43 : $needCooperate.hashCode());
        final Object $verifyOpinion = this.getVerifyOpinion();
        result = result * PRIME + ($verifyOpinion == null ? 43 : $verifyOpinion.hashCode());
        // The multiplications overflow int long before the fifteenth field and wrap silently. This
        // is harmless for hashing, but it means the value can be negative and must not be treated
        // as a count or an index.
        return result;
    }

    /**
     * Lists the fields in declaration order with parentId first, which differs from the order
     * equals uses. Null fields print as the word null, and free-text values such as description
     * appear verbatim wherever the result is logged.
     */
    @Override
    public String toString() {
        return "OtMeetingImportantWorkMonthCrForm(parentId=" + this.getParentId() + ", submitUser=" + this.getSubmitUser() + ", submitTime=" + this.getSubmitTime() + ", reportTime=" + this.getReportTime() + ", month=" + this.getMonth() + ", responsibleDepartment=" + this.getResponsibleDepartment() + ", workItem=" + this.getWorkItem() + ", workType=" + this.getWorkType() + ", businessType=" + this.getBusinessType() + ", workProgress=" + this.getWorkProgress() + ", nextMonthPlan=" + this.getNextMonthPlan() + ", workState=" + this.getWorkState() + ", description=" + this.getDescription() + ", needCooperate=" + this.getNeedCooperate() + ", verifyOpinion=" + this.getVerifyOpinion() + ")";
    }
}
