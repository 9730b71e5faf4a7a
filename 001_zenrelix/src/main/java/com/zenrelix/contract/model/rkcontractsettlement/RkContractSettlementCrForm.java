/*
 * Carries a contract settlement request as a JSON-bound form: Jackson fills each field through the
 * annotated setters, and handleList is bound by its accessor name alone. The class only holds
 * values; no amount, rate, count or date is computed, validated or checked against another field,
 * so those rules must live with its callers. It adds value equality, hashing and text output over
 * all nineteen fields, with a canEqual hook so that subclasses can keep equality symmetric.
 * Getters and setters pass references straight through, so the Date and the List are shared with
 * whoever set them.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 合同结算表单模型
 */

public class RkContractSettlementCrForm {

    /**
     * Each JSON key here matches its field name, so these annotations fix the names rather than
     * rename anything; a key that is absent from the request leaves its field null.
     */
    @JsonProperty("contractId")
    private String contractId;
    @JsonProperty("contractCompanyId")
    private String contractCompanyId;
    /**
     * The BigDecimal rates and amounts keep the scale they arrive with, so 0.1 and 0.10 are stored
     * as different values and compare unequal in equals.
     */
    @JsonProperty("oldFeeRate")
    private BigDecimal oldFeeRate;
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;
    @JsonProperty("baseFeeAmount")
    private BigDecimal baseFeeAmount;
    @JsonProperty("thisBaseAmount")
    private BigDecimal thisBaseAmount;
    @JsonProperty("settlementAmount")
    private BigDecimal settlementAmount;
    /**
     * This is stored as sent; it is not derived here from settlementAmount or any other amount, so
     * the request must already supply a consistent value.
     */
    @JsonProperty("notSettlementAmount")
    private BigDecimal notSettlementAmount;
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;
    @JsonProperty("oldCommissionRate")
    private BigDecimal oldCommissionRate;
    /**
     * A boxed Integer, so a missing key stays null instead of becoming 0; equals and hashCode both
     * handle it before any other field.
     */
    @JsonProperty("settlementCount")
    private Integer settlementCount;
    @JsonProperty("settlementCondition")
    private BigDecimal settlementCondition;
    @JsonProperty("currentSettlementRate")
    private BigDecimal currentSettlementRate;
    /**
     * A mutable java.util.Date; the getter and setter share the same instance with callers instead
     * of copying it.
     */
    @JsonProperty("newSettlementDate")
    private Date newSettlementDate;
    @JsonProperty("returnSettlementAmount")
    private BigDecimal returnSettlementAmount;
    @JsonProperty("sumSettlementAmount")
    private BigDecimal sumSettlementAmount;
    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;
    @JsonProperty("planAdjustDescription")
    private String planAdjustDescription;

    /**
     * 操作数据
     */
    private List<RkContractSettlementHandleVO> handleList;

    /**
     * Every getter returns the stored reference with no default, so a field the request did not
     * send reads as null.
     */
    public String getContractId() {
        return contractId;
    }

    public String getContractCompanyId() {
        return contractCompanyId;
    }

    public BigDecimal getOldFeeRate() {
        return oldFeeRate;
    }

    public BigDecimal getBaseFeeRate() {
        return baseFeeRate;
    }

    public BigDecimal getBaseFeeAmount() {
        return baseFeeAmount;
    }

    public BigDecimal getThisBaseAmount() {
        return thisBaseAmount;
    }

    public BigDecimal getSettlementAmount() {
        return settlementAmount;
    }

    public BigDecimal getNotSettlementAmount() {
        return notSettlementAmount;
    }

    public BigDecimal getCommissionRate() {
        return commissionRate;
    }

    public BigDecimal getOldCommissionRate() {
        return oldCommissionRate;
    }

    public Integer getSettlementCount() {
        return settlementCount;
    }

    public BigDecimal getSettlementCondition() {
        return settlementCondition;
    }

