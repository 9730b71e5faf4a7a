/*
 * Carries the contact details tied to one reporting record through its id, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkreportingcustomercontact;

import lombok.Data;

@Data
public class RkReportingCustomerContactCrForm {
    /**
     * 上报id
     */
    private String reportingId;

    /**
     * 联系人
     */
    private String contactName;

    /**
     * 联系电话
     */
    private String contactPhone;

    /**
     * 职务
     */
    private String contactPost;
}
