/*
 * Holds the customer-protection fields bound from JSON; Lombok's @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmcustomermy;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerMyUpForm {
    private String id;//客户保护ID
    @JsonProperty("customerId")
    private String customerId;//客户ID
    @JsonProperty("userId")
    private String userId;//用户ID
    @JsonProperty("customerType")
    private String customerType;//客户保护类型
    @JsonProperty("enabledMark")
    private Integer enabledMark;//状态
}
