package com.zenrelix.contract.model.rkreportingagentcontact;

import lombok.Data;

/**
 * 修改
 */
@Data
public class RkReportingAgentContactUpForm {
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
