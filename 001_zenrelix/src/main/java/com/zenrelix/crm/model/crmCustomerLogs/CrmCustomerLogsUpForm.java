package com.zenrelix.crm.model.crmCustomerLogs;

import lombok.Data;

import java.util.Date;

/**
 * 客户日志
 */
@Data
public class CrmCustomerLogsUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户主键
     */
    private String customerId;
    /**
     * 跟进类型
     */
    private String type;
    /**
     * 描述
     */
    private String description;
    /**
     * JSON对象
     */
    private String json;
    /**
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
}
