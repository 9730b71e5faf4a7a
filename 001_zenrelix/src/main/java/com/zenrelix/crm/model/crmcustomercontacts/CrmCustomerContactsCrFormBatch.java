/*
 * Holds one JSON request body that pairs a customer with a list of contact forms, with Lombok
 * generating the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmcustomercontacts;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerContactsCrFormBatch {
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerSource")
    private String customerSource;
    /**
     * When the request has no "visitcontactList" key, Jackson leaves this list null rather than
     * empty.
     */
    @JsonProperty("visitcontactList")
    private List<CrmCustomerContactsCrForm> visitcontactList;
    @JsonProperty("originalCreatorUserId")
    private String originalCreatorUserId;
    @JsonProperty("connectRecords")
    private String connectRecords;
    /**
     * The boxed Integer lets a missing connectType stay null instead of defaulting to zero.
     */
    @JsonProperty("connectType")
    private Integer connectType;
}
