package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 线索信息
 *
 */
@Data
@TableName("crm_customer_leads")
public class CrmCustomerLeadsEntity {
    /** 主键 */
    @TableId("ID")
    private String id;
    /** 所属客户id */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /** 所属客户 */
    @TableField("CUSTOMER_TITLE")
    private String customerTitle;
    /** 线索名称 */
    @TableField("NAME")
    private String name;
    /** 联系人电话 */
    @TableField("PHONE")
    private String phone;
    /** 联系人职务 */
    @TableField("ROLE")
    private String role;
    /** 线索描述 */
    @TableField("DESCRIPTION")
    private String description;
    /** 信息来源 */
    @TableField("INFORMATION_SOURCES")
    private String informationSources;
    /** 预算 */
    @TableField("BUDGET")
    private BigDecimal budget;
    /** 线索状态 */
    @TableField("CLUE_STATUS")
    private String clueStatus;
    /** 无效原因 */
    @TableField("INVALID_REASON")
    private String invalidReason;
    /** 排序码 */
    @TableField("SORT_CODE")
    private Long sortCode;
    /** 所属用户 */
    @TableField("BELONGING_USER_ID")
    private String belongingUserId;

    /** 最近跟进时间 */
    @TableField("LAST_FOLLOW_DATE")
    private Date lastFollowDate;
    /** 创建用户id */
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
    /** 删除用户 */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /** 删除时间 */
    @TableField("DELETE_TIME")
    private Date deleteTime;

}
