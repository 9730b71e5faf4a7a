package com.zenrelix.contract.model.rkreportingagentcontact;

import lombok.Data;

/**
 * 上报代理联系人人员信息
 */
@Data
public class RkReportingAgentContactCrForm {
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
