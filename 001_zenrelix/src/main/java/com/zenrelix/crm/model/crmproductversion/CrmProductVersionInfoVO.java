/*
 * Carries one product version's details as a JSON-mapped value object; Lombok generates the
 * accessors, equals, hashCode and toString, and JsonProperty fixes each JSON key.
 */
package com.zenrelix.crm.model.crmproductversion;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 产品信息
 */
@Data
public class CrmProductVersionInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("productVersion")
    private  String productVersion;

    /**
     * The amount is held as text, so no numeric format is enforced here.
     */
    @JsonProperty("productAmount")
    private String productAmount;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;
}
