/*
 * Maps one row of the crm_customer_my table, which ties a customer ID to a user ID along with a
 * customer type, sort order, source and a visit flag, through MyBatis-Plus annotations. The
 * creator and enabled-mark columns are marked for MyBatis-Plus auto-fill on insert, and the
 * last-modify columns on update, so their values come from a registered fill handler, if there is
 * one, not from callers. The delete columns have no fill setting and must be set explicitly.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("crm_customer_my")
public class CrmCustomerMyEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 用户id
     */
    @TableField("USER_ID")
    private String userId;

    /**
     * 客户类型
     */
    @TableField("CUSTOMER_TYPE")
    private Integer customerType;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 是否需要拜访
     */
    @TableField("IS_NEED_VISIT")
    private Integer isNeedVisit;

    /**
     * 来源
     */
    @TableField("SOURCE_TYPE")
    private String sourceType;
}
