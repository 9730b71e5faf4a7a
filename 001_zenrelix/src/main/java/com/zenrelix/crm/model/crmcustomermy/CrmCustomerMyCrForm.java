/*
 * Holds one customer-to-user link record, with its type, enabled flag, revisit flag and source as
 * plain fields that Jackson reads and writes under their annotated names.
 */
package com.zenrelix.crm.model.crmcustomermy;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerMyCrForm {
    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 用户ID
     */
    @JsonProperty("userId")
    private String userId;
    /**
     * 客户类型
     */
    @JsonProperty("customerType")
    private String customerType;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /**
     * 是否需要回访
     */
    @JsonProperty("isNeedVisit")
    private Integer isNeedVisit;
    /**
     * 记录来源
     */
    @JsonProperty("sourceType")
    private String sourceType;

    /**
     * Arguments go in declared order, so swapping two Strings such as customerId and userId still
     * compiles.
     */
    public CrmCustomerMyCrForm(String customerId, String userId, String customerType, Integer enabledMark, Integer isNeedVisit, String sourceType) {
        this.customerId = customerId;
        this.userId = userId;
        this.customerType = customerType;
        this.enabledMark = enabledMark;
        this.isNeedVisit = isNeedVisit;
        this.sourceType = sourceType;
    }

    /**
     * Declaring the six-argument constructor removes Java's implicit no-argument one, so this
     * restores a way to create the object empty and fill it through setters.
     */
    public CrmCustomerMyCrForm() {

    }

}
