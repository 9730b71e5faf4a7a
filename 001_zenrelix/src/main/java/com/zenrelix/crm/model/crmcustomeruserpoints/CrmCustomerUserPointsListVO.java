package com.zenrelix.crm.model.crmcustomeruserpoints;

import java.util.Date;
import java.util.Map;
import lombok.Data;

/**
 * 客户用户积分
 */
@Data
public class CrmCustomerUserPointsListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 微信openid
     */
    private String openid;
    /**
     * 微信昵称
     */
    private String nickName;
    /**
     * 头像
     */
    private String headUrl;
    /**
     * 姓名
     */
    private String name;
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
     * 职务
     */
    private String duties;
    /**
     * 积分
     */
    private Integer points;
    /**
     * 类型
     */
    private String type;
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
    /**
     * 是否真实客户
     */
    private String isRealCustomer;
    /**
     * 有效记录数
     */
    private Map<String, Long> enabledMarkCount;
}
