package com.zenrelix.contract.model.rkreportingcustomercontact;

import lombok.Data;

@Data
public class RkReportingCustomerContactCrForm {

}
