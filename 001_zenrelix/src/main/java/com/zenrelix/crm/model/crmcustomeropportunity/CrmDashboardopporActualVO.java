/*
 * Pairs a list of String labels (dataList) with a list of Long counts (oppoInteraction), plus two
 * single counts, for dashboard JSON output. Nothing here checks that the two lists have the same
 * length. The setters store the given list references, so later changes to a list show through the
 * getters, equals and hashCode. equals and hashCode cover only these four fields and check the two
 * counts before the lists.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CrmDashboardopporActualVO extends ModelUtil {
    /***
     * 日期集合
     */
    @JsonProperty("dataList")
    private List<String> dataList;

    /***
     * 商机保持交互的数量
     */
    @JsonProperty("oppoInteraction")
    private List<Long> oppoInteraction;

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

    public List<String> getDataList() {
        return dataList;
    }

    public List<Long> getOppoInteraction() {
        return oppoInteraction;
    }

    public Long getCustomerContacts() {
        return customerContacts;
    }

    public Long getCustomerNoProduct() {
        return customerNoProduct;
    }

    /**
     * Stores the reference, not a copy. A null list is kept as null and compares equal only to
     * another null.
     */
    @JsonProperty("dataList")
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @JsonProperty("oppoInteraction")
    public void setOppoInteraction(List<Long> oppoInteraction) {
        this.oppoInteraction = oppoInteraction;
    }

    @JsonProperty("customerContacts")
    public void setCustomerContacts(Long customerContacts) {
        this.customerContacts = customerContacts;
    }

    @JsonProperty("customerNoProduct")
    public void setCustomerNoProduct(Long customerNoProduct) {
        this.customerNoProduct = customerNoProduct;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CrmDashboardopporActualVO)) return false;
        final CrmDashboardopporActualVO other = (CrmDashboardopporActualVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$customerContacts = this.getCustomerContacts();
        final Object other$customerContacts = other.getCustomerContacts();
        if (this$customerContacts == null ? other$customerContacts != null : !this$customerContacts.equals(other$customerContacts))
            return false;
        final Object this$customerNoProduct = this.getCustomerNoProduct();
        final Object other$customerNoProduct = other.getCustomerNoProduct();
        if (this$customerNoProduct == null ? other$customerNoProduct != null : !this$customerNoProduct.equals(other$customerNoProduct))
            return false;
        final Object this$dataList = this.getDataList();
        final Object other$dataList = other.getDataList();
        // List.equals compares element by element in order. The same values in another order, or
        // an extra null element, make two objects unequal.
        if (this$dataList == null ? other$dataList != null : !this$dataList.equals(other$dataList)) return false;
        final Object this$oppoInteraction = this.getOppoInteraction();
        final Object other$oppoInteraction = other.getOppoInteraction();
        if (this$oppoInteraction == null ? other$oppoInteraction != null : !this$oppoInteraction.equals(other$oppoInteraction))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CrmDashboardopporActualVO;
    }

    /**
     * Hashes the counts first and the lists last, unlike the declaration order. List.hashCode
     * folds its elements with 31, so an empty list adds 1 here while a null list adds 43. With all
     * four fields null the result runs 102, 6061, 357642, then 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $customerContacts = this.getCustomerContacts();
        result = result * PRIME + ($customerContacts == null ? 43 : $customerContacts.hashCode());
        final Object $customerNoProduct = this.getCustomerNoProduct();
        result = result * PRIME + ($customerNoProduct == null ? 43 : $customerNoProduct.hashCode());
        final Object $dataList = this.getDataList();
        result = result * PRIME + ($dataList == null ? 43 : $dataList.hashCode());
        final Object $oppoInteraction = this.getOppoInteraction();
        result = result * PRIME + ($oppoInteraction == null ? 43 : $oppoInteraction.hashCode());
        return result;
    }

    /**
     * Each list prints in full through its own toString, as in [a, b], so long lists give long
     * strings.
     */
    public String toString() {
        return "CrmDashboardopporActualVO(dataList=" + this.getDataList() + ", oppoInteraction=" + this.getOppoInteraction() + ", customerContacts=" + this.getCustomerContacts() + ", customerNoProduct=" + this.getCustomerNoProduct() + ")";
    }
}
