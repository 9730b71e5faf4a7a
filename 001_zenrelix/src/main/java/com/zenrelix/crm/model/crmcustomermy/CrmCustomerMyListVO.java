/*
 * Row shape for listing customer-to-user links, adding the record id to the customer, user, type
 * and enabled flag; Lombok supplies the accessors.
 */
package com.zenrelix.crm.model.crmcustomermy;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerMyListVO {
    /**
     * 主键
     */
    private String id;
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
}
