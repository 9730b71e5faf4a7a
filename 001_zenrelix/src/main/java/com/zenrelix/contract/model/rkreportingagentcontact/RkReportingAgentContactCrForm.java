package com.zenrelix.contract.model.rkreportingagentcontact;

import lombok.Data;

/**
 * 上报代理联系人人员信息
 */
@Data
public class RkReportingAgentContactCrForm {
}
