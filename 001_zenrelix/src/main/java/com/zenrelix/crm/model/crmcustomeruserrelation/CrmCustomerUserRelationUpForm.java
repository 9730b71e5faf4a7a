package com.zenrelix.crm.model.crmcustomeruserrelation;

import lombok.Data;

/**
 * 客户关注关系
 */
@Data
public class CrmCustomerUserRelationUpForm {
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
}
