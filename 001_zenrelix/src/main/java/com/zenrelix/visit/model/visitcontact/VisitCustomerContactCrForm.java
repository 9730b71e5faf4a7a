/*
 * Create form that groups a list of contact entries under one customer, with its source and
 * enabled mark, bound from JSON.
 */
package com.zenrelix.visit.model.visitcontact;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 *
 * 客户联系人
 *
 */
@Data
public class VisitCustomerContactCrForm {

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("customerSource")
    private String customerSource;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Jackson binds this list from the JSON key visitcontactList, so a request that sends
     * contactList leaves it unset.
     */
    @JsonProperty("visitcontactList")
    private List<VisitContactCrForm> contactList;
}
