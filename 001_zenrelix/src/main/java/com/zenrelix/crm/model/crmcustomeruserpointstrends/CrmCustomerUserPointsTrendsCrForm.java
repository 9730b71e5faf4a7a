package com.zenrelix.crm.model.crmcustomeruserpointstrends;

import lombok.Data;

/**
 * 客户用户积分变动
 */
@Data
public class CrmCustomerUserPointsTrendsCrForm {
    /**
     * 微信openid
     */
    private String openid;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 积分
     */
    private Integer points;
    /**
     * 变动类型
     */
    private Integer changeType;
    /**
     * 来源大类
     */
    private String sourceParentType;
    /**
     * 来源类型
     */
    private String sourceType;
}
