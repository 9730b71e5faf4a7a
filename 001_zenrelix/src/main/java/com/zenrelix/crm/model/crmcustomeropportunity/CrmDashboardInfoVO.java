/*
 * Holds six dashboard figures for JSON output: five counts as primitive long and one rate as
 * BigDecimal. The long fields default to 0 and cannot be null, so a figure that is never set reads
 * and serializes as 0; only the rate can be null. equals and hashCode compare the longs by value
 * and the rate with BigDecimal.equals, and do not call the ModelUtil versions.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class CrmDashboardInfoVO extends ModelUtil {
    @JsonProperty("createOppoTotal")
    private long createOppoTotal;

    @JsonProperty("oppoTurnTotal")
    private long oppoTurnTotal;

    @JsonProperty("oppoYetTotal")
    private long oppoYetTotal;

    /**
     * Nothing here derives the rate from the counts. It holds whatever value the caller sets, or
     * null.
     */
    @JsonProperty("oppoTurnRate")
    private BigDecimal oppoTurnRate;

    @JsonProperty("oppoInteractionQuantity")
    private long oppoInteractionQuantity;

    @JsonProperty("salesFollowQuantity")
    private long salesFollowQuantity;

    public long getCreateOppoTotal() {
        return createOppoTotal;
    }

    public long getOppoTurnTotal() {
        return oppoTurnTotal;
    }

    public long getOppoYetTotal() {
        return oppoYetTotal;
    }

    public BigDecimal getOppoTurnRate() {
        return oppoTurnRate;
    }

    public long getOppoInteractionQuantity() {
        return oppoInteractionQuantity;
    }

    public long getSalesFollowQuantity() {
        return salesFollowQuantity;
    }

    @JsonProperty("createOppoTotal")
    public void setCreateOppoTotal(long createOppoTotal) {
        this.createOppoTotal = createOppoTotal;
    }

    @JsonProperty("oppoTurnTotal")
    public void setOppoTurnTotal(long oppoTurnTotal) {
        this.oppoTurnTotal = oppoTurnTotal;
    }

    @JsonProperty("oppoYetTotal")
    public void setOppoYetTotal(long oppoYetTotal) {
        this.oppoYetTotal = oppoYetTotal;
    }

    @JsonProperty("oppoTurnRate")
    public void setOppoTurnRate(BigDecimal oppoTurnRate) {
        this.oppoTurnRate = oppoTurnRate;
    }

    @JsonProperty("oppoInteractionQuantity")
    public void setOppoInteractionQuantity(long oppoInteractionQuantity) {
        this.oppoInteractionQuantity = oppoInteractionQuantity;
    }

    @JsonProperty("salesFollowQuantity")
    public void setSalesFollowQuantity(long salesFollowQuantity) {
        this.salesFollowQuantity = salesFollowQuantity;
    }

    /**
     * The five long comparisons run first with ==; they need no null handling. The rate is checked
     * last.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CrmDashboardInfoVO)) return false;
        final CrmDashboardInfoVO other = (CrmDashboardInfoVO) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getCreateOppoTotal() != other.getCreateOppoTotal()) return false;
        if (this.getOppoTurnTotal() != other.getOppoTurnTotal()) return false;
        if (this.getOppoYetTotal() != other.getOppoYetTotal()) return false;
        if (this.getOppoInteractionQuantity() != other.getOppoInteractionQuantity()) return false;
        if (this.getSalesFollowQuantity() != other.getSalesFollowQuantity()) return false;
        // BigDecimal.equals also compares scale, so rates of 0.5 and 0.50 make two objects unequal
        // even though compareTo treats them as the same number.
        final Object this$oppoTurnRate = this.getOppoTurnRate();
        final Object other$oppoTurnRate = other.getOppoTurnRate();
        if (this$oppoTurnRate == null ? other$oppoTurnRate != null : !this$oppoTurnRate.equals(other$oppoTurnRate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CrmDashboardInfoVO;
    }

    @Override
    public int hashCode() {
        // Same 59 multiplier as the other value objects. The fields are folded in the order equals
        // checks them, the longs first and the rate last, and a null rate adds 43.
        final int PRIME = 59;
        int result = 1;
        final long $createOppoTotal = this.getCreateOppoTotal();
        // Folds the long into an int by XOR-ing its high 32 bits into its low ones, which matches
        // Long.hashCode. For 5 this yields 5. For 4294967296 (2^32), the high word 1 XOR the value
        // is 0x100000001, and the cast keeps only the low word, 1.
        result = result * PRIME + (int) ($createOppoTotal >>> 32 ^ $createOppoTotal);
        final long $oppoTurnTotal = this.getOppoTurnTotal();
        result = result * PRIME + (int) ($oppoTurnTotal >>> 32 ^ $oppoTurnTotal);
        final long $oppoYetTotal = this.getOppoYetTotal();
        result = result * PRIME + (int) ($oppoYetTotal >>> 32 ^ $oppoYetTotal);
        final long $oppoInteractionQuantity = this.getOppoInteractionQuantity();
        result = result * PRIME + (int) ($oppoInteractionQuantity >>> 32 ^ $oppoInteractionQuantity);
        final long $salesFollowQuantity = this.getSalesFollowQuantity();
        result = result * PRIME + (int) ($salesFollowQuantity >>> 32 ^ $salesFollowQuantity);
        final Object $oppoTurnRate = this.getOppoTurnRate();
        result = result * PRIME + ($oppoTurnRate == null ? 43 : $oppoTurnRate.hashCode());
        return result;
    }

    /**
     * The rate is printed with BigDecimal.toString, which uses exponent notation for some scales,
     * for example 1E+3.
     */
    public String toString() {
        return "CrmDashboardInfoVO(createOppoTotal=" + this.getCreateOppoTotal() + ", oppoTurnTotal=" + this.getOppoTurnTotal() + ", oppoYetTotal=" + this.getOppoYetTotal() + ", oppoTurnRate=" + this.getOppoTurnRate() + ", oppoInteractionQuantity=" + this.getOppoInteractionQuantity() + ", salesFollowQuantity=" + this.getSalesFollowQuantity() + ")";
    }
}
