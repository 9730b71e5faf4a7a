package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 跟进记录
 *
 */
@Data
@TableName("crm_customer_follow")
public class CrmCustomerFollowEntity {
    /** 主键 */
    @TableId("ID")
    private String id;
    /** 跟进类型 */
    @TableField("SOURCE_TYPE")
    private String sourceType;
    /** 客户id */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /** 线索id */
    @TableField("LEADS_ID")
    private String leadsId;
    /** 机会id */
    @TableField("SALES_ID")
    private String salesId;
    /** 跟进方式 */
    @TableField("FOLLOW_TYPE")
    private String followType;
    /** 跟进内容 */
    @TableField("FOLLOW_CONTENT")
    private String followContent;
    /** 跟进人 */
    @TableField("FOLLOW_CONTACTS_ID")
    private String followUser;
    /** 跟进人id */
    @TableField("FOLLOW_USER_ID")
    private String followUserId;
    /** 跟进时间 */
    @TableField("FOLLOW_TIME")
    private Date followTime;
    /** 附件 */
    @TableField("FILES")
    private String files;
    /** 创建用户 */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /** 创建时间 */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /** 修改用户 */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /** 修改时间 */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

}
