/*
 * Carries a customer contact form as JSON-bound fields; Lombok's @Data generates the accessors,
 * and each @JsonProperty fixes the JSON key a field reads and writes.
 */
package com.zenrelix.crm.model.crmcustomercontacts;

import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerContactsCrForm {
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("projectId")
    private String projectId;
    /**
     * Creation time and birthday stay plain strings here; nothing in this class parses or checks
     * their format.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("address")
    private String address;
    @JsonProperty("name")
    private String name;
    @JsonProperty("post")
    private String post;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("birthday")
    private String birthday;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("description")
    private String description;
    @JsonProperty("publicMark")
    private String publicMark;
    @JsonProperty("isBlock")
    private String isBlock;
    @JsonProperty("department")
    private String department;
    @JsonProperty("classification")
    private String classification;
    /**
     * The JSON key crm_customer differs from the Java field name, so the nested customer list
     * object binds only under that key.
     */
    @JsonProperty("crm_customer")
    private CrmCustomerListVO crmCustomerListVO;
    /**
     * Wrapper Integer, so an absent isInspect stays null rather than defaulting to zero.
     */
    @JsonProperty("isInspect")
    private Integer isInspect;
    @JsonProperty("notInspectReason")
    private String notInspectReason;
    @JsonProperty("publicType")
    private String publicType;
    @JsonProperty("objectId")
    private String objectId;
    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("customerSource")
    private String customerSource;
    /**
     * Linked contacts arrive as a list of strings; an omitted key leaves the list null.
     */
    @JsonProperty("linkManList")
    private List<String> linkManList;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("agentManagerId")
    private String agentManagerId;
    @JsonProperty("originalCreatorUserId")
    private String originalCreatorUserId;
    @JsonProperty("connectRecords")
    private String connectRecords;
    @JsonProperty("weChat")
    private String weChat;
    @JsonProperty("connectType")
    private Integer connectType;
}