    public BigDecimal getCurrentSettlementRate() {
        return currentSettlementRate;
    }

    public Date getNewSettlementDate() {
        return newSettlementDate;
    }

    public BigDecimal getReturnSettlementAmount() {
        return returnSettlementAmount;
    }

    public BigDecimal getSumSettlementAmount() {
        return sumSettlementAmount;
    }

    public String getAdjustFeeRateDescription() {
        return adjustFeeRateDescription;
    }

    public String getPlanAdjustDescription() {
        return planAdjustDescription;
    }

    /**
     * Returns the live list, not a copy; adding or removing entries through it changes this form
     * and therefore its equals and hashCode results.
     */
    public List<RkContractSettlementHandleVO> getHandleList() {
        return handleList;
    }

    /**
     * The annotation is repeated on each setter, and Jackson calls that setter for the matching
     * key during deserialization; a setter does nothing except assign its value.
     */
    @JsonProperty("contractId")
    public void setContractId(String contractId){
        this.contractId = contractId;
    }
    @JsonProperty("contractCompanyId")
    public void setContractCompanyId(String contractCompanyId){
        this.contractCompanyId = contractCompanyId;
    }
    @JsonProperty("oldFeeRate")
    public void setOldFeeRate(BigDecimal oldFeeRate){
        this.oldFeeRate = oldFeeRate;
    }
    @JsonProperty("baseFeeRate")
    public void setBaseFeeRate(BigDecimal baseFeeRate){
        this.baseFeeRate = baseFeeRate;
    }
    @JsonProperty("baseFeeAmount")
    public void setBaseFeeAmount(BigDecimal baseFeeAmount){
        this.baseFeeAmount = baseFeeAmount;
    }
    @JsonProperty("thisBaseAmount")
    public void setThisBaseAmount(BigDecimal thisBaseAmount){
        this.thisBaseAmount = thisBaseAmount;
    }
    @JsonProperty("settlementAmount")
    public void setSettlementAmount(BigDecimal settlementAmount){
        this.settlementAmount = settlementAmount;
    }
    @JsonProperty("notSettlementAmount")
    public void setNotSettlementAmount(BigDecimal notSettlementAmount){
        this.notSettlementAmount = notSettlementAmount;
    }
    @JsonProperty("commissionRate")
    public void setCommissionRate(BigDecimal commissionRate){
        this.commissionRate = commissionRate;
    }
    @JsonProperty("oldCommissionRate")
    public void setOldCommissionRate(BigDecimal oldCommissionRate){
        this.oldCommissionRate = oldCommissionRate;
    }
    @JsonProperty("settlementCount")
    public void setSettlementCount(Integer settlementCount){
        this.settlementCount = settlementCount;
    }
    @JsonProperty("settlementCondition")
    public void setSettlementCondition(BigDecimal settlementCondition){
        this.settlementCondition = settlementCondition;
    }
    @JsonProperty("currentSettlementRate")
    public void setCurrentSettlementRate(BigDecimal currentSettlementRate){
        this.currentSettlementRate = currentSettlementRate;
    }
    /**
     * Keeps the caller's Date instance, so changing that Date later also changes this form.
     */
    @JsonProperty("newSettlementDate")
    public void setNewSettlementDate(Date newSettlementDate){
        this.newSettlementDate = newSettlementDate;
    }
    @JsonProperty("returnSettlementAmount")
    public void setReturnSettlementAmount(BigDecimal returnSettlementAmount){
        this.returnSettlementAmount = returnSettlementAmount;
    }
    @JsonProperty("sumSettlementAmount")
    public void setSumSettlementAmount(BigDecimal sumSettlementAmount){
        this.sumSettlementAmount = sumSettlementAmount;
    }
    @JsonProperty("adjustFeeRateDescription")
    public void setAdjustFeeRateDescription(String adjustFeeRateDescription){
        this.adjustFeeRateDescription = adjustFeeRateDescription;
    }
    @JsonProperty("planAdjustDescription")
    public void setPlanAdjustDescription(String planAdjustDescription){
        this.planAdjustDescription = planAdjustDescription;
    }

