/*
 * Maps one row of crm_customer_remark to a Lombok @Data bean whose generated getters and setters
 * MyBatis-Plus uses for inserts, updates and queries. The creator and enabled-mark columns are
 * marked for automatic fill on insert, and the last-modify columns on update. The delete columns
 * have neither a fill setting nor @TableLogic, so callers must set them.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 *
 * 客户备注
 *
 */
@Data
@TableName("crm_customer_remark")
public class CrmCustomerRemarkEntity {

    /**
     * The String primary key; the ID column name given here is what MyBatis-Plus by-id operations
     * match on.
     */
    @TableId("ID")
    private String id;
    @TableField("CUSTOMER_ID")
    private String customerId;
    @TableField("REMARK_TYPE")
    private String remarkType;
    @TableField("INSPECT_ID")
    private String inspectId;
    /**
     * Set only by the caller, together with DELETE_TIME; the entity has no DELETE_MARK column.
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 修改者id
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
    * 有效标志
    */
    @TableField(value = "ENABLED_MARK",fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

}
