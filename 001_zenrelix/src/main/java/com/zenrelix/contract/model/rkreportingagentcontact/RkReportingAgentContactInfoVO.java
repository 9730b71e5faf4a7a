package com.zenrelix.contract.model.rkreportingagentcontact;

import lombok.Data;

/**
 * 信息
 */
@Data
public class RkReportingAgentContactInfoVO {
    /**
     * 主键
     */
    private String id;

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
