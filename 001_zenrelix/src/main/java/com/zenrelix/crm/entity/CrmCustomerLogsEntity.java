package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户日志
 */
@Data
@TableName("crm_customer_logs")
public class CrmCustomerLogsEntity {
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
     * 类型
     */
    @TableField("TYPE")
    private String type;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 数据
     */
    @TableField("JSON")
    private String json;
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