    /**
     * Stores the list as given, including null or an empty list; no entry is checked.
     */
    public void setHandleList(List<RkContractSettlementHandleVO> handleList) {
        this.handleList = handleList;
    }

    /**
     * Two forms are equal only if every one of the nineteen fields matches, with two nulls
     * counting as a match; the first mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RkContractSettlementCrForm)) return false;
        RkContractSettlementCrForm other = (RkContractSettlementCrForm) o;
        // Asking the other object through canEqual means a subclass that overrides canEqual can
        // refuse equality in both directions, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        // settlementCount is compared first, then the remaining fields in declaration order, with
        // the same order used in hashCode.
        Object this$settlementCount = this.getSettlementCount();
        Object other$settlementCount = other.getSettlementCount();
        if (this$settlementCount == null ? other$settlementCount != null : !this$settlementCount.equals(other$settlementCount)) return false;
        Object this$contractId = this.getContractId();
        Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId)) return false;
        Object this$contractCompanyId = this.getContractCompanyId();
        Object other$contractCompanyId = other.getContractCompanyId();
        if (this$contractCompanyId == null ? other$contractCompanyId != null : !this$contractCompanyId.equals(other$contractCompanyId)) return false;
        // BigDecimal.equals also compares scale: a form with commissionRate 0.05 and one with
        // 0.050 are unequal even though compareTo would return 0 for them.
        Object this$oldFeeRate = this.getOldFeeRate();
        Object other$oldFeeRate = other.getOldFeeRate();
        if (this$oldFeeRate == null ? other$oldFeeRate != null : !this$oldFeeRate.equals(other$oldFeeRate)) return false;
        Object this$baseFeeRate = this.getBaseFeeRate();
        Object other$baseFeeRate = other.getBaseFeeRate();
        if (this$baseFeeRate == null ? other$baseFeeRate != null : !this$baseFeeRate.equals(other$baseFeeRate)) return false;
        Object this$baseFeeAmount = this.getBaseFeeAmount();
        Object other$baseFeeAmount = other.getBaseFeeAmount();
        if (this$baseFeeAmount == null ? other$baseFeeAmount != null : !this$baseFeeAmount.equals(other$baseFeeAmount)) return false;
        Object this$thisBaseAmount = this.getThisBaseAmount();
        Object other$thisBaseAmount = other.getThisBaseAmount();
        if (this$thisBaseAmount == null ? other$thisBaseAmount != null : !this$thisBaseAmount.equals(other$thisBaseAmount)) return false;
        Object this$settlementAmount = this.getSettlementAmount();
        Object other$settlementAmount = other.getSettlementAmount();
        if (this$settlementAmount == null ? other$settlementAmount != null : !this$settlementAmount.equals(other$settlementAmount)) return false;
        Object this$notSettlementAmount = this.getNotSettlementAmount();
        Object other$notSettlementAmount = other.getNotSettlementAmount();
        if (this$notSettlementAmount == null ? other$notSettlementAmount != null : !this$notSettlementAmount.equals(other$notSettlementAmount)) return false;
        Object this$commissionRate = this.getCommissionRate();
        Object other$commissionRate = other.getCommissionRate();
        if (this$commissionRate == null ? other$commissionRate != null : !this$commissionRate.equals(other$commissionRate)) return false;
        Object this$oldCommissionRate = this.getOldCommissionRate();
        Object other$oldCommissionRate = other.getOldCommissionRate();
        if (this$oldCommissionRate == null ? other$oldCommissionRate != null : !this$oldCommissionRate.equals(other$oldCommissionRate)) return false;
        Object this$settlementCondition = this.getSettlementCondition();
        Object other$settlementCondition = other.getSettlementCondition();
        if (this$settlementCondition == null ? other$settlementCondition != null : !this$settlementCondition.equals(other$settlementCondition)) return false;
        Object this$currentSettlementRate = this.getCurrentSettlementRate();
        Object other$currentSettlementRate = other.getCurrentSettlementRate();
        if (this$currentSettlementRate == null ? other$currentSettlementRate != null : !this$currentSettlementRate.equals(other$currentSettlementRate)) return false;
        // Date.equals compares the millisecond instant, so two dates for the same day but
        // different times of day do not match.
        Object this$newSettlementDate = this.getNewSettlementDate();
        Object other$newSettlementDate = other.getNewSettlementDate();
        if (this$newSettlementDate == null ? other$newSettlementDate != null : !this$newSettlementDate.equals(other$newSettlementDate)) return false;
        Object this$returnSettlementAmount = this.getReturnSettlementAmount();
        Object other$returnSettlementAmount = other.getReturnSettlementAmount();
        if (this$returnSettlementAmount == null ? other$returnSettlementAmount != null : !this$returnSettlementAmount.equals(other$returnSettlementAmount)) return false;
        Object this$sumSettlementAmount = this.getSumSettlementAmount();
        Object other$sumSettlementAmount = other.getSumSettlementAmount();
        if (this$sumSettlementAmount == null ? other$sumSettlementAmount != null : !this$sumSettlementAmount.equals(other$sumSettlementAmount)) return false;
        Object this$adjustFeeRateDescription = this.getAdjustFeeRateDescription();
        Object other$adjustFeeRateDescription = other.getAdjustFeeRateDescription();
        if (this$adjustFeeRateDescription == null ? other$adjustFeeRateDescription != null : !this$adjustFeeRateDescription.equals(other$adjustFeeRateDescription)) return false;
        Object this$planAdjustDescription = this.getPlanAdjustDescription();
        Object other$planAdjustDescription = other.getPlanAdjustDescription();
        if (this$planAdjustDescription == null ? other$planAdjustDescription != null : !this$planAdjustDescription.equals(other$planAdjustDescription)) return false;
        // List.equals matches the lists entry by entry in order, using
        // RkContractSettlementHandleVO's own equals, so the same items in a different order make
        // the forms unequal.
        Object this$handleList = this.getHandleList();
        Object other$handleList = other.getHandleList();
        if (this$handleList == null ? other$handleList != null : !this$handleList.equals(other$handleList)) return false;
        // Reached only after all nineteen fields have passed their check.
        return true;
    }

    /**
     * Returns true for this class and for any subclass; a subclass that adds fields can override
     * it to return false for plain forms.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RkContractSettlementCrForm;
    }

    /**
     * Uses the same nineteen fields as equals, so forms that are equal always hash alike; because
     * BigDecimal.hashCode depends on scale, 0.1 and 0.10 hash differently, which matches equals
     * treating them as unequal.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for null,
        // so both the value and the position of a field affect the result.
        final int PRIME = 59;
        int result = 1;
        Object $settlementCount = this.getSettlementCount();
        // Example: with settlementCount 2 the result becomes 1*59+2 = 61, and with a null
        // contractId the next step gives 61*59+43 = 3642; if settlementCount were null instead,
        // the first step would give 102.
        result = result * PRIME + ($settlementCount == null ? 43 : $settlementCount.hashCode());
        Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        Object $contractCompanyId = this.getContractCompanyId();
        result = result * PRIME + ($contractCompanyId == null ? 43 : $contractCompanyId.hashCode());
        Object $oldFeeRate = this.getOldFeeRate();
        result = result * PRIME + ($oldFeeRate == null ? 43 : $oldFeeRate.hashCode());
        Object $baseFeeRate = this.getBaseFeeRate();
        result = result * PRIME + ($baseFeeRate == null ? 43 : $baseFeeRate.hashCode());
        Object $baseFeeAmount = this.getBaseFeeAmount();
        result = result * PRIME + ($baseFeeAmount == null ? 43 : $baseFeeAmount.hashCode());
        Object $thisBaseAmount = this.getThisBaseAmount();
        result = result * PRIME + ($thisBaseAmount == null ? 43 : $thisBaseAmount.hashCode());
        Object $settlementAmount = this.getSettlementAmount();
        result = result * PRIME + ($settlementAmount == null ? 43 : $settlementAmount.hashCode());
        Object $notSettlementAmount = this.getNotSettlementAmount();
        result = result * PRIME + ($notSettlementAmount == null ? 43 : $notSettlementAmount.hashCode());
        Object $commissionRate = this.getCommissionRate();
        result = result * PRIME + ($commissionRate == null ? 43 : $commissionRate.hashCode());
        Object $oldCommissionRate = this.getOldCommissionRate();
        result = result * PRIME + ($oldCommissionRate == null ? 43 : $oldCommissionRate.hashCode());
        Object $settlementCondition = this.getSettlementCondition();
        result = result * PRIME + ($settlementCondition == null ? 43 : $settlementCondition.hashCode());
        Object $currentSettlementRate = this.getCurrentSettlementRate();
        result = result * PRIME + ($currentSettlementRate == null ? 43 : $currentSettlementRate.hashCode());
        Object $newSettlementDate = this.getNewSettlementDate();
        result = result * PRIME + ($newSettlementDate == null ? 43 : $newSettlementDate.hashCode());
        Object $returnSettlementAmount = this.getReturnSettlementAmount();
        result = result * PRIME + ($returnSettlementAmount == null ? 43 : $returnSettlementAmount.hashCode());
        Object $sumSettlementAmount = this.getSumSettlementAmount();
        result = result * PRIME + ($sumSettlementAmount == null ? 43 : $sumSettlementAmount.hashCode());
        Object $adjustFeeRateDescription = this.getAdjustFeeRateDescription();
        result = result * PRIME + ($adjustFeeRateDescription == null ? 43 : $adjustFeeRateDescription.hashCode());
        Object $planAdjustDescription = this.getPlanAdjustDescription();
        result = result * PRIME + ($planAdjustDescription == null ? 43 : $planAdjustDescription.hashCode());
        Object $handleList = this.getHandleList();
        // The list's hash comes from its entries in order, so changing the live list after the
        // form has been put in a hash-based collection changes the form's hash.
        result = result * PRIME + ($handleList == null ? 43 : $handleList.hashCode());
        // With nineteen factors the int arithmetic overflows and wraps silently; the result stays
        // the same from call to call, and that is all hashing needs.
        return result;
    }

    /**
     * Lists the fields in declaration order, not in the order that equals checks them; null fields
     * print as "null", and handleList prints through its own toString.
     */
    @Override
    public String toString() {
        return "RkContractSettlementCrForm(contractId=" + this.getContractId() + ", contractCompanyId=" + this.getContractCompanyId() + ", oldFeeRate=" + this.getOldFeeRate() + ", baseFeeRate=" + this.getBaseFeeRate() + ", baseFeeAmount=" + this.getBaseFeeAmount() + ", thisBaseAmount=" + this.getThisBaseAmount() + ", settlementAmount=" + this.getSettlementAmount() + ", notSettlementAmount=" + this.getNotSettlementAmount() + ", commissionRate=" + this.getCommissionRate() + ", oldCommissionRate=" + this.getOldCommissionRate() + ", settlementCount=" + this.getSettlementCount() + ", settlementCondition=" + this.getSettlementCondition() + ", currentSettlementRate=" + this.getCurrentSettlementRate() + ", newSettlementDate=" + this.getNewSettlementDate() + ", returnSettlementAmount=" + this.getReturnSettlementAmount() + ", sumSettlementAmount=" + this.getSumSettlementAmount() + ", adjustFeeRateDescription=" + this.getAdjustFeeRateDescription() + ", planAdjustDescription=" + this.getPlanAdjustDescription() + ", handleList=" + this.getHandleList() + ")";
    }
}
