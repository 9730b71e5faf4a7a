/*
 * Input form linking a customer, a product and a salesman by string ids, with a description and an
 * online time, each bound from the JSON key of the same name.
 */
package com.zenrelix.crm.model.shproductrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class ShProductRelationCrForm {
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("productId")
    private String productId;

    @JsonProperty("description")
    private String description;

    @JsonProperty("salesmanId")
    private String salesmanId;

    /**
     * A boxed Long, so an absent JSON value leaves this null rather than zero.
     */
    @JsonProperty("onlineTime")
    private Long onlineTime;
}
