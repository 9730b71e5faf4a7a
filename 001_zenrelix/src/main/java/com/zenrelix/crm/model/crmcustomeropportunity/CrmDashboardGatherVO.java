/*
 * Holds four dashboard counts for Jackson to write as JSON under the names on each field. The
 * counts are boxed Long values, so each can be null, and equals, hashCode and toString treat null
 * as distinct from zero. equals and hashCode cover only the four fields declared here and do not
 * call the ModelUtil versions.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CrmDashboardGatherVO extends ModelUtil {
    /***
     * 添加商机客户数量
     */
    @JsonProperty("customerOppoTotal")
    private Long customerOppoTotal;

    /***
     * 添加商机总数
     */
    @JsonProperty("oppoTotal")
    private Long oppoTotal;

    /***
     * 交互联系人客户数
     */
    @JsonProperty("customerContacts")
    private Long customerContacts;

    /***
     * 添加商机但未关联产品的客户
     */
    @JsonProperty("customerNoProduct")
    private Long customerNoProduct;

    public Long getCustomerOppoTotal() {
        return customerOppoTotal;
    }

    public Long getOppoTotal() {
        return oppoTotal;
    }

    public Long getCustomerContacts() {
        return customerContacts;
    }

    public Long getCustomerNoProduct() {
        return customerNoProduct;
    }

    @JsonProperty("customerOppoTotal")
    public void setCustomerOppoTotal(Long customerOppoTotal) {
        this.customerOppoTotal = customerOppoTotal;
    }

    @JsonProperty("oppoTotal")
    public void setOppoTotal(Long oppoTotal) {
        this.oppoTotal = oppoTotal;
    }

    @JsonProperty("customerContacts")
    public void setCustomerContacts(Long customerContacts) {
        this.customerContacts = customerContacts;
    }

    @JsonProperty("customerNoProduct")
    public void setCustomerNoProduct(Long customerNoProduct) {
        this.customerNoProduct = customerNoProduct;
    }

    /**
     * Equal only when all four counts match pairwise, with null matching only null. Long.equals
     * compares values, so two separately boxed 1000L counts are equal even where == on them could
     * be false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CrmDashboardGatherVO)) return false;
        final CrmDashboardGatherVO other = (CrmDashboardGatherVO) o;
        // The other side's canEqual is consulted so that a subclass can make the comparison fail
        // in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$customerOppoTotal = this.getCustomerOppoTotal();
        final Object other$customerOppoTotal = other.getCustomerOppoTotal();
        if (this$customerOppoTotal == null ? other$customerOppoTotal != null : !this$customerOppoTotal.equals(other$customerOppoTotal))
            return false;
        final Object this$oppoTotal = this.getOppoTotal();
        final Object other$oppoTotal = other.getOppoTotal();
        if (this$oppoTotal == null ? other$oppoTotal != null : !this$oppoTotal.equals(other$oppoTotal)) return false;
        final Object this$customerContacts = this.getCustomerContacts();
        final Object other$customerContacts = other.getCustomerContacts();
        if (this$customerContacts == null ? other$customerContacts != null : !this$customerContacts.equals(other$customerContacts))
            return false;
        final Object this$customerNoProduct = this.getCustomerNoProduct();
        final Object other$customerNoProduct = other.getCustomerNoProduct();
        if (this$customerNoProduct == null ? other$customerNoProduct != null : !this$customerNoProduct.equals(other$customerNoProduct))
            return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass that does not override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrmDashboardGatherVO;
    }

    /**
     * Same 59-and-43 fold as the other value objects, over the four counts in declaration order.
     * Long.hashCode of a count n from 0 to 2^31-1 is n itself. So counts 1, 2, null, null give
     * 1*59+1 = 60, then 60*59+2 = 3542, then 3542*59+43 = 209021, then 209021*59+43 = 12332282.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $customerOppoTotal = this.getCustomerOppoTotal();
        result = result * PRIME + ($customerOppoTotal == null ? 43 : $customerOppoTotal.hashCode());
        final Object $oppoTotal = this.getOppoTotal();
        result = result * PRIME + ($oppoTotal == null ? 43 : $oppoTotal.hashCode());
        final Object $customerContacts = this.getCustomerContacts();
        result = result * PRIME + ($customerContacts == null ? 43 : $customerContacts.hashCode());
        final Object $customerNoProduct = this.getCustomerNoProduct();
        result = result * PRIME + ($customerNoProduct == null ? 43 : $customerNoProduct.hashCode());
        return result;
    }

    /**
     * Null counts print as the text null, not 0.
     */
    public String toString() {
        return "CrmDashboardGatherVO(customerOppoTotal=" + this.getCustomerOppoTotal() + ", oppoTotal=" + this.getOppoTotal() + ", customerContacts=" + this.getCustomerContacts() + ", customerNoProduct=" + this.getCustomerNoProduct() + ")";
    }
}
