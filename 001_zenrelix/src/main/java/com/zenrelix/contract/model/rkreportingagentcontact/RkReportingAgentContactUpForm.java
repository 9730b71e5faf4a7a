package com.zenrelix.contract.model.rkreportingagentcontact;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkReportingAgentContactUpForm extends RkReportingAgentContactCrForm {
}
