package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户用户积分变动
 */
@Data
@TableName("crm_customer_user_points_trends")
public class CrmCustomerUserPointsTrendsEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 微信openid
     */
    @TableField("OPENID")
    private String openid;
    /**
     * 手机号
     */
    @TableField("PHONE")
    private String phone;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 积分
     */
    @TableField("POINTS")
    private Integer points;
    /**
     * 变动类型
     */
    @TableField("CHANGE_TYPE")
    private Integer changeType;
    /**
     * 来源大类
     */
    @TableField("SOURCE_PARENT_TYPE")
    private String sourceParentType;
    /**
     * 来源类型
     */
    @TableField("SOURCE_TYPE")
    private String sourceType;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
}
