package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户用户积分
 */
@Data
@TableName("crm_customer_user_points")
public class CrmCustomerUserPointsEntity {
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
     * 微信昵称
     */
    @TableField("NICK_NAME")
    private String nickName;
    /**
     * 头像
     */
    @TableField("HEAD_URL")
    private String headUrl;
    /**
     * 姓名
     */
    @TableField("NAME")
    private String name;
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
     * 职务
     */
    @TableField("DUTIES")
    private String duties;
    /**
     * 积分
     */
    @TableField("POINTS")
    private Integer points;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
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
