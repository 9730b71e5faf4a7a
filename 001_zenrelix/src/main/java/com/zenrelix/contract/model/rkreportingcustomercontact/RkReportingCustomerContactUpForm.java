package com.zenrelix.contract.model.rkreportingcustomercontact;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkReportingCustomerContactUpForm extends RkReportingCustomerContactCrForm {
}
