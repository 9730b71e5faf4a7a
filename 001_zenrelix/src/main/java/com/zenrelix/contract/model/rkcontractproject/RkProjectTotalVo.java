/*
 * Carries four aggregate figures for a set of contract projects, a count and three BigDecimal
 * amounts, between server code and JSON clients. Each value is set through its own setter and read
 * back through its getter. Nothing here computes or checks the values, so any consistency between
 * the amounts and the proportion depends on whoever fills the object. Equality, hashing and the
 * text form all read the four fields through the getters in the same fixed order.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * 合同项目统计
 *
 *
 */
public class RkProjectTotalVo {
    /**
     * 项目数量
     */
    @JsonProperty("projectSum")
    private Integer projectSum;
    /**
     * 中标金额:
     */
    @JsonProperty("projectMoney")
    private BigDecimal projectMoney;
    /**
     * 成本金额:
     */
    @JsonProperty("projectSumCost")
    private BigDecimal projectSumCost;
    /**
     * 成本占比:
     */
    @JsonProperty("projectProportion")
    private BigDecimal projectProportion;


   /**
    * The JsonProperty names on the setters match those on the fields, so Jackson reads and writes
    * one property per field under the same key.
    */
   @JsonProperty("projectSum")
    public void setProjectSum(Integer projectSum) {
        this.projectSum = projectSum;
    }
   @JsonProperty("projectMoney")
    public void setProjectMoney(BigDecimal projectMoney) {
        this.projectMoney = projectMoney;
    }
   @JsonProperty("projectSumCost")
    public void setProjectSumCost(BigDecimal projectSumCost) {
        this.projectSumCost = projectSumCost;
    }
   @JsonProperty("projectProportion")
    public void setProjectProportion(BigDecimal projectProportion) {
        this.projectProportion = projectProportion;
    }

    public Integer getProjectSum() {
        return projectSum;
    }
    public BigDecimal getProjectMoney() {
        return projectMoney;
    }
    public BigDecimal getProjectSumCost() {
        return projectSumCost;
    }
    public BigDecimal getProjectProportion() {
        return projectProportion;
    }

    /**
     * Two instances are equal only when all four values match pair by pair, with null equal to
     * null. BigDecimal comparison is scale-sensitive, so a cost of 1.0 and one of 1.00 make the
     * objects unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RkProjectTotalVo)) return false;
        final RkProjectTotalVo other = (RkProjectTotalVo) o;
        // Asking the other object's canEqual lets a subclass that overrides it decline equality,
        // which keeps equals symmetric across the hierarchy.
        if (!other.canEqual((Object) this)) return false;
        final Object this$projectSum = this.getProjectSum();
        final Object other$projectSum = other.getProjectSum();
        if (this$projectSum == null ? other$projectSum != null : !this$projectSum.equals(other$projectSum))
            return false;
        final Object this$projectMoney = this.getProjectMoney();
        final Object other$projectMoney = other.getProjectMoney();
        if (this$projectMoney == null ? other$projectMoney != null : !this$projectMoney.equals(other$projectMoney))
            return false;
        final Object this$projectSumCost = this.getProjectSumCost();
        final Object other$projectSumCost = other.getProjectSumCost();
        if (this$projectSumCost == null ? other$projectSumCost != null : !this$projectSumCost.equals(other$projectSumCost))
            return false;
        final Object this$projectProportion = this.getProjectProportion();
        final Object other$projectProportion = other.getProjectProportion();
        if (this$projectProportion == null ? other$projectProportion != null : !this$projectProportion.equals(other$projectProportion))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RkProjectTotalVo;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 used for null. With all four
        // fields null the result runs 1, 102, 6061, 357642, 21100921. Large hashes wrap silently
        // in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $projectSum = this.getProjectSum();
        result = result * PRIME + ($projectSum == null ? 43 : $projectSum.hashCode());
        final Object $projectMoney = this.getProjectMoney();
        result = result * PRIME + ($projectMoney == null ? 43 : $projectMoney.hashCode());
        final Object $projectSumCost = this.getProjectSumCost();
        result = result * PRIME + ($projectSumCost == null ? 43 : $projectSumCost.hashCode());
        final Object $projectProportion = this.getProjectProportion();
        result = result * PRIME + ($projectProportion == null ? 43 : $projectProportion.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RkProjectTotalVo(projectSum=" + this.getProjectSum() + ", projectMoney=" + this.getProjectMoney() + ", projectSumCost=" + this.getProjectSumCost() + ", projectProportion=" + this.getProjectProportion() + ")";
    }
}
