package com.zenrelix.crm.model.crmCustomerLogs;

import lombok.Data;

import java.util.Date;

/**
 * 客户日志
 */
@Data
public class CrmCustomerLogsListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 类型
     */
    private String type;
    /**
     * 描述
     */
    private String description;
    /**
     * 数据
     */
    private String json;
    /**
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
}
