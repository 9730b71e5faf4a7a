package com.zenrelix.crm.model.crmcustomeruserrelation;

import lombok.Data;

import java.util.Date;

/**
 * 客户关注关系
 */
@Data
public class CrmCustomerUserRelationInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 用户id
     */
    private String userId;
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
